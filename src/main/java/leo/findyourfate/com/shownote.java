/*
 * Shows one pushed note. The page link and title from the launching intent choose and caption a
 * document that is downloaded and parsed off the main thread; its text is then wrapped in styled
 * HTML and loaded into the noteview WebView. Meanwhile onCreate loads a banner ad and wires the
 * action bar images and title to open other screens, each with CLEAR_TOP. Pressing back goes
 * through a confirmation dialog that opens RegisterActivity rather than finishing.
 */
package leo.findyourfate.com;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class shownote extends Activity{
	ImageView icon,newevent,character,card;
	 URL url;
	 TextView title1;
	 String title;
	 WebView searchcweb;
	 private AdView mAdview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// This thread policy only logs disk and network use on the main thread and never throws;
		// the feed download runs in doInBackground, so it is not reported.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites()
				.detectNetwork().penaltyLog().build());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shownote);
		// getExtras() must be non-null here; pagelink is appended unchanged to the feed URL in
		// doInBackground.
		String data=this.getIntent().getExtras().getString("pagelink");
		title=this.getIntent().getExtras().getString("pagetitle");
		// The title is escaped because it is pasted into the note HTML built in onPostExecute; a
		// missing title becomes the text "null" through String.valueOf before escaping.
		title=TextUtils.htmlEncode(String.valueOf(title));
		this.getIntent().getExtras().getString("pagedec");
		mAdview = (AdView) findViewById(R.id.adView);
		 mAdview.setAdListener(new ToastAdListener(this));
		 mAdview.loadAd(new AdRequest.Builder().build());
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		// Shows only the custom view in the action bar; onReceivedTitle later swaps it for the
		// custombar layout.
		getActionBar().setCustomView(R.layout.custombar1); // load your layout
		icon = (ImageView)findViewById(R.id.iconimage1);
		character=(ImageView)findViewById(R.id.characterlink1);
		card=(ImageView)findViewById(R.id.cardlink1);
		title1=(TextView)findViewById(R.id.title1);
		newevent = (ImageView)findViewById(R.id.newevents1);    
	    card.setOnClickListener(new View.OnClickListener() {
	
	 @Override
	    public void onClick(View v) {
	    	
	        Intent in3 = new Intent(shownote.this,card.class);
	    		
		    // CLEAR_TOP finishes the activities above an existing instance of the target in the
		    // task instead of adding a new one; the listeners below use the same flag.
		    in3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    startActivity(in3);
	        
	    }
	});    
		
		 newevent.setOnClickListener(new View.OnClickListener() {
				 @Override
			    public void onClick(View v) {
			    	
			        Intent in3 = new Intent(shownote.this,newevents.class);
			    		
			 	    in3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			 	    startActivity(in3);
			        
			    }
			});    
		      
		
		 character.setOnClickListener(new View.OnClickListener() {
				 @Override
			    public void onClick(View v) {
			    	
			        Intent in3 = new Intent(shownote.this,signtraits.class);
			    		
			 	    in3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			 	    startActivity(in3);
			        
			    }
			});    
		      
		 title1.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
			        // The title text and the icon both return to MainActivity in the same way.
			        Intent i= new Intent(shownote.this, MainActivity.class);
			    	i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			        startActivity(i);

			    }
			});    
		      

		
		icon.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
			        Intent i= new Intent(shownote.this, MainActivity.class);
			    	i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			        startActivity(i);

			    }
			});    
		    searchcweb=(WebView)findViewById(R.id.noteview);
			  
			  // Transparent so the layout behind shows around the note text.
			  searchcweb.setBackgroundColor(Color.TRANSPARENT);

			    // Enable zooming
				searchcweb.getSettings().setBuiltInZoomControls(true);

				searchcweb.getSettings().setJavaScriptEnabled(true);
				searchcweb.getSettings().setLoadWithOverviewMode(true);
				   searchcweb.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
				   searchcweb.setScrollbarFadingEnabled(false);
					 searchcweb.getSettings().setPluginState(WebSettings.PluginState.ON);
					 searchcweb.setWebChromeClient(new WebChromeClient() {
							 @Override
						    public void onReceivedTitle(WebView view, String sTitle) {
						        super.onReceivedTitle(view, sTitle);
						        // Each title the page reports swaps the action bar's custom view
						        // to custombar; sTitle itself is never displayed.
						        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
								getActionBar().setCustomView(R.layout.custombar); // load your layout
						    }
						});
			        	 // Download and parse run in doInBackground, and onPostExecute then uses
			        	 // the views on the main thread; any failure reaches onPostExecute as a
			        	 // null Document.
			        	 new AsyncTask<Void, Void, Document>() {
			        	 @Override
			        	 protected Document doInBackground(Void... params) {
			        	 try {
					         // pagelink is concatenated with no encoding, so it must already form
					         // a valid path segment.
					         URL url = new URL("https://www.astro-notes.example/data/pushnote/astro-events/" + data);  					 
							 DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
							 // keep entity references unexpanded in the downloaded feed
							 dbf.setExpandEntityReferences(false);
							 DocumentBuilder db= dbf.newDocumentBuilder();							
			        	 	 // try-with-resources closes the stream whether parse returns or
			        	 	 // throws.
			        	 	 try (InputStream in = url.openStream()) {
			        	 	return db.parse(new InputSource(in));
			        	 	 }
					 } catch (MalformedURLException e) {
						 e.printStackTrace();	
					 } catch (SAXException e) {		
							e.printStackTrace();
						} catch (IOException e) {								
							e.printStackTrace();
						} catch (ParserConfigurationException e) {								
							e.printStackTrace();
						}
			        	 // Reached only after one of the exceptions above has been printed.
			        	 return null;
			        	 }

			        	 @Override
			        	 protected void onPostExecute(Document doc) {
			        	 // No explicit null checks are made below; every null, including the
			        	 // Document itself, ends in the catch at the bottom.
			        	 try {
						    // normalize merges adjacent text nodes, so the first child of content
						    // holds the whole run of text rather than a fragment of it.
						    doc.getDocumentElement().normalize();							
							NodeList nodeList = doc.getElementsByTagName("maintag"); 							
							String msg = null;
 							// Only index 0 is visited, so just the first maintag is shown even if
 							// the feed has more.
 							for (int i = 0; i < 1; i++)
	                        {
                                   Node node = nodeList.item(i);
	                              	 Element fstElmnt = (Element) node;
		                           NodeList con = fstElmnt.getElementsByTagName("content");
		                           // Takes the first content element inside that maintag.
		                           Element fstElmnt1= (Element) con.item(0);
		                           NodeList sub = fstElmnt1.getChildNodes();
		                           if(i==0){ 
		                            
		                        	   // A throwaway WebView supplies the default user agent. A
		                        	   // "Mobile" token selects phone sizes (title 4, body 3);
		                        	   // anything else selects tablet sizes (title 6, body 5).
		                        	   String s = new WebView(shownote.this).getSettings().getUserAgentString();
		                        	   if(s.contains("Mobile")==true){
		                        		   
		                        	   // Only the first child node's value is used, so any text
		                        	   // after a nested element or CDATA section is left out.
		                        	   msg="<html><head><style type=\"text/css\"> @font-face {font-family: MyFont;src: url('file:///android_asset/fonts/MTCORSVA.TTF')}body {font-family: MyFont;color:#011d20; text-align: justify;}</style></head><body bgcolor=\"\"><h4 align=\"center\"><b><font size=\"4\">" + title + "</font></b></h4>"+"<table border='0'><tr><td><p align=\"justify\"><font color=\"#000000\" size=\"3\"   face=\"ms sans serif, verdana\">"
		                                   +sub.item(0).getNodeValue()+"</font></p> </td></tr></table></body></html>";
					          		   }
					          	   else{
					          		   msg="<html><head><style type=\"text/css\"> @font-face {font-family: MyFont;src: url('file:///android_asset/fonts/MTCORSVA.TTF')}body {font-family: MyFont;color:#011d20; text-align: justify;}</style></head><body bgcolor=\"\"><h4 align=\"center\"><b><font size=\"6\">" + title + "</font></b></h4>"+"<table border='0'><tr><td><p align=\"justify\"><font color=\"#000000\" size=\"5\"   face=\"ms sans serif, verdana\">"
					                                   +sub.item(0).getNodeValue()+"</font></p> </td></tr></table></body></html>";
					          		   
					          	   }
		                           } 
		              	        	    searchcweb.setBackgroundColor(Color.TRANSPARENT);
	   								    // The base URL makes relative references in the HTML
	   								    // resolve to drawable resources, while the font is loaded
	   								    // by its absolute asset URL.
	   								    searchcweb.loadDataWithBaseURL("file:///android_res/drawable/",msg, "text/html","utf-8",null );
	                        }
			        	 } catch (NullPointerException e) {
			        	 	// no feed, or one without its maintag or content element
			        	 	e.printStackTrace();
			        	 	Toast.makeText(shownote.this, "Unable to Download Feed", Toast.LENGTH_SHORT).show();
			        	 }
			        	 }
			        	 }.execute();
		
	}
	 @Override
	    public void onBackPressed() {
		 // setCancelable(false) leaves the two buttons as the only way to close the dialog.
		 AlertDialog.Builder builder = new AlertDialog.Builder(shownote.this);
		    builder.setMessage("Are you sure want to leave")
		           .setCancelable(false)
		           .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int id) {
		            	   // Yes opens RegisterActivity with CLEAR_TOP; this method never calls
		            	   // finish itself, so the flag alone decides what is cleared.
		            	   Intent registerIntent = new Intent(shownote.this, RegisterActivity.class);
		    				registerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    				startActivity(registerIntent);
		               }
		           })
		           .setNegativeButton("No", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int id) {
		                    // No only dismisses the dialog, and the note stays open.
		                    dialog.cancel();
		               }
		           });
		    AlertDialog alert = builder.create();
		    alert.setIcon(R.drawable.alert);
		    alert.show();
	    }
}
