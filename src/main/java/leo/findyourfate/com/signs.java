/*
 * Shows how Leo matches one sign, named by the "signs" argument. A layout and page font size are
 * chosen by whether the default user agent says Mobile. An exact, case-sensitive string match then
 * picks the sign's image, a verdict line and a bundled asset page; a name that matches no branch
 * leaves the views as the layout inflates them. The back button replaces this fragment with
 * compatibility in the same frame container and records the change on the back stack.
 */
package leo.findyourfate.com;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class signs extends Fragment {
	
	/**
	 * Sign name taken from the fragment arguments and compared only by exact equality below.
	 */
	String signs;
	TextView signtext;
	Button back;
	WebView web;
	ImageView ariessign;
	ImageView othersign;
	/**
	 * Default WebView font size, set to 17 on phones and 21 on tablets.
	 */
	int fsize=0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
	
		View rootView=inflater.inflate(R.layout.sign, container,false);
		// getArguments() must be non-null, so the fragment has to be created with a Bundle; a
		// missing key gives null, which matches no branch.
		signs = this.getArguments().getString("signs");
		// A throwaway WebView supplies the default user agent. A "Mobile" token picks the sign
		// layout and size 17; anything else picks signtablet and size 21.
		String s = new WebView(getActivity()).getSettings().getUserAgentString();
 	   if(s.contains("Mobile")==true){
 		  rootView=inflater.inflate(R.layout.sign, container,false);
 		  fsize=17;
 	   }
 	   else{
 		  rootView=inflater.inflate(R.layout.signtablet, container,false);
 		  fsize=21;
 	   }
 	   // Views are looked up in whichever layout was chosen, so both layouts need the webView1,
 	   // ariesview, signview, text and back ids.
 	   web=(WebView) rootView.findViewById(R.id.webView1);
		  
		  web.setBackgroundColor(Color.TRANSPARENT);
     ariessign=(ImageView)rootView.findViewById(R.id.ariesview);
	 othersign=(ImageView)rootView.findViewById(R.id.signview);
	 signtext =(TextView)rootView.findViewById(R.id.text);
	 back=(Button)rootView.findViewById(R.id.back);
	 web.getSettings().setBuiltInZoomControls(true);
	 WebSettings webSettings = web.getSettings();
     // Applies to the asset page that the matching branch below loads.
     webSettings.setDefaultFontSize(fsize);
	 // Putting the constant on the left of equals means a null name is simply unmatched. Verdicts:
	 // COMPATIBLE for Aries, Gemini, Libra and Sagittarius; VARIABLE for Leo and Aquarius;
	 // INCOMPATIBLE for the other six.
	 if("Aries".equals(signs)){
		 othersign.setImageResource(R.drawable.aries);
		 // Html.fromHtml turns the font and b tags into colored and bold spans for the TextView.
		 signtext.setText(Html.fromHtml("<font size=\"4\" color=\"#000000\"> Leo is : </font>"+ "<font size=\"6\" color=\"#0b2701\"><b>COMPATIBLE</b></font>"+"<font size=\"4\" color=\"#000000\"> with "+ signs+"</font>"));
		 
		 // Asset names are fixed per branch rather than built from the sign name (Sagittarius
		 // loads leosagg.html), so adding a sign needs a new branch and asset.
		 web.loadUrl("file:///android_asset/leoaries.html");
	 }
	 if("Taurus".equals(signs)){
		 web.setBackgroundColor(Color.TRANSPARENT);
		 othersign.setImageResource(R.drawable.taurus);
		 signtext.setText(Html.fromHtml("<font size=\"4\" color=\"#000000\"> Leo is : </font>"+ "<font size=\"6\" color=\"#0b2701\"><b>INCOMPATIBLE</b></font>"+"<font size=\"4\" color=\"#000000\"> with "+ signs+"</font>"));
		 web.loadUrl("file:///android_asset/leotaur.html");
	 }
	 if("Gemini".equals(signs)){
		 web.setBackgroundColor(Color.TRANSPARENT);
		 othersign.setImageResource(R.drawable.gemini);
		 signtext.setText(Html.fromHtml("<font size=\"4\" color=\"#000000\"> Leo is : </font>"+ "<font size=\"6\" color=\"#0b2701\"><b>COMPATIBLE</b></font>"+"<font size=\"4\" color=\"#000000\"> with "+ signs+"</font>"));
		 web.loadUrl("file:///android_asset/leogemini.html");
	 }
	 if("Cancer".equals(signs)){
		 web.setBackgroundColor(Color.TRANSPARENT);
		 othersign.setImageResource(R.drawable.cancer);
		 signtext.setText(Html.fromHtml("<font size=\"4\" color=\"#000000\"> Leo is : </font>"+ "<font size=\"6\" color=\"#0b2701\"><b>INCOMPATIBLE</b></font>"+"<font size=\"4\" color=\"#000000\"> with "+ signs+"</font>"));
		 web.loadUrl("file:///android_asset/leocancer.html");
	 }
	 if("Leo".equals(signs)){
		 web.setBackgroundColor(Color.TRANSPARENT);
		 othersign.setImageResource(R.drawable.leo1);
		 signtext.setText(Html.fromHtml("<font size=\"4\" color=\"#000000\"> Leo is : </font>"+ "<font size=\"6\" color=\"#0b2701\"><b>VARIABLE</b></font>"+"<font size=\"4\" color=\"#000000\"> with "+ signs+"</font>"));
		 web.loadUrl("file:///android_asset/leoleo.html");
	 }
	 if("Virgo".equals(signs)){
		 web.setBackgroundColor(Color.TRANSPARENT);
		 othersign.setImageResource(R.drawable.virgo);
		 signtext.setText(Html.fromHtml("<font size=\"4\" color=\"#000000\"> Leo is : </font>"+ "<font size=\"6\" color=\"#0b2701\"><b>INCOMPATIBLE</b></font>"+"<font size=\"4\" color=\"#000000\"> with "+ signs+"</font>"));
		 web.loadUrl("file:///android_asset/leovirgo.html");
	 }
	 if("Libra".equals(signs)){
		 web.setBackgroundColor(Color.TRANSPARENT);
		 othersign.setImageResource(R.drawable.libra);
		 signtext.setText(Html.fromHtml("<font size=\"4\" color=\"#000000\"> Leo is : </font>"+ "<font size=\"6\" color=\"#0b2701\"><b>COMPATIBLE</b></font>"+"<font size=\"4\" color=\"#000000\"> with "+ signs+"</font>"));
		 web.loadUrl("file:///android_asset/leolibra.html");
	 }
	 if("Scorpio".equals(signs)){
		 web.setBackgroundColor(Color.TRANSPARENT);
		 othersign.setImageResource(R.drawable.scorpio);
		 signtext.setText(Html.fromHtml("<font size=\"4\" color=\"#000000\"> Leo is : </font>"+ "<font size=\"6\" color=\"#0b2701\"><b>INCOMPATIBLE</b></font>"+"<font size=\"4\" color=\"#000000\"> with "+ signs+"</font>"));
		 web.loadUrl("file:///android_asset/leoscorp.html");
	 }
	 if("Sagittarius".equals(signs)){
		 web.setBackgroundColor(Color.TRANSPARENT);
		 othersign.setImageResource(R.drawable.sagg);
		 signtext.setText(Html.fromHtml("<font size=\"4\" color=\"#000000\"> Leo is : </font>"+ "<font size=\"6\" color=\"#0b2701\"><b>COMPATIBLE</b></font>"+"<font size=\"4\" color=\"#000000\"> with "+ signs+"</font>"));
		 web.loadUrl("file:///android_asset/leosagg.html");
	 }
	 if("Capricorn".equals(signs)){
		 web.setBackgroundColor(Color.TRANSPARENT);
		 signtext.setText(Html.fromHtml("<font size=\"4\" color=\"#000000\"> Leo is : </font>"+ "<font size=\"6\" color=\"#0b2701\"><b>INCOMPATIBLE</b></font>"+"<font size=\"4\" color=\"#000000\"> with "+ signs+"</font>"));
		 othersign.setImageResource(R.drawable.capri);
		 web.loadUrl("file:///android_asset/leocapri.html");
	 }
	 if("Aquarius".equals(signs)){
		 web.setBackgroundColor(Color.TRANSPARENT);
		 othersign.setImageResource(R.drawable.aquar);
		 signtext.setText(Html.fromHtml("<font size=\"4\" color=\"#000000\"> Leo is : </font>"+ "<font size=\"6\" color=\"#0b2701\"><b>VARIABLE</b></font>"+"<font size=\"4\" color=\"#000000\"> with "+ signs+"</font>"));
		 web.loadUrl("file:///android_asset/leoaquar.html");
	 }
	 if("Pisces".equals(signs)){
		 web.setBackgroundColor(Color.TRANSPARENT);
		 othersign.setImageResource(R.drawable.pisces);
		 signtext.setText(Html.fromHtml("<font size=\"4\" color=\"#000000\"> Leo is : </font>"+ "<font size=\"6\" color=\"#0b2701\"><b>INCOMPATIBLE</b></font>"+"<font size=\"4\" color=\"#000000\"> with "+ signs+"</font>"));
		 web.loadUrl("file:///android_asset/leopisces.html");
	 }
	
	
	   back.setOnClickListener(new View.OnClickListener() {
			 @Override
		    public void onClick(View v) {
		    	
		    	 	// Back builds a fresh compatibility fragment with an empty Bundle, so its
		    	 	// arguments are non-null but carry no values.
		    	 	Fragment newFragment = new compatibility();  
		    	 	  Bundle args = new Bundle();
		    	 	  newFragment.setArguments(args);
		    	 	  FragmentTransaction transaction = getFragmentManager().beginTransaction();
		    	 	  // Set before replace so the animations apply to this transaction: left_out
		    	 	  // for the entering fragment, left_in for the exiting one.
		    	 	  transaction.setCustomAnimations(R.anim.left_out, R.anim.left_in);
				      transaction.replace(R.id.frame, newFragment);
		    	 	  // addToBackStack lets the system back button undo the replace and show this
		    	 	  // fragment again.
		    	 	  transaction.addToBackStack(null);
		    	      transaction.commit();      
		        
		    }
		});    
	   
	
	return rootView;
	
}

}
