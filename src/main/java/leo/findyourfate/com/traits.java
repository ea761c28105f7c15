/*
 * Inflates the traits layout and loads the bundled leo.html asset into its WebView, with built-in
 * zoom controls.
 */
package leo.findyourfate.com;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class traits extends Fragment{
 WebView contents; 
 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
 {
	 View rootView=inflater.inflate(R.layout.traits, container,false);

		contents= (WebView) rootView.findViewById(R.id.contents);
		WebSettings webSettings = contents.getSettings();
		contents.setClickable(true);
		webSettings.setBuiltInZoomControls(true);
		// Clickable and focusable in touch mode so taps reach the page and the WebView can take
		// focus, for example for links.
		contents.setFocusableInTouchMode(true);
		contents.loadUrl("file:///android_asset/leo.html");
 	       
        return rootView;
         
    }
}
