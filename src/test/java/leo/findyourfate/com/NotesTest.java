/*
 * Tests the push note path from broadcast to notification to the shownote screen, which downloads
 * the note from StandInServer and shows it under the message title. Other tests cover a note with
 * no content, the note screen's links and its confirmation before leaving, and the newevents page
 * with and without a network.
 */
package leo.findyourfate.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;

import java.util.List;

import leo.findyourfate.stubs.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class NotesTest extends AppTest {

	@Test
	public void pushedMessageIsNotifiedAndOpensItsNote() throws Exception {
		// shownote is expected to fetch the file named by the "pagelink" extra, here "moon.xml",
		// from this folder.
		StandInServer.put("www.astro-notes.example/data/pushnote/astro-events/moon.xml",
				"<maintag><content>The moon meets Mars tonight.</content></maintag>");
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(Looper.getMainLooper()).idle();
		// Action, category and package are set so the broadcast matches the app's push receiver.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
				.setPackage(app.getPackageName()).putExtra(Config.MESSAGE_KEY, "Moon & Mars")
				.putExtra(Config.MESSAGE_KEY1, "moon.xml"));
		// The broadcast is delivered through the main looper, so it is idled before notifications
		// are read.
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> notifications = shadowOf(manager).getAllNotifications();
		assertEquals(1, notifications.size());
		assertEquals("Moon & Mars", notifications.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The intent saved in the PendingIntent is what a tap would start, so the test opens
		// shownote with exactly those extras.
		Intent opened = shadowOf(notifications.get(0).contentIntent).getSavedIntent();
		assertEquals(shownote.class.getName(), opened.getComponent().getClassName());
		shownote note = Robolectric.buildActivity(shownote.class, opened).setup().get();
		WebView web = (WebView) note.findViewById(R.id.noteview);
		assertNull("the note downloads off the main thread", shadowOf(web).getLastLoadDataWithBaseURL());
		finishDownloads();
		String page = shown(web);
		// The "&" in the title is expected HTML-escaped in the page.
		assertTrue(page.contains("Moon &amp; Mars"));
		assertTrue(page.contains("The moon meets Mars tonight."));
	}

	@Test
	public void noteWithoutContentLeavesThePageEmpty() throws Exception {
		StandInServer.put("www.astro-notes.example/data/pushnote/astro-events/empty.xml", "<maintag></maintag>");
		Intent intent = new Intent().putExtra("pagetitle", "Eclipse").putExtra("pagelink", "empty.xml");
		shownote note = Robolectric.buildActivity(shownote.class, intent).setup().get();
		finishDownloads();
		// With no content element nothing is loaded at all, not even an empty page.
		assertNull(shadowOf((WebView) note.findViewById(R.id.noteview)).getLastLoadDataWithBaseURL());
	}

	@Test
	public void noteLinksOpenTheirScreensAndBackAsksBeforeLeaving() {
		// missing.xml is not on the server; the links and Back work without note content.
		Intent intent = new Intent().putExtra("pagetitle", "Eclipse").putExtra("pagelink", "missing.xml");
		shownote note = Robolectric.buildActivity(shownote.class, intent).setup().get();
		// The title and the icon both lead back to MainActivity.
		LaunchTest.assertOpens(note, new int[] { R.id.cardlink1, R.id.newevents1, R.id.characterlink1, R.id.title1,
				R.id.iconimage1 }, card.class, newevents.class, signtraits.class, MainActivity.class, MainActivity.class);
		note.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The negative button keeps the note open, so no activity is started.
		assertNull(shadowOf(note).getNextStartedActivity());
		note.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button starts RegisterActivity, the launch screen, so leaving goes through
		// registration again.
		assertEquals(RegisterActivity.class.getName(),
				shadowOf(note).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void newsPageLoadsOnlyWithANetwork() {
		newevents news = Robolectric.setupActivity(newevents.class);
		WebView web = (WebView) news.findViewById(R.id.webevent);
		// newevents loads its page straight from this URL rather than through a background
		// download.
		assertEquals("https://www.astro-portal.example/aspadmin/viewpushnotexml.asp", shadowOf(web).getLastLoadedUrl());
		LaunchTest.assertOpens(news, new int[] { R.id.cardlink, R.id.characterlink, R.id.title, R.id.iconimage },
				card.class, signtraits.class, MainActivity.class, MainActivity.class);
		news.findViewById(R.id.backbutton).performClick();
		assertTrue(news.isFinishing());

		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		newevents offline = Robolectric.setupActivity(newevents.class);
		// Offline, the page is loaded as data instead, with no download to finish.
		assertTrue(shown((WebView) offline.findViewById(R.id.webevent)).contains("Unable to Download Feed"));
	}
}
