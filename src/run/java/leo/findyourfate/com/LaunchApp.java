package leo.findyourfate.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.Map;

import leo.findyourfate.stubs.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: publishes today's sample feeds (stubs/feeds) on the stand-in server, launches the app
 * as the launcher would, follows it to MainActivity, prints what the horoscope shows and saves a
 * screenshot to target/launch.png. Run it with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void start() throws Exception {
		StandInServer.start(Paths.get("target/stand-in-data"));
		String[] paths = StandInServer.feedPaths(Calendar.getInstance());
		String[] samples = { "daily", "weekly", "monthly", "yearly" };
		for (int i = 0; i < samples.length; i++) {
			StandInServer.put(paths[i], Files.readString(Paths.get("stubs/feeds", samples[i] + ".xml")));
		}
		MainActivity main = launch();
		WebView content = (WebView) main.findViewById(R.id.content);
		String shown = awaitShown(content).replaceAll("(?s)<style.*</style>", "");
		System.out.println("The horoscope shows: " + Html.fromHtml(shown).toString().trim());
		View screen = main.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (OutputStream out = new FileOutputStream("target/launch.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/launch.png");
		System.out.println("The stand-in app server recorded: " + awaitRegistration());
	}

	/** The first post to the stand-in app server, waiting for showlink's background post for up to 5 s. */
	static Map<String, String> awaitRegistration() throws InterruptedException {
		for (int i = 0; i < 500 && StandInServer.registrations.isEmpty(); i++) {
			Thread.sleep(10);
		}
		return StandInServer.registrations.get(0);
	}

	/** The page that this WebView shows once the app's background download has loaded it, waiting for up to 10 s. */
	static String awaitShown(WebView content) throws InterruptedException {
		for (int i = 0; i < 1000 && shadowOf(content).getLastLoadDataWithBaseURL() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return shadowOf(content).getLastLoadDataWithBaseURL().data;
	}

	/** Launches the app as the launcher does and follows the activities it starts to MainActivity. */
	static MainActivity launch() throws Exception {
		Activity screen = open(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
		while (!(screen instanceof MainActivity)) {
			screen = open(nextStarted(screen));
		}
		return (MainActivity) screen;
	}

	/** The next activity that this one starts, waiting for its background work for up to 10 s. */
	static Intent nextStarted(Activity activity) throws InterruptedException {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null) {
				return started;
			}
			Thread.sleep(10);
		}
		throw new AssertionError(activity + " started no activity");
	}

	static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
