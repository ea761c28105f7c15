/*
 * Shows the bundled card.html asset in a WebView with pinch zoom, and a back button that closes
 * the screen with a custom slide.
 */
package leo.findyourfate.com;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

/**
 * Shows the card page.
 */
public class card extends Activity {
	Button back;
	WebView web;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card);
		web = (WebView) findViewById(R.id.cardview);
		web.getSettings().setBuiltInZoomControls(true);
		web.loadUrl("file:///android_asset/card.html");
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// The transition must be set right after finish for it to apply to this exit.
				overridePendingTransition(R.anim.left_out, R.anim.right_in);
			}
		});
	}
}
