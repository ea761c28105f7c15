/*
 * Runs the whole launch path with background tasks running as they do in the app: launcher,
 * registration, showlink, then MainActivity. It checks that the registration id reaches
 * MainActivity as "REGID", is posted to StandInServer and that the horoscope shows Leo's daily
 * text. A second test checks that the action bar links start their screens with CLEAR_TOP.
 */
package leo.findyourfate.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class LaunchTest extends AppTest {
	@Test
	public void launcherRegistersAndOpensTheHoroscope() throws Exception {
		// Undoes the held executor that AppTest installs, which is why the LaunchApp helpers poll
		// with time limits rather than running tasks by hand.
		ShadowPausedAsyncTask.reset(); // background tasks run as in the app
		HoroscopeTest.publishFeeds(false);
		MainActivity main = LaunchApp.launch();
		String regId = main.getIntent().getStringExtra("REGID");
		// The test expects the id it gets back to include the project id.
		assertTrue(regId.contains(Config.GOOGLE_PROJECT_ID));
		// An exact map means only regId was posted: no statlink field, as ShareExternalServer
		// leaves it out when it is null.
		assertEquals(Map.of("regId", regId), LaunchApp.awaitRegistration());
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof horoscope);
		assertTrue(LaunchApp.awaitShown((WebView) main.findViewById(R.id.content)).contains("Leo daily"));
	}

	/** Clicks each link and checks that it opens its screen over those of the stack above it. */
	static void assertOpens(Activity activity, int[] links, Class<?>... screens) {
		for (int i = 0; i < links.length; i++) {
			activity.findViewById(links[i]).performClick();
			Intent started = shadowOf(activity).getNextStartedActivity();
			// screens is read in step with links, so it needs at least as many entries or this
			// throws.
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			// Masking with the flag checks that CLEAR_TOP is set while letting other flags be
			// present.
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
	}

	@Test
	public void actionBarLinksOpenTheirScreens() {
		assertOpens(Robolectric.setupActivity(MainActivity.class),
				new int[] { R.id.newevents1, R.id.characterlink1, R.id.cardlink1 },
				newevents.class, signtraits.class, card.class);
	}
}
