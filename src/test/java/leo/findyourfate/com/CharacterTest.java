/*
 * Robolectric tests for the screens that show bundled pages: the traits tab, the compatibility
 * list and its signs fragment, the topic list and listcharacter with its menu, and the card
 * screen. Pages are checked by the URL each WebView was asked to load, as the shadow records it,
 * not by rendered content.
 */
package leo.findyourfate.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class CharacterTest extends AppTest {

	/**
	 * Idles the main looper first because fragment commits run as posted work; without this the
	 * frame would still hold the previous fragment.
	 */
	static Fragment shownIn(MainActivity main) {
		shadowOf(Looper.getMainLooper()).idle();
		return main.getSupportFragmentManager().findFragmentById(R.id.frame);
	}

	/**
	 * Takes an Object so findViewById results can be passed straight in; the cast throws if the
	 * view is not a WebView.
	 */
	static String loadedUrl(Object web) {
		return shadowOf((WebView) web).getLastLoadedUrl();
	}

	@Test
	public void traitsShowsLeosPage() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.traitsbutton).performClick();
		assertEquals("file:///android_asset/leo.html", loadedUrl(shownIn(main).getView().findViewById(R.id.contents)));
	}

	@Test
	public void pickingASignShowsItsVerdictAndBackReturnsToTheList() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.compatibilitybutton).performClick();
		ListView list = (ListView) shownIn(main).getView().findViewById(R.id.signlist);
		// Twelve rows; item 1, the second row, is Taurus, and the text, asset page and image below
		// are all expected to follow from that row.
		assertEquals(12, list.getCount());
		shadowOf(list).performItemClick(1);
		Fragment sign = shownIn(main);
		assertTrue(sign instanceof signs);
		assertEquals("Leo is : INCOMPATIBLE with Taurus",
				((TextView) sign.getView().findViewById(R.id.text)).getText().toString().trim());
		assertEquals("file:///android_asset/leotaur.html", loadedUrl(sign.getView().findViewById(R.id.webView1)));
		ImageView image = (ImageView) sign.getView().findViewById(R.id.signview);
		// The shadow records which drawable resource the image was created from, so this checks
		// the sign picture without comparing bitmaps.
		assertEquals(R.drawable.taurus, shadowOf(image.getDrawable()).getCreatedFromResId());
		sign.getView().findViewById(R.id.back).performClick();
		// The sign page's back button pops the entry that compatibility added, so the list
		// fragment is back in the frame.
		assertTrue(shownIn(main) instanceof compatibility);
	}

	@Test
	public void pickingATopicOpensItsPageOnItsBackground() {
		signtraits topics = Robolectric.setupActivity(signtraits.class);
		ListView list = (ListView) topics.findViewById(R.id.topiclist);
		// 38 topics; the zero-based row 21 is expected to be "Eating habits".
		assertEquals(38, list.getCount());
		shadowOf(list).performItemClick(21);
		Intent started = shadowOf(topics).getNextStartedActivity();
		assertEquals("Eating habits", started.getStringExtra("listvalue"));
		listcharacter page = Robolectric.buildActivity(listcharacter.class, started).setup().get();
		// The WebView is found by position: the layout's first child, that child's first child,
		// then its first child; changing listcharacter's view nesting breaks this lookup.
		ViewGroup scroll = (ViewGroup) ((ViewGroup) page.findViewById(R.id.layout)).getChildAt(0);
		WebView web = (WebView) ((ViewGroup) scroll.getChildAt(0)).getChildAt(0);
		assertEquals("file:///android_asset/eatinghabits.html", loadedUrl(web));
		// Each topic is expected to set its own background drawable on the page.
		assertEquals(R.drawable.eatbg, shadowOf(web.getBackground()).getCreatedFromResId());
	}

	@Test
	public void topicMenuOpensScreensSharesAndExits() {
		// listcharacter only needs the "listvalue" extra, so it is started here directly without
		// the topic list.
		Intent topic = new Intent().putExtra("listvalue", "Colors");
		listcharacter page = Robolectric.buildActivity(listcharacter.class, topic).setup().get();
		shadowOf(page).clickMenuItem(R.id.character);
		assertEquals(signtraits.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		shadowOf(page).clickMenuItem(R.id.card);
		assertEquals(card.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		shadowOf(page).clickMenuItem(R.id.share);
		Intent share = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Leo App"));
		shadowOf(page).clickMenuItem(R.id.exit);
		// Exit shows a confirmation; the positive button is pressed and the looper idled so the
		// work posted by the click runs before the started intent is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A HOME category intent means Exit leaves the app for the home screen.
		assertTrue(shadowOf(page).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void cardShowsItsPageAndBackFinishes() {
		card screen = Robolectric.setupActivity(card.class);
		assertEquals("file:///android_asset/card.html", loadedUrl(screen.findViewById(R.id.cardview)));
		screen.findViewById(R.id.back).performClick();
		// The back button calls finish, which isFinishing reports right away.
		assertTrue(screen.isFinishing());
	}
}
