/*
 * Passes the registration id and link from the launching intent to ShareExternalServer on a
 * background thread, then opens MainActivity with that id at once, without waiting for the upload
 * to finish; the upload's returned string is never read.
 */
package leo.findyourfate.com;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;

public class showlink extends Activity{
	
	ShareExternalServer appUtil;
	String regId,statlink;
	AsyncTask<Void, Void, String> shareRegidTask;
	ImageView img;
	WebView content,addimagetop;
	int w;
	
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    appUtil=new ShareExternalServer();
    regId = getIntent().getStringExtra("regId");
    statlink=getIntent().getStringExtra("statlink");
    Log.d("showlink", "regId: " + regId);  
    Log.d("showlink", "statlink :" + statlink); 
    final showlink activity=this;
    // doInBackground runs off the main thread, so the server call inside shareRegIdWithAppServer
    // does not block onCreate.
    shareRegidTask = new AsyncTask<Void, Void, String>() {
        @Override
        protected String doInBackground(Void... params) {
            String result = appUtil.shareRegIdWithAppServer(activity,regId,statlink);
            return result;
        }


        @Override
        protected void onPostExecute(String result) {
            // Drops the finished task so the field only ever refers to a task that is still
            // running.
            shareRegidTask = null;
      }
    };
    shareRegidTask.execute(null, null, null);
    Intent mainIntent = new Intent(showlink.this, MainActivity.class);
    mainIntent.putExtra("REGID",regId);
    // CLEAR_TOP finishes any activities above an existing MainActivity in the task instead of
    // stacking another copy on top.
    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(mainIntent);
    
  }
  @Override
  public void onBackPressed() {
		finish();

	}
}
