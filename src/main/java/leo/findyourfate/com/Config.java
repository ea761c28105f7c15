/*
 * Shared string constants: a push server URL, a Google project number and three message keys.
 */
package leo.findyourfate.com;

public interface Config {

	String APP_SERVER_URL = "http://push.example/administrator/gcm-app.php?shareRegId=5";

	// Google Project Number
	String GOOGLE_PROJECT_ID = "YOUR_GOOGLE_PROJECT_ID";
	String MESSAGE_KEY = "m";
	String MESSAGE_KEY1 = "l";
    String MESSAGE_KEY2="mtype";
}
