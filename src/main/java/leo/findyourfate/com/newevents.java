/*
 * Shows a remote events feed in a WebView when a network connection is up, or otherwise an inline
 * HTML message asking the user to check their connection. onCreate installs a custom action bar:
 * its icon and title both go to MainActivity, and its two image links open the card and trait
 * screens, all with CLEAR_TOP. The default font size comes from the user agent of a temporary
 * WebView. JavaScript is enabled and link taps stay inside the same view. The back button closes
 * the screen with a slide animation.
 */
package leo.findyourfate.com;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class newevents extends Activity {
	Button back;
	WebView load;
	private AdView mAdview;
	ImageView icon,character,card;
	TextView title;
	int fsize = 0;
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newevent);
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(R.layout.custombar);
		icon = (ImageView) findViewById(R.id.iconimage);


		character = (ImageView) findViewById(R.id.characterlink);
		card = (ImageView) findViewById(R.id.cardlink);
		title = (TextView) findViewById(R.id.title);


		// Temporary view used only for its user agent, then destroyed. "Mobile" in the string
		// gives 15 and anything else gives 18, one pixel less than the topic page's 16 and 19.
		WebView web = new WebView(newevents.this);
		String userAgent = web.getSettings().getUserAgentString();
		web.destroy();
		if ((userAgent.contains("Mobile"))) {
			fsize = 15;
		} else {
			fsize = 18;
		}


		// With FLAG_ACTIVITY_CLEAR_TOP, if the card screen is already in the task, the activities
		// above it are cleared and it comes to the front rather than being stacked again.
		card.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(newevents.this,
						card.class);
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(in);

			}
		});
		character.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(newevents.this,
						signtraits.class);
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(in);

			}
		});

		// The title and the icon both return to MainActivity with the same flag.
		title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in1 = new Intent(newevents.this,
						MainActivity.class);
				in1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(in1);

			}
		});
		icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in2 = new Intent(newevents.this,
						MainActivity.class);
				in2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(in2);

			}
		});
		load = (WebView) findViewById(R.id.webevent);
		back = (Button) findViewById(R.id.backbutton);
		mAdview =(AdView) findViewById(R.id.adView);
		mAdview.setAdListener(new ToastAdListener(this));
		mAdview.loadAd(new AdRequest.Builder().build());
		// These settings apply to the layout's WebView, not the temporary one destroyed above.
		WebSettings webSettings = load.getSettings();
		webSettings.setDefaultFontSize(fsize);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		load.setClickable(true);
		load.setFocusableInTouchMode(true);
		load.setBackgroundColor(Color.TRANSPARENT);
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no active network, so the null test must
		// come first; the method is called again for each check.
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {

			load.loadUrl("https://www.astro-portal.example/aspadmin/viewpushnotexml.asp");

		} else {
			// Fallback page built in code. Its font is loaded from an asset path, and its base URL
			// points at drawable resources, so relative references would resolve there.
			String error1 = "<html><head> <style type=\"text/css\">@font-face {font-family: MyFont; src: url(\"file:///android_asset/fonts/SEGOEPR.TTF\")}body { font-family: MyFont;  text-align: justify;font-size:larger; color:#000000; font-weight:bold; line-height:32px; }</style></head><body><p align=\"center\" style=\"padding-top:100px; padding-bottom:100px;\"><font  color=\"#000000\"  size=\"+2\" ><b> Unable to Download Feed <br />Check Your Data/WIFI Connection </b></font></p></body></html>";
			load.loadDataWithBaseURL("file:///android_res/drawable/", error1,
					"text/html", "utf-8", null);
		}
		// Returning true after loading the URL in the same view keeps tapped links inside this
		// WebView instead of handing them to another app.
		load.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		// Closes the screen and swaps in the slide animation, as on the topic page.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_out, R.anim.right_in);
			}
		});
	}
}
