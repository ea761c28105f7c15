/*
 * Shows one topic page from the app's bundled HTML assets, chosen by the exact text of the
 * "listvalue" intent extra. onCreate loads a banner ad and picks a default font size from the
 * WebView user agent. It then builds a black ScrollView holding a vertical layout with a single
 * WebView, and loads the matching asset page and background drawable into it. Finally it makes
 * that scroll view the only child of the layout's container. The back button closes the screen
 * with a slide animation, and the options menu opens the trait or card screens, sends a share
 * message, or asks before going to the home screen.
 */
package leo.findyourfate.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class listcharacter extends Activity {
	Button back;
	/**
	 * Label from the launching intent that decides which asset page and background are shown.
	 */
	String content;
	private AdView mAdview;
	/**
	 * Default WebView font size in pixels; onCreate sets it to 16 or 19 before any page loads.
	 */
	int fsize = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.character);
		mAdview =(AdView) findViewById(R.id.adView);
		mAdview.setAdListener(new ToastAdListener(this));
		mAdview.loadAd(new AdRequest.Builder().build());
		// Builds a WebView only to read its user agent string: a string containing "Mobile" gives
		// 16, and any other gives 19, so non-mobile devices get larger text.
		String userAgent = new WebView(listcharacter.this).getSettings().getUserAgentString();
		if ((userAgent.contains("Mobile"))) {
			fsize = 16;
		} else {
			fsize = 19;
		}
		back = (Button) findViewById(R.id.back);
		// The title is passed through Html.fromHtml so the action bar shows it in bold black text.
		getActionBar().setTitle(Html.fromHtml("<font color=\"#000000\" size=\"25px\"><b>Leo</b></font>"));
		// Container from the XML layout; its children are replaced at the end of onCreate.
		LinearLayout layouts = (LinearLayout) findViewById(R.id.layout);
		ScrollView home_scroll = new ScrollView(this);
		// This black backdrop shows through wherever the WebView background is transparent.
		home_scroll.setBackgroundColor(Color.BLACK);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		WebView web = new WebView(this);
		// Adds 20 pixels of padding above and below the page.
		web.setPadding(0, 20, 0, 20);
		WebSettings webSettings = web.getSettings();
		// Set before any load, so the asset page uses this size for text that does not set its
		// own.
		webSettings.setDefaultFontSize(fsize);
		webSettings.setBuiltInZoomControls(true);
		// The extra must be present: a null value makes the first equals call below throw a
		// NullPointerException.
		content = getIntent().getStringExtra("listvalue");
		// Each label is tested in its own if, so every test runs, but the labels are distinct and
		// at most one branch loads a page. Matching is exact and case-sensitive: "Eating habits"
		// matches, but "Eating Habits" would leave the WebView blank. This first case sets no
		// drawable, so the black scroll view shows behind the page.
		if (content.equals("Traits Summary")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.loadUrl("file:///android_asset/leo.html");
		}
		if (content.equals("Apology")) {
			// The drawable on the next line replaces this transparent color, since both calls set
			// the same view background; the same pair repeats in every branch below.
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.apologybg);
			web.loadUrl("file:///android_asset/apology.html");
		}
		if (content.equals("Characters")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.charbg);
			web.loadUrl("file:///android_asset/char.html");
		}
		if (content.equals("Element")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.elementbg);
			web.loadUrl("file:///android_asset/element.html");
		}
		if (content.equals("Finance")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.financebg);
			web.loadUrl("file:///android_asset/finance.html");
		}
		if (content.equals("Physical")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.physicalbg);
			web.loadUrl("file:///android_asset/physical.html");
		}
		if (content.equals("Career")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.careerbg);
			web.loadUrl("file:///android_asset/career.html");
		}
		if (content.equals("Health")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.healthbg);
			web.loadUrl("file:///android_asset/health.html");
		}
		if (content.equals("Myth")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.mythbg);
			web.loadUrl("file:///android_asset/myth.html");
		}
		if (content.equals("Leisure")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.leisurebg);
			web.loadUrl("file:///android_asset/leisure.html");
		}
		if (content.equals("Fashion")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.fashionbg);
			web.loadUrl("file:///android_asset/fashion.html");
		}
		if (content.equals("Love")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.lovebg);
			web.loadUrl("file:///android_asset/love.html");
		}
		if (content.equals("Women")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.womenbg);
			web.loadUrl("file:///android_asset/women.html");
		}
		if (content.equals("Men")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.mensbg);
			web.loadUrl("file:///android_asset/men.html");
		}
		if (content.equals("Likes")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.likebg);
			web.loadUrl("file:///android_asset/likes.html");
		}
		if (content.equals("Dislikes")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.dislikebg);
			web.loadUrl("file:///android_asset/dislikes.html");
		}
		if (content.equals("Flowers")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.flowerbg);
			web.loadUrl("file:///android_asset/flowers.html");
		}
		// Asset and drawable names do not always echo the label, as here, so these branches are
		// the only link between a label and its files.
		if (content.equals("Dentistry")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.densitbg);
			web.loadUrl("file:///android_asset/densit.html");
		}
		if (content.equals("Bad Habits")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.badbg);
			web.loadUrl("file:///android_asset/badhabits.html");
		}
		if (content.equals("Best Friends")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.bestbg);
			web.loadUrl("file:///android_asset/bestfriends.html");
		}
		if (content.equals("Car Colors")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.carbg);
			web.loadUrl("file:///android_asset/car.html");
		}
		if (content.equals("Eating habits")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.eatbg);
			web.loadUrl("file:///android_asset/eatinghabits.html");
		}
		if (content.equals("Coffee")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.cofeebg);
			web.loadUrl("file:///android_asset/coffee.html");
		}
		if (content.equals("Hobbies")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.hobbiesbg);
			web.loadUrl("file:///android_asset/hobbies.html");
		}
		if (content.equals("Exercises")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.excerbg);
			web.loadUrl("file:///android_asset/exercise.html");
		}
		if (content.equals("Organic Foods")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.organicbg);
			web.loadUrl("file:///android_asset/organic.html");
		}
		if (content.equals("Diet")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.dietbg);
			web.loadUrl("file:///android_asset/diet.html");
		}
		if (content.equals("Moms")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.momsbg);
			web.loadUrl("file:///android_asset/mom.html");
		}
		if (content.equals("Spotting")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.spotbg);
			web.loadUrl("file:///android_asset/spot.html");
		}
		// Separate from "Love" above: equals compares the whole string, so "Loves" never enters
		// that branch and "Love" never enters this one.
		if (content.equals("Loves")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.lovesbg1);
			web.loadUrl("file:///android_asset/loving.html");
		}
		if (content.equals("Going Green")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.greenbg);
			web.loadUrl("file:///android_asset/gnggreen.html");
		}
		if (content.equals("Volunteering")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.volbg);
			web.loadUrl("file:///android_asset/vol.html");
		}
		if (content.equals("Best Pets")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.petsbg);
			web.loadUrl("file:///android_asset/bestpet.html");
		}
		if (content.equals("Dating")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.datingbg);
			web.loadUrl("file:///android_asset/dating.html");
		}
		if (content.equals("Fitness")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.fitnessbg);
			web.loadUrl("file:///android_asset/fitness.html");
		}
		if (content.equals("Talents")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.talentbg);
			web.loadUrl("file:///android_asset/talent.html");
		}
		if (content.equals("Strengths and Weaknesses")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.strengthbg);
			web.loadUrl("file:///android_asset/strength.html");
		}
		if (content.equals("Colors")) {
			web.setBackgroundColor(Color.TRANSPARENT);
			web.setBackgroundResource(R.drawable.colorbg);
			web.loadUrl("file:///android_asset/colors.html");
		}
		// loadUrl only starts an asynchronous load, so the page can arrive after the WebView is
		// attached here.
		layout.addView(web);
		// Back calls finish first and then overridePendingTransition, which must follow finish to
		// replace the default exit animation with these two.
		back.setOnClickListener(new View.OnClickListener() {
			String open = "list";

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_out, R.anim.right_in);

			}
		});
		home_scroll.addView(layout);
		// Clears whatever the XML placed inside the container, so the scroll view becomes its only
		// child.
		layouts.removeAllViews();
		layouts.addView(home_scroll);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mainone, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The menu id decides the action. Only the two screen-opening cases return true directly;
		// share and exit fall through to the superclass call at the end.
		int id = item.getItemId();
		if (id == R.id.character) {
			// No flags are set, so each tap starts a new screen on top of this one.
			Intent in = new Intent(this, signtraits.class);

			startActivity(in);
			return true;
		} else if (id == R.id.card) {
			Intent in = new Intent(this, card.class);

			startActivity(in);
			return true;
		} else if (id == R.id.share) {
			// Sends plain text with a fixed subject and body through ACTION_SEND to whichever app
			// handles it.
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/plain");
			emailIntent.putExtra(Intent.EXTRA_SUBJECT,
					"Leo - Astro-portal.example ");
			emailIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							"Hi,I would like to suggest, this Leo App to you. \n\n Click this Link to Download app \"http://goo.gl/4uOGRT\"\n\n Regards");
			startActivity(emailIntent);
		} else if (id == R.id.exit) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Exit!");
			// setCancelable(false) keeps the dialog open on back-press or outside touch until a
			// button is chosen.
			builder.setMessage("Are you sure want to exit from Leo Apps?")
					.setCancelable(false)
					.setIcon(R.drawable.alert)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									// Yes opens the home screen in a new task; this activity is
									// not finished and stays in its task.
									Intent intent = new Intent(
											Intent.ACTION_MAIN);
									intent.addCategory(Intent.CATEGORY_HOME);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(intent);
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									// No only dismisses the dialog and leaves the screen as it
									// was.
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		}

		return super.onOptionsItemSelected(item);
	}

}
