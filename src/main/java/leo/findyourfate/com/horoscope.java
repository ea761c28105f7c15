/*
 * Builds a fragment screen that downloads XML horoscope feeds and renders one text passage from
 * each into a WebView as generated HTML. onCreateView picks a phone or tablet layout from the
 * WebView user-agent, fetches the daily feed at once, and wires a twelve-position wheel whose
 * selection picks a daily, weekly, monthly or yearly feed, three positions per kind. Each feed
 * download goes through FeedTask, which fetches and parses on a background thread and hands the
 * DOM, or null, to an anonymous onPostExecute on the UI thread that builds and loads the page. The
 * yearly view also probes for next year's feed with a HEAD request and, when it exists, reveals a
 * next-year label whose click loads that feed and shows a previous-year label that reloads the
 * current year. Fields such as fsize, month_name1 and the week strings are written by onCreateView
 * and the listeners and read later, when the callbacks run.
 */
package leo.findyourfate.com;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Fragment whose whole behaviour is set up inside onCreateView; all later work happens in
 * listeners and AsyncTask callbacks registered there.
 */
public class horoscope extends Fragment {

	/**
	 * The inflated layout returned to the framework; replaced by the second inflation below, so
	 * only the phone or tablet layout survives.
	 */
	View rootView;
	/**
	 * sign is overwritten by every feed callback with a label for the view just loaded.
	 */
	String stext = null, sign = null;
	/**
	 * Target WebView for every generated page, error page included; the callbacks reach it as
	 * horoscope.this.content where a local String named content shadows it.
	 */
	WebView content;
	private WheelMenu wheelMenu;
	TextView roticon;
	/**
	 * Set only by the weekly branch of the wheel listener and read by its callback when the
	 * download finishes, so a later weekly selection can change them before an earlier callback
	 * reads them.
	 */
	String fromdate = null, todate = null, weekmonth, weekyear;
	/**
	 * Full month name shown in page headers; reassigned on each wheel selection, and callbacks
	 * read it when they run, not when their fetch started.
	 */
	String month_name1;
	/**
	 * Labels used as clickable links to switch the yearly view between the current and the next
	 * year; hidden by the daily, weekly and monthly branches.
	 */
	TextView nextyearcontent, prevyrcontent;

	/**
	 * Default WebView font size, 17 for a user-agent containing "Mobile" and 20 otherwise;
	 * reapplied by the callbacks before loading a page.
	 */
	int fsize = 0;

	/**
	 * Runs on the UI thread; every feed download is started from here or from listeners registered
	 * here, and the method returns before any of them complete.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Detects disk reads, disk writes and network access on this thread and only logs them, so
		// violations are reported without stopping the app.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build();
		StrictMode.setThreadPolicy(policy);

		rootView = inflater.inflate(R.layout.horoscope, container, false);

		// A WebView created only to read the default user-agent string; the presence of "Mobile"
		// selects the phone layout and smaller font, anything else the tablet layout.
		WebView browser = new WebView(getActivity());
		WebSettings webset = browser.getSettings();
		String ua = webset.getUserAgentString();

		if (ua.contains("Mobile")) {
			rootView = inflater.inflate(R.layout.horoscope, container, false);
			fsize = 17;
		} else {
			rootView = inflater.inflate(R.layout.horoscopetab, container, false);
			fsize = 20;

		}

		// These lookups must follow the final inflation, since they read views from the layout
		// that is kept.
		nextyearcontent = (TextView) rootView.findViewById(R.id.nextyear);
		prevyrcontent = (TextView) rootView.findViewById(R.id.prevyear);

		roticon = (TextView) rootView.findViewById(R.id.rotate);
		wheelMenu = (WheelMenu) rootView.findViewById(R.id.wheelMenu);

		// The rotate label only opens a modal hint dialog; its OK handler is empty because
		// dismissing the dialog is all it needs.
		roticon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						horoscope.this.getActivity());
				builder.setTitle("Rotate the Wheel");
				builder.setIcon(R.drawable.alert);
				builder.setMessage(
						"Hi Leo, Rotate the Wheel to Read your Horoscopes.")
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int id) {
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
		content = (WebView) rootView.findViewById(R.id.content);

		// Transparent background lets the layout behind the WebView show through the generated
		// HTML.
		content.setBackgroundColor(Color.TRANSPARENT);
		WebSettings webSettings = content.getSettings();

		webSettings.setDefaultFontSize(fsize);

		webSettings.setSupportZoom(true);

		webSettings.setBuiltInZoomControls(true);

		// Twelve divisions match the listener below, which maps selected positions to 1 through 12
		// in four groups of three.
		wheelMenu.setDivCount(12);
		wheelMenu.setWheelImage(R.drawable.wheel);
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so adding 1 gives 1 for January through 12 for December,
		// the range the month chain below expects.
		int month = cal.get(Calendar.MONTH) + 1;
		int date = cal.get(Calendar.DATE);
		int yr = cal.get(Calendar.YEAR);
		// Captured by the yearly HEAD check and by the next-year click handler; it is fixed when
		// the view is created.
		int nextyr = cal.get(Calendar.YEAR) + 1;

		// Offline check: when there is no active network, or it is not available or not connected,
		// an error page is loaded, but the method continues and the daily fetch below still
		// starts.
		ConnectivityManager conMgr = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (conMgr.getActiveNetworkInfo() == null
				|| !conMgr.getActiveNetworkInfo().isAvailable()
				|| !conMgr.getActiveNetworkInfo().isConnected()) {

			String error1 = "<html><head> <style type=\"text/css\">"
					+ "@font-face {font-family: MyFont; src: url(\"file:///android_asset/fonts/SEGOEPR.TTF\")}"
					+ "body { font-family: MyFont;  text-align: justify;"
					+ "font-size:larger; color:#000000; font-weight:bold; line-height:32px; }"
					+ "</style></head>"
					+ "<body><p align=\"center\" style=\"padding-top:100px; padding-bottom:100px;\"><font  color=\"#000000\"  size=\"+2\" ><b> Unable to Download Feed <br />Check Your Data/WIFI Connection </b></font></p></body></html>";
			// The base URL lets relative references in the HTML resolve against app drawables; the
			// fonts use absolute asset URLs and do not depend on it.
			content.loadDataWithBaseURL("file:///android_res/drawable/", error1,
					"text/html", "utf-8", null);
		}

		// mname1 is the three-letter lowercase month used in feed paths, month_name1 the full name
		// shown in headers; if month fell outside 1 to 12 both would stay null.
		String mname1 = null;
		month_name1 = null;

		if (month == 1) {
			mname1 = "jan";
			month_name1 = "January";
		} else if (month == 2) {
			mname1 = "feb";
			month_name1 = "February";
		} else if (month == 3) {
			mname1 = "mar";
			month_name1 = "March";
		} else if (month == 4) {
			mname1 = "apr";
			month_name1 = "April";
		} else if (month == 5) {
			mname1 = "may";
			month_name1 = "May";
		} else if (month == 6) {
			mname1 = "jun";
			month_name1 = "June";
		} else if (month == 7) {
			mname1 = "jul";
			month_name1 = "July";
		} else if (month == 8) {
			mname1 = "aug";
			month_name1 = "August";
		} else if (month == 9) {
			mname1 = "sep";
			month_name1 = "September";
		} else if (month == 10) {
			mname1 = "oct";
			month_name1 = "October";
		} else if (month == 11) {
			mname1 = "nov";
			month_name1 = "November";
		} else if (month == 12) {
			mname1 = "dec";
			month_name1 = "December";
		}

		// Initial daily fetch. The path is year, month abbreviation, then a file named from year,
		// month and day concatenated without padding, so month 3 and day 5 give a name ending in
		// 35.xml.
		new FeedTask() {
			@Override
			protected void onPostExecute(Document doc) {
		try {
			// normalize merges adjacent text nodes, so the first child of a content element holds
			// its whole plain text.
			doc.getDocumentElement().normalize();

			// The callback receives null when the download or parse failed; the first call on doc
			// then throws, and the catch below shows the failure toast instead of a page.
			NodeList itemLst = doc.getElementsByTagName("item");

			WebSettings viewsettings = content.getSettings();
			viewsettings.setSupportZoom(true);
			viewsettings.setDefaultFontSize(fsize);
			viewsettings.setBuiltInZoomControls(true);

			// Index 4 is the fifth item element in document order; if the feed has fewer, the cast
			// and lookup below throw and end in the catch.
			Node itemnd = itemLst.item(4);
			Element fstElmnt = (Element) itemnd;
			NodeList itemContentnd = fstElmnt.getElementsByTagName("content");
			Element contentElmnt = (Element) itemContentnd.item(0);
			// Only the first child node's value is used below, so an empty content element or one
			// whose first child has no text value ends in the catch or inserts nothing.
			NodeList contents = contentElmnt.getChildNodes();

			sign = "Daily Horoscope Leo (Jul 23 - Aug 22)";

			String content1 = null;

			// Repeats the user-agent check at callback time to pick the phone or tablet page
			// markup, matching the layout chosen earlier.
			WebView browser1 = new WebView(getActivity());
			WebSettings webset1 = browser1.getSettings();
			String ua1 = webset1.getUserAgentString();

			if (ua1.contains("Mobile")) {

				// Phone page: a smaller h4 header with month name, day and year, then the feed
				// text inserted as is into the HTML.
				content1 = "<html>"
						+ "<head>"
						+ "<style type=\"text/css\"> @font-face {font-family: MyFont;src: url('file:///android_asset/fonts/MTCORSVA.TTF')}"
						+ "body {font-family: MyFont;" + "color:751c00; "
						+ "text-align: justify;" + "}"
						+ "</style></head>" + "<body bgcolor=\"\">"
						+ "<h4 align=\"center\"> Leo-Daily Horoscope <br>"
						+ "<b><font size=\"2\">" + month_name1 + " " + date
						+ " ," + yr + "</font>"
						+ "</b></h4>"
						+ "<table border='0'>"
						+ "<tr>"
						+ "<td>"
						+ "<p align=\"justify\"><font color=\"#000000\" size=\"3\"  " + " face=\"ms sans serif, verdana\">"
						+ contents.item(0).getNodeValue() + "</font>"
						+ "</p> </td>" + "</tr>" + "</table>"
						+ "</body></html>";
			} else {

				// Tablet page: same content with an h2 header and larger font sizes.
				content1 = "<html>"
						+ "<head>"
						+ "<style type=\"text/css\">@font-face {font-family: MyFont;src: url('file:///android_asset/fonts/MTCORSVA.TTF')}"
						+ "body {font-family: MyFont;"
						+ "color:751c00; "
						+ "text-align: justify;"
						+ "}"
						+ "</style></head>"
						+ "<body bgcolor=\"\">"
						+ "<h2 align=\"center\"> Leo-Daily Horoscope <br>"
						+ "<font size=\"3\" >"
						+ month_name1
						+ " "
						+ date
						+ " ,"
						+ yr
						+ "</font>"
						+ "</b></h2>"
						+ "<p align=\"justify\"><font color=\"#000000\" size=\"5\"  "
						+ " face=\"ms sans serif, verdana\">"
						+ contents.item(0).getNodeValue() + "</font>"
						+ "</p> </body></html>";

			}

			content.setBackgroundColor(Color.TRANSPARENT);
			// Loading replaces whatever the WebView showed, including the offline error page
			// loaded earlier.
			content.loadDataWithBaseURL("file:///android_res/drawable/",
					content1, "text/html", "utf-8", null);

		} catch (Exception e) {
			// Any failure while building the page, including a null document, is logged and
			// reported with a short toast; the WebView keeps its previous content.
			System.out.println("XML Pasing Excpetion = " + e);
			Toast.makeText(content.getContext(), "Unable to Download Feed", Toast.LENGTH_SHORT).show();
		}
			}
		}.execute(
					"https://www.stars-feed.example/android-horoscope/daily/"
							+ yr + "/" + mname1 + "/" + yr + month + date
							+ ".xml");

		// Each wheel selection recomputes today's date and starts a fresh download; an earlier
		// download still running also completes and loads its own page, so the last one to finish
		// is what stays shown.
		wheelMenu.setWheelChangeListener(new WheelMenu.WheelChangeListener() {
			@Override
			public void onSelectionChange(int selectedPosition) {
				// Converts the zero-based position to 1 through 12; for example position 4 becomes
				// 5, which falls in the weekly group.
				int wheelPosition = selectedPosition + 1;

				// These locals shadow the outer date values, so each selection uses the date at
				// the moment of the turn.
				Calendar cal = Calendar.getInstance();
				int month = cal.get(Calendar.MONTH) + 1;
				int date = cal.get(Calendar.DATE);
				int yr = cal.get(Calendar.YEAR);

				ConnectivityManager conMgr = (ConnectivityManager) getActivity()
						.getSystemService(Context.CONNECTIVITY_SERVICE);

				// Same offline handling as in onCreateView: the error page is shown, and the
				// chosen fetch still starts and fails into its toast.
				if (conMgr.getActiveNetworkInfo() == null
						|| !conMgr.getActiveNetworkInfo().isAvailable()
						|| !conMgr.getActiveNetworkInfo().isConnected()) {

					String error1 = "<html><head> <style type=\"text/css\">"
							+ "@font-face {font-family: MyFont; src: url(\"file:///android_asset/fonts/SEGOEPR.TTF\")}"
							+ "body { font-family: MyFont;  text-align: justify;"
							+ "font-size:larger; color:#000000; font-weight:bold; line-height:32px; }"
							+ "</style></head>"
							+ "<body><p align=\"center\" style=\"padding-top:100px; padding-bottom:100px;\"><font  color=\"#000000\"  size=\"+2\" ><b> Unable to Download Feed <br />Check Your Data/WIFI Connection </b></font></p></body></html>";
					content.loadDataWithBaseURL(
							"file:///android_res/drawable/", error1,
							"text/html", "utf-8", null);
				}

				// Rewrites the shared month_name1 field, which pending callbacks read when they
				// finish.
				String mname1 = null;
				month_name1 = null;

				if (month == 1) {
					mname1 = "jan";
					month_name1 = "January";
				} else if (month == 2) {
					mname1 = "feb";
					month_name1 = "February";
				} else if (month == 3) {
					mname1 = "mar";
					month_name1 = "March";
				} else if (month == 4) {
					mname1 = "apr";
					month_name1 = "April";
				} else if (month == 5) {
					mname1 = "may";
					month_name1 = "May";
				} else if (month == 6) {
					mname1 = "jun";
					month_name1 = "June";
				} else if (month == 7) {
					mname1 = "jul";
					month_name1 = "July";
				} else if (month == 8) {
					mname1 = "aug";
					month_name1 = "August";
				} else if (month == 9) {
					mname1 = "sep";
					month_name1 = "September";
				} else if (month == 10) {
					mname1 = "oct";
					month_name1 = "October";
				} else if (month == 11) {
					mname1 = "nov";
					month_name1 = "November";
				} else if (month == 12) {
					mname1 = "dec";
					month_name1 = "December";
				}

				/* Wheel positions 1-3: daily horoscope */
				if (wheelPosition == 1 || wheelPosition == 2 || wheelPosition == 3) {

					// Daily, weekly and monthly views hide both year labels, since only the yearly
					// view uses them.
					prevyrcontent.setVisibility(View.GONE);
					nextyearcontent.setVisibility(View.GONE);

					// Same daily feed path and page layout as the initial load in onCreateView.
					new FeedTask() {
						@Override
						protected void onPostExecute(Document doc) {
					try {

						doc.getDocumentElement().normalize();
						NodeList itemLst = doc.getElementsByTagName("item");

						WebSettings viewsettings = content.getSettings();
						viewsettings.setSupportZoom(true);
						viewsettings.setDefaultFontSize(fsize);
						viewsettings.setBuiltInZoomControls(true);

						// Same extraction as every callback: first content element of the fifth
						// item, first child's text.
						Node itemnd = itemLst.item(4);
						Element fstElmnt = (Element) itemnd;
						NodeList itemContentnd = fstElmnt
								.getElementsByTagName("content");
						Element contentElmnt = (Element) itemContentnd.item(0);
						NodeList contents = contentElmnt.getChildNodes();

						sign = "Daily Horoscope Leo (Jul 23 - Aug 22)";

						String content = null;

						WebView browser2 = new WebView(getActivity());
						WebSettings webset2 = browser2.getSettings();
						String ua2 = webset2.getUserAgentString();

						if (ua2.contains("Mobile")) {

							content = "<html>"
									+ "<head>"
									+ "<style type=\"text/css\">  @font-face {font-family: MyFont;src: url('file:///android_asset/fonts/MTCORSVA.TTF')}"
									+ "body {font-family: MyFont;"
									+ "color:751c00; "
									+ "text-align: justify;"
									+ "}"

									+ "</style></head>"
									+ "<body bgcolor=\"\">"
									+ "<h4 align=\"center\"> Leo-Daily Horoscope <br> "
									+ "<b><font size=\"2\">"
									+ month_name1
									+ " "
									+ date
									+ " ,"
									+ yr
									+ "</font>"
									+ "</b></h4>"
									+ "<table border='0'>"
									+ "<tr>"
									+ "<td>"
									+ "<p align=\"justify\"><font color=\"#000000\" size=\"3\"  "
									+ " face=\"ms sans serif, verdana\">"
									+ contents.item(0).getNodeValue()
									+ "</font>"
									+ "</p> </td>"
									+ "</tr>"
									+ "</table>" + "</body></html>";
						} else {

							content = "<html>"
									+ "<head>"
									+ "<style type=\"text/css\">  @font-face {font-family: MyFont;src: url('file:///android_asset/fonts/MTCORSVA.TTF')}"
									+ "body {font-family: MyFont;"
									+ "color:751c00; "
									+ "text-align: justify;"
									+ "}"
									+ "</style></head>"
									+ "<body bgcolor=\"\">"
									+ "<h2 align=\"center\"> Leo-Daily Horoscope <br>"
									+ "<b><font size=\"3\">"
									+ month_name1
									+ " "
									+ date
									+ " ,"
									+ yr
									+ "</font>"
									+ "</b></h2>"
									+ "<p align=\"justify\"><font color=\"#000000\" size=\"5\"  "
									+ " face=\"ms sans serif, verdana\">"
									+ contents.item(0).getNodeValue()
									+ "</font>"
									+ "</p> </body></html>";

						}

						// The local String named content shadows the WebView field, hence the
						// explicit outer reference.
						horoscope.this.content.loadDataWithBaseURL(
								"file:///android_res/drawable/", content,
								"text/html", "utf-8", null);

					} catch (Exception e) {
						System.out.println("XML Pasing Excpetion = " + e);
						Toast.makeText(content.getContext(), "Unable to Download Feed", Toast.LENGTH_SHORT).show();
					}
						}
					}.execute(
								"https://www.stars-feed.example/android-horoscope/daily/"
										+ yr + "/" + mname1 + "/" + yr + month
										+ date + ".xml");

				}
				/* Wheel positions 4-6: weekly horoscope */
				else if (wheelPosition == 4 || wheelPosition == 5 || wheelPosition == 6) {

					prevyrcontent.setVisibility(View.GONE);
					nextyearcontent.setVisibility(View.GONE);

					// Computes Monday through Sunday of the current week for the weekly feed path
					// and header.
					Calendar calendarFirstDay = Calendar.getInstance();

					Date now = new Date();
					calendarFirstDay.setTime(now);

					// With Monday as first day of week, setting DAY_OF_WEEK to MONDAY moves to the
					// Monday of this week; on a Sunday it goes back six days rather than forward
					// one.
					calendarFirstDay.setFirstDayOfWeek(Calendar.MONDAY);
					calendarFirstDay.set(Calendar.DAY_OF_WEEK,
							Calendar.MONDAY); // set first day of week

					// Dates are formatted as month-day-year with zero padding, for example
					// 03-04-YYYY, and go straight into the URL and header.
					DateFormat weekFormat = new SimpleDateFormat(
							"MM-dd-yyyy");
					fromdate = weekFormat
							.format(calendarFirstDay.getTime());

					// Month and year come from the Monday, so a week starting in the previous
					// month is filed under that month and year.
					DateFormat m = new SimpleDateFormat("MM");
					weekmonth = m.format(calendarFirstDay.getTime());

					DateFormat y = new SimpleDateFormat("yyyy");
					weekyear = y.format(calendarFirstDay.getTime());

					Calendar cal2 = Calendar.getInstance();
					cal2.setTime(calendarFirstDay.getTime());
					// Adding 6 days to the Monday gives the Sunday; Calendar rolls over month and
					// year boundaries correctly.
					cal2.add(Calendar.DAY_OF_MONTH, 6);
					todate = weekFormat.format(cal2.getTime());

					// Weekly path: Monday's year, Monday's month, then the two dates joined by
					// "to".
					new FeedTask() {
						@Override
						protected void onPostExecute(Document doc) {
					try {

						doc.getDocumentElement().normalize();
						NodeList itemLst = doc.getElementsByTagName("item");

						WebSettings viewsettings = content.getSettings();
						viewsettings.setSupportZoom(true);
						viewsettings.setDefaultFontSize(fsize);
						viewsettings.setBuiltInZoomControls(true);

						Node itemnd = itemLst.item(4);
						Element fstElmnt = (Element) itemnd;
						NodeList itemContentnd = fstElmnt
								.getElementsByTagName("content");
						Element contentElmnt = (Element) itemContentnd.item(0);
						NodeList contents = contentElmnt.getChildNodes();

						// Reads the week fields at callback time, so a later weekly selection
						// would change them first.
						sign = "Weekly Horoscope" + weekyear + "/" + weekmonth
								+ "/" + fromdate + "to" + todate;

						String content = null;

						WebView browser2 = new WebView(getActivity());
						WebSettings webset2 = browser2.getSettings();
						String ua2 = webset2.getUserAgentString();

						if (ua2.contains("Mobile")) {
							content = "<html>"
									+ "<head>"
									+ "<style type=\"text/css\">   @font-face {font-family: MyFont;src: url('file:///android_asset/fonts/MTCORSVA.TTF')}"
									+ "body {font-family: MyFont;"
									+ "color:751c00; "
									+ "text-align: justify;"
									+ "}"
									+ "</style></head>"
									+ "<body bgcolor=\"\">"
									+ "<h4 align=\"center\"> Weekly Horoscope <br>"
									+ "<b><font size=\"2\">"
									+ fromdate
									+ " - "
									+ todate
									+ "</font>"
									+ "</b></h4>"
									+ "<p align=\"justify\"><font color=\"#000000\" size=\"3\"  "
									+ " face=\"ms sans serif, verdana\">"
									+ contents.item(0).getNodeValue()
									+ "</font>"
									+ "</p> </body></html>";
						} else {
							content = "<html>"
									+ "<head>"
									+ "<style type=\"text/css\">   @font-face {font-family: MyFont;src: url('file:///android_asset/fonts/MTCORSVA.TTF')}"
									+ "body {font-family: MyFont;"
									+ "color:751c00; "
									+ "text-align: justify;"
									+ "}"
									+ "</style></head>"
									+ "<body bgcolor=\"\">"
									+ "<h2 align=\"center\"> Weekly Horoscope <br>"
									+ "<b><font size=\"4\">"
									+ fromdate
									+ " - "
									+ todate
									+ "</font>"
									+ "</b></h2>"
									+ "<p align=\"justify\"><font color=\"#000000\" size=\"5\"  "
									+ " face=\"ms sans serif, verdana\">"
									+ contents.item(0).getNodeValue()
									+ "</font>"
									+ "</p> </body></html>";

						}

						horoscope.this.content.loadDataWithBaseURL(
								"file:///android_res/drawable/", content,
								"text/html", "utf-8", null);

					} catch (Exception e) {
						System.out.println("XML Pasing Excpetion = " + e);
						Toast.makeText(content.getContext(), "Unable to Download Feed", Toast.LENGTH_SHORT).show();
					}
						}
					}.execute(
								"https://www.stars-feed.example/android-horoscope/weekly/"
										+ weekyear + "/" + weekmonth + "/"
										+ fromdate + "to" + todate + ".xml");

				}
				/* Wheel positions 7-9: monthly horoscope */
				else if (wheelPosition == 7 || wheelPosition == 8 || wheelPosition == 9) {

					// Monthly view uses the same daily-style extraction with a path of year and
					// month abbreviation only.
					prevyrcontent.setVisibility(View.GONE);
					nextyearcontent.setVisibility(View.GONE);

					new FeedTask() {
						@Override
						protected void onPostExecute(Document doc) {
					try {

						doc.getDocumentElement().normalize();
						NodeList itemLst = doc.getElementsByTagName("item");

						WebSettings viewsettings = content.getSettings();
						viewsettings.setSupportZoom(true);
						viewsettings.setDefaultFontSize(fsize);
						viewsettings.setBuiltInZoomControls(true);

						Node itemnd = itemLst.item(4);
						Element fstElmnt = (Element) itemnd;
						NodeList itemContentnd = fstElmnt
								.getElementsByTagName("content");
						Element contentElmnt = (Element) itemContentnd.item(0);
						NodeList contents = contentElmnt.getChildNodes();

						// Header shows the month name and year without a day.
						sign = "Monthly Horoscope";

						String content = null;

						WebView browser2 = new WebView(getActivity());
						WebSettings webset2 = browser2.getSettings();
						String ua2 = webset2.getUserAgentString();

						if (ua2.contains("Mobile")) {

							content = "<html>"
									+ "<head>"
									+ "<style type=\"text/css\">   @font-face {font-family: MyFont;src: url('file:///android_asset/fonts/MTCORSVA.TTF')}"
									+ "body {font-family: MyFont;"
									+ "color:751c00; "
									+ "text-align: justify;"
									+ "}"
									+ "</style></head>"
									+ "<body bgcolor=\"\">"
									+ "<h4 align=\"center\"> Monthly Horoscope <br>"
									+ "<b><font size=\"2\">"
									+ month_name1
									+ ","
									+ yr
									+ "</font>"
									+ "</b></h4>"
									+ "<p align=\"justify\"><font color=\"#000000\" size=\"3\" "
									+ "face=\"ms sans serif, verdana\">"
									+ contents.item(0).getNodeValue()
									+ "</font>"
									+ "</p> </body></html>";
						} else {
							content = "<html>"
									+ "<head>"
									+ "<style type=\"text/css\">   @font-face {font-family: MyFont;src: url('file:///android_asset/fonts/MTCORSVA.TTF')}"
									+ "body {font-family: MyFont;"
									+ "color:751c00; "
									+ "text-align: justify;"
									+ "}"
									+ "</style></head>"
									+ "<body bgcolor=\"\">"
									+ "<h2 align=\"center\"> Monthly Horoscope <br>"
									+ "<b><font size=\"4\">"
									+ month_name1
									+ ","
									+ yr
									+ "</font>"
									+ "</b></h2>"
									+ "<p align=\"justify\"><font color=\"#000000\" size=\"5\" "
									+ "face=\"ms sans serif, verdana\">"
									+ contents.item(0).getNodeValue()
									+ "</font>"
									+ "</p> </body></html>";

						}

						horoscope.this.content.loadDataWithBaseURL(
								"file:///android_res/drawable/", content,
								"text/html", "utf-8", null);

					} catch (Exception e) {
						System.out.println("XML Pasing Excpetion = " + e);
						Toast.makeText(content.getContext(), "Unable to Download Feed", Toast.LENGTH_SHORT).show();
					}
						}
					}.execute(
								"https://www.stars-feed.example/android-horoscope/monthly/"
										+ yr + "/" + mname1 + ".xml");

				}
				/* Wheel positions 10-12: yearly horoscope */
				else if (wheelPosition == 10 || wheelPosition == 11 || wheelPosition == 12) {

					// Yearly view: unlike the other branches it leaves the year labels as they
					// are; the next-year label is revealed only by the HEAD check started after
					// this page loads.
					new FeedTask() {
						@Override
						protected void onPostExecute(Document doc) {
					try {

						doc.getDocumentElement().normalize();
						NodeList itemLst = doc.getElementsByTagName("item");

						WebSettings viewsettings = content.getSettings();
						viewsettings.setSupportZoom(true);
						viewsettings.setDefaultFontSize(fsize);
						viewsettings.setBuiltInZoomControls(true);

						// Same fifth-item, first-content extraction as the other feeds, applied to
						// the yearly file.
						Node itemnd = itemLst.item(4);
						Element yearelmt = (Element) itemnd;
						NodeList yearcontentlist = yearelmt
								.getElementsByTagName("content");
						Element yearcontent = (Element) yearcontentlist.item(0);
						NodeList contents = yearcontent.getChildNodes();

						sign = "Yearly Horoscope";

						String content = null;

						WebView browser2 = new WebView(getActivity());
						WebSettings webset2 = browser2.getSettings();
						String ua2 = webset2.getUserAgentString();

						if (ua2.contains("Mobile")) {

							content = "<html>"
									+ "<head>"
									+ "<style type=\"text/css\">   @font-face {font-family: MyFont;src: url('file:///android_asset/fonts/MTCORSVA.TTF')}"
									+ "body {font-family: MyFont;"
									+ "color:751c00; "
									+ "text-align: justify;"
									+ "}"
									+ "</style></head>"
									+ "<body bgcolor=\"\">"
									+ "<h4 align=\"center\"> Yearly Horoscope-<b><font size=\"2\">"
									+ yr
									+ "</font></b></h4>"
									+ "<p align=\"justify\"><font color=\"#000000\" size=\"3\" "
									+ "face=\"ms sans serif, verdana\">"

									+ contents.item(0).getNodeValue()
									+ "</font>" + "</p> </body></html>";
						} else {
							content = "<html>"
									+ "<head>"
									+ "<style type=\"text/css\">   @font-face {font-family: MyFont;src: url('file:///android_asset/fonts/MTCORSVA.TTF')}"
									+ "body {font-family: MyFont;"
									+ "color:751c00; "
									+ "text-align: justify;"
									+ "}"
									+ "</style></head>"
									+ "<body bgcolor=\"\">"
									+ "<h2 align=\"center\"> Yearly Horoscope-<b><font size=\"4\">"
									+ yr
									+ "</font></b></h2>"
									+ "<p align=\"justify\"><font color=\"#000000\" size=\"5\" "
									+ "face=\"ms sans serif, verdana\">"

									+ contents.item(0).getNodeValue()
									+ "</font>" + "</p> </body></html>";

						}

						// The page is loaded before the next-year check starts, so the current
						// year shows even if the check fails.
						horoscope.this.content.loadDataWithBaseURL(
								"file:///android_res/drawable/", content,
								"text/html", "utf-8", null);

						// Show Next Year icon if any data is present

						new AsyncTask<Void, Void, Boolean>() {
							// Runs on a background thread and only asks whether next year's file
							// exists; any exception counts as not found.
							@Override
							protected Boolean doInBackground(Void... params) {
								try {
						// This is a static setting and turns off redirect following for every
						// HttpURLConnection created afterwards in the process.
						HttpURLConnection.setFollowRedirects(false);
						HttpURLConnection con = (HttpURLConnection) new URL(
								"https://www.stars-feed.example/android-horoscope/yearly/"
										+ nextyr + "/" + nextyr + ".xml")
								.openConnection();
						// HEAD fetches headers only; with redirects off, a 3xx reply is not 200
						// and counts as missing.
						con.setRequestMethod("HEAD");
						return con.getResponseCode() == HttpURLConnection.HTTP_OK;
								} catch (Exception e) {
									System.out.println("XML Pasing Excpetion = " + e);
									return false;
								}
							}

							@Override
							protected void onPostExecute(Boolean found) {
						// Runs on the UI thread; when the file exists the label is underlined to
						// look like a link and shows the next year, otherwise it keeps its current
						// state.
						if (found) {
							nextyearcontent
									.setPaintFlags(nextyearcontent
											.getPaintFlags()
											| Paint.UNDERLINE_TEXT_FLAG);
							nextyearcontent.setVisibility(View.VISIBLE);
							nextyearcontent.setText(" " + nextyr);
						}
							}
						}.execute();

					} catch (Exception e) {
						System.out.println("XML Pasing Excpetion = " + e);
						Toast.makeText(content.getContext(), "Unable to Download Feed", Toast.LENGTH_SHORT).show();
					}
						}
					}.execute(
								"https://www.stars-feed.example/android-horoscope/yearly/"
										+ yr + "/" + yr + ".xml");

					// OnClick Listener of Previous Year Icon

					prevyrcontent.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							// Registered on each yearly selection, replacing the previous
							// listener; the current year captured here is the one reloaded on
							// click.
							prevyrcontent.setVisibility(View.GONE);
							// Swapping visibility lets the user toggle back to the next year after
							// returning to the current one.
							nextyearcontent.setVisibility(View.VISIBLE);

							// Reloads the current-year feed with its own colour and font sizes;
							// unlike the other callbacks it does not reapply fsize.
							new FeedTask() {
								@Override
								protected void onPostExecute(Document doc) {
							try {
								doc.getDocumentElement().normalize();

								NodeList itemLst = doc
										.getElementsByTagName("item");

								WebSettings viewsettings = content
										.getSettings();
								viewsettings.setSupportZoom(true);
								viewsettings.setBuiltInZoomControls(true);

								// Same fifth-item, first-content extraction as the main yearly
								// callback.
								Node itemnd = itemLst.item(4);
								Element yearelmt = (Element) itemnd;
								NodeList yearcontentlist = yearelmt
										.getElementsByTagName("content");
								Element yearcontent = (Element) yearcontentlist
										.item(0);
								NodeList contents = yearcontent.getChildNodes();

								sign = "Yearly Horoscope";

								String content = null;

								WebView browser2 = new WebView(getActivity());
								WebSettings webset2 = browser2.getSettings();
								String ua2 = webset2.getUserAgentString();

								if (ua2.contains("Mobile")) {

									content = "<html>"
											+ "<head>"
											+ "<style type=\"text/css\">   @font-face {font-family: MyFont;src: url('file:///android_asset/fonts/MTCORSVA.TTF')}"
											+ "body {font-family: MyFont;"
											+ "color:#4f4200; "
											+ "text-align: justify;"
											+ "}"
											+ "</style></head>"
											+ "<body bgcolor=\"\">"
											+ "<h4 align=\"center\"> Yearly Horoscope-<b><font size=\"4\">"
											+ yr
											+ "</font></b></h4>"
											+ "<p align=\"justify\"><font color=\"#000000\" size=\"3\" "
											+ "face=\"ms sans serif, verdana\">"

											+ contents.item(0).getNodeValue()
											+ "</font>" + "</p> </body></html>";
								} else {
									content = "<html>"
											+ "<head>"
											+ "<style type=\"text/css\">   @font-face {font-family: MyFont;src: url('file:///android_asset/fonts/MTCORSVA.TTF')}"
											+ "body {font-family: MyFont;"
											+ "color:#4f4200; "
											+ "text-align: justify;"
											+ "}"
											+ "</style></head>"
											+ "<body bgcolor=\"\">"
											+ "<h2 align=\"center\"> Yearly Horoscope-<b><font size=\"6\">"
											+ yr
											+ "</font></b></h2>"
											+ "<p align=\"justify\"><font color=\"#000000\" size=\"5\" "
											+ "face=\"ms sans serif, verdana\">"

											+ contents.item(0).getNodeValue()
											+ "</font>" + "</p> </body></html>";

								}
								// Loads the page into the outer WebView; failures fall to the
								// catch below and leave the next-year label visible.
								horoscope.this.content.loadDataWithBaseURL(
										"file:///android_res/drawable/",
										content, "text/html", "utf-8", null);

							} catch (Exception e) {
								System.out.println("XML Pasing Excpetion = "
										+ e);
								Toast.makeText(content.getContext(), "Unable to Download Feed", Toast.LENGTH_SHORT).show();
							}
								}
							}.execute(
										"https://www.stars-feed.example/android-horoscope/yearly/"
												+ yr + "/" + yr + ".xml");

						}
					});

				}

			}
		});

		// OnClick Listener of NEXT YEAR ICON

		nextyearcontent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("ttttty");
				// Hides the next-year label and shows the previous-year label with the current
				// year, so only one direction is offered at a time.
				nextyearcontent.setVisibility(View.GONE);
				prevyrcontent.setText(" " + yr);
				prevyrcontent
						.setPaintFlags(prevyrcontent.getPaintFlags()
								| Paint.UNDERLINE_TEXT_FLAG);
				prevyrcontent.setVisibility(View.VISIBLE);

				// Modal progress dialog that cannot be cancelled; it is closed by the
				// WebViewClient below when a page finishes, or by the catch if the feed fails.
				final ProgressDialog progressDialog;
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setTitle("Please wait");
				progressDialog.setMessage("Loading Content...");
				progressDialog.setCancelable(false);
				progressDialog.show();

				// Installs a client on the shared WebView that stays in place for all later loads,
				// so its finish and error hooks run for every later page too.
				content.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {

						// Keeps clicked links inside this WebView instead of handing them to
						// another app.
						view.loadUrl(url);

						return true;

					}

					@Override
					public void onPageFinished(WebView view, String url) {

						// The isShowing guard makes later page loads with this client harmless
						// once the dialog is gone.
						if (progressDialog.isShowing()) {

							progressDialog.dismiss();

						}
					}

					// Reports load errors with the description in a toast; the progress dialog is
					// left as is here.
					@Override
					public void onReceivedError(WebView view, int errorCode,
							String description, String failingUrl) {
						Toast.makeText(getActivity(), "Error:" + description,
								Toast.LENGTH_SHORT).show();
					}

				});

				// Downloads next year's feed; the year comes from nextyr, computed in
				// onCreateView.
				new FeedTask() {
					@Override
					protected void onPostExecute(Document doc3) {
				try {
					doc3.getDocumentElement().normalize();

					NodeList itemLst3 = doc3.getElementsByTagName("item");

					WebSettings viewsettings3 = content.getSettings();
					viewsettings3.setSupportZoom(true);

					viewsettings3.setBuiltInZoomControls(true);

					// Same extraction as the other yearly callbacks: first content element of the
					// fifth item.
					Node itemnd3 = itemLst3.item(4);
					Element yearelmt = (Element) itemnd3;
					NodeList yearcontentlist = yearelmt
							.getElementsByTagName("content");
					Element yearcontent = (Element) yearcontentlist.item(0);
					NodeList contents = yearcontent.getChildNodes();

					sign = "Yearly Horoscope";

					String content = null;

					WebView browser2 = new WebView(getActivity());
					WebSettings webset2 = browser2.getSettings();
					String ua2 = webset2.getUserAgentString();

					// Header shows the next year while body text comes from that year's feed.
					if (ua2.contains("Mobile")) {

						content = "<html>"
								+ "<head>"
								+ "<style type=\"text/css\">   @font-face {font-family: MyFont;src: url('file:///android_asset/fonts/MTCORSVA.TTF')}"
								+ "body {font-family: MyFont;"
								+ "color:#4f4200; "
								+ "text-align: justify;"
								+ "}"
								+ "</style></head>"
								+ "<body bgcolor=\"\">"
								+ "<h4 align=\"center\"> Yearly Horoscope-<b><font size=\"4\">"
								+ nextyr
								+ "</font></b></h4>"
								+ "<p align=\"justify\"><font color=\"#000000\" size=\"3\" "
								+ "face=\"ms sans serif, verdana\">"

								+ contents.item(0).getNodeValue() + "</font>"
								+ "</p> </body></html>";
					} else {
						content = "<html>"
								+ "<head>"
								+ "<style type=\"text/css\">   @font-face {font-family: MyFont;src: url('file:///android_asset/fonts/MTCORSVA.TTF')}"
								+ "body {font-family: MyFont;"
								+ "color:#4f4200; "
								+ "text-align: justify;"
								+ "}"
								+ "</style></head>"
								+ "<body bgcolor=\"\">"
								+ "<h2 align=\"center\"> Yearly Horoscope-<b><font size=\"6\">"
								+ nextyr
								+ "</font></b></h2>"
								+ "<p align=\"justify\"><font color=\"#000000\" size=\"5\" "
								+ "face=\"ms sans serif, verdana\">"

								+ contents.item(0).getNodeValue() + "</font>"
								+ "</p> </body></html>";

					}
					// When this load finishes, the client's onPageFinished closes the progress
					// dialog.
					horoscope.this.content.loadDataWithBaseURL(
							"file:///android_res/drawable/", content,
							"text/html", "utf-8", null);

				} catch (Exception e) {
					System.out.println("XML Pasing Excpetion = " + e);
					Toast.makeText(content.getContext(), "Unable to Download Feed", Toast.LENGTH_SHORT).show();
					// The WebView does not load a page on this path, so the dialog has to be
					// closed here or it would stay on screen.
					progressDialog.dismiss();
				}
					}
				}.execute(
							"https://www.stars-feed.example/android-horoscope/yearly/"
									+ nextyr + "/" + nextyr + ".xml");

			}
		});

		// Only the phone or tablet layout from the second inflation is returned; all listeners are
		// attached to views inside it.
		return rootView;
	}

	/** Downloads and parses a feed off the UI thread; onPostExecute gets it, or null when that failed. */
	abstract class FeedTask extends AsyncTask<String, Void, Document> {
		/**
		 * Runs off the UI thread and uses only the first URL passed to execute.
		 */
		@Override
		protected Document doInBackground(String... link) {
			// try-with-resources closes the stream whether parsing succeeds or throws.
			try (InputStream in = new URL(link[0]).openStream()) {
				// Uses a default DocumentBuilderFactory, so the parser is not namespace-aware and
				// CDATA is kept in separate nodes.
				return DocumentBuilderFactory.newInstance().newDocumentBuilder()
						.parse(new InputSource(in));
			} catch (Exception e) {
				System.out.println("XML Pasing Excpetion = " + e);
				// Every failure, from a bad URL to a network error or malformed XML, becomes null;
				// subclasses detect it when their first call on the document throws.
				return null;
			}
		}
	}

}
