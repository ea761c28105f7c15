/*
 * Builds a form body with the registration id and an optional statlink, posts it to
 * Config.APP_SERVER_URL and returns the server's reply or an error text. Every failure comes back
 * as a returned string, never as an exception. The request runs on the calling thread, and Android
 * rejects network calls on the main thread, so callers must run it in the background.
 */
package leo.findyourfate.com;

import android.content.Context;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Shares the push registration id with the app server as a form post.
 */
public class ShareExternalServer {

	public String shareRegIdWithAppServer(final Context context, final String regId, final String statlink) {
		String result;
		try {
			// URL encoding keeps the value intact, for example "a b&c" becomes "a+b%26c".
			String body = "regId=" + URLEncoder.encode(regId, "UTF-8");
			// A null statlink leaves the field out entirely, so the body is only "regId=...".
			if (statlink != null) {
				body += "&statlink=" + URLEncoder.encode(statlink, "UTF-8");
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(Config.APP_SERVER_URL).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			int status = conn.getResponseCode();
			if (status == HttpURLConnection.HTTP_OK) {
				// With "\A" as the delimiter the whole reply is a single token; an empty reply has
				// no token and gives "".
				Scanner answer = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
				result = answer.hasNext() ? answer.next() : "";
				answer.close();
			} else {
				// Any status other than 200, including other 2xx codes, is reported as a failure.
				result = "Post Failure. Status: " + status;
			}
			conn.disconnect();
		} catch (Exception e) {
			result = "Error in sharing with App Server: " + e;
		}
		Log.d("ShareExternalServer", "Result: " + result);
		return result;
	}
}
