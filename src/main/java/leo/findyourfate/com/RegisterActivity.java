/*
 * Has no layout of its own: it starts registration in the background and, once the id returns,
 * passes it to showlink as "regId" and finishes, so Back never returns to it.
 */
package leo.findyourfate.com;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * The launcher: registers with the push service off the main thread, then hands the registration
 * id to showlink.
 */
public class RegisterActivity extends Activity {
	AsyncTask<Void, Void, String> registerTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final RegisterActivity activity = this;
		registerTask = new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				// The register call blocks until the push service answers, so it must stay in
				// doInBackground.
				return GoogleCloudMessaging.getInstance(activity).register(Config.GOOGLE_PROJECT_ID);
			}

			@Override
			protected void onPostExecute(String regId) {
				Log.d("RegisterActivity", "regId: " + regId);
				Intent showIntent = new Intent(activity, showlink.class);
				showIntent.putExtra("regId", regId);
				startActivity(showIntent);
				registerTask = null;
				// Finishing after starting showlink removes this screen from the back stack.
				finish();
			}
		};
		registerTask.execute(null, null, null);
	}
}
