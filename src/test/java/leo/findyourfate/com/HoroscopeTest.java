package leo.findyourfate.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import leo.findyourfate.stubs.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Tests the horoscope tab against feeds published on StandInServer for today's dates. Every feed
 * item's content names its sign and feed kind, so finding "Leo weekly" proves both that the Leo
 * item was picked and that the weekly feed was loaded. Downloads wait until finishDownloads, which
 * is how the tests show they run off the main thread. The wheel is turned with real touch events,
 * so the same path as a user's drag is exercised, including the snap on release.
 */
public class HoroscopeTest extends AppTest {
	/**
	 * The zodiac order in which feed writes its items.
	 */
	static final String[] SIGNS = { "Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio",
			"Sagittarius", "Capricorn", "Aquarius", "Pisces" };

	/** A feed in sign order whose items read "<sign> <kind>". */
	static String feed(String kind) {
		// For example feed("daily") holds twelve items, the first being
		// <item><title>Aries</title><content>Aries daily</content></item>.
		StringBuilder items = new StringBuilder();
		for (String sign : SIGNS) {
			items.append("<item><title>").append(sign).append("</title><content>").append(sign).append(' ')
					.append(kind).append("</content></item>");
		}
		return "<channel>" + items + "</channel>";
	}

	/** Publishes today's daily, weekly, monthly and yearly feeds, and the next year's when asked. */
	static void publishFeeds(boolean nextYear) throws Exception {
		// kinds[i] is published at paths[i], so index 4 is next year's feed, the one the year-link
		// test later overwrites.
		String[] paths = StandInServer.feedPaths(Calendar.getInstance());
		String[] kinds = { "daily", "weekly", "monthly", "this year", "next year" };
		// Without nextYear only four feeds exist, so next year's path has nothing on the server.
		for (int i = 0; i < (nextYear ? 5 : 4); i++) {
			StandInServer.put(paths[i], feed(kinds[i]));
		}
	}

	/** Drags a finger around the wheel's centre through the given turn, in steps, lifts it and lets the picked feed load. */
	static void drag(View wheel, float degrees) {
		long time = SystemClock.uptimeMillis();
		// One step per 20 degrees plus one keeps each move well under 180 degrees, the range in
		// which WheelMenu reads a move's direction correctly; for example 90 degrees gives
		// ceil(4.5) + 1 = 6 steps of 15 degrees.
		int steps = (int) Math.ceil(Math.abs(degrees) / 20) + 1;
		for (int i = 0; i <= steps; i++) {
			double angle = Math.toRadians(degrees * i / steps);
			// A point 80 pixels from the centre; angle 0 is straight up and positive angles go
			// clockwise, since screen y grows downward, matching how WheelMenu measures its angle.
			float x = (float) (wheel.getWidth() / 2.0 + 80 * Math.sin(angle));
			float y = (float) (wheel.getHeight() / 2.0 - 80 * Math.cos(angle));
			// The first event presses and the last lifts; the lift is what makes the wheel snap
			// and report its sector.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent event = MotionEvent.obtain(time, time + i, action, x, y, 0);
			wheel.dispatchTouchEvent(event);
			event.recycle();
		}
		finishDownloads();
	}

	static View open() {
		return Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.frame);
	}

	@Test
	public void opensOnTodaysLeoDailyWithTheWheelHelp() throws Exception {
		publishFeeds(false);
		View screen = open();
		WebView content = (WebView) screen.findViewById(R.id.content);
		// Nothing is loaded until the held background tasks run.
		assertNull("the feed downloads off the main thread", shadowOf(content).getLastLoadDataWithBaseURL());
		finishDownloads();
		assertTrue(shown(content).contains("Leo daily"));
		screen.findViewById(R.id.rotate).performClick();
		assertEquals("Rotate the Wheel", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void turningTheWheelShowsEachKindOfHoroscope() throws Exception {
		publishFeeds(false);
		View screen = open();
		WebView content = (WebView) screen.findViewById(R.id.content);
		View wheel = screen.findViewById(R.id.wheelMenu);
		// Each quarter turn is expected to step to the next kind, and the fourth to come back to
		// daily.
		drag(wheel, 90);
		assertTrue(shown(content).contains("Leo weekly"));
		drag(wheel, 90);
		assertTrue(shown(content).contains("Leo monthly"));
		drag(wheel, 90);
		assertTrue(shown(content).contains("Leo this year"));
		// The next-year link stays hidden while next year's feed is not published.
		assertEquals(View.GONE, screen.findViewById(R.id.nextyear).getVisibility());
		drag(wheel, 90);
		assertTrue(shown(content).contains("Leo daily"));
	}

	@Test
	public void nextAndPreviousYearLinksSwitchTheYearlyText() throws Exception {
		publishFeeds(true);
		View screen = open();
		WebView content = (WebView) screen.findViewById(R.id.content);
		TextView next = (TextView) screen.findViewById(R.id.nextyear);
		TextView previous = (TextView) screen.findViewById(R.id.prevyear);
		// A counterclockwise turn back from daily, which the assertions below expect to land on
		// the yearly feed with the next-year link shown.
		drag(screen.findViewById(R.id.wheelMenu), -60);
		assertEquals(View.VISIBLE, next.getVisibility());
		next.performClick();
		finishDownloads();
		assertTrue(shown(content).contains("Leo next year"));
		assertEquals(View.VISIBLE, previous.getVisibility());
		previous.performClick();
		finishDownloads();
		assertTrue(shown(content).contains("Leo this year"));
		assertEquals(View.VISIBLE, next.getVisibility());

		// An empty channel has no items, so the next-year load that follows has nothing for Leo.
		StandInServer.put(StandInServer.feedPaths(Calendar.getInstance())[4], "<channel></channel>");
		next.performClick();
		finishDownloads();
		assertFalse("the wait dialog closes when the feed fails", ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void weeklyHoroscopeIsForTheWeekFromMondayInAWeekThatStartsOnAnotherDay() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		Locale locale = Locale.getDefault();
		try {
			// a day that is not a Monday, in a week that starts on Tuesday: Monday ends that week
			for (String far : new String[] { "Etc/GMT+12", "Etc/GMT-14" }) {
				TimeZone.setDefault(TimeZone.getTimeZone(far));
				if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
					break;
				}
			}
			// Time zone and locale are JVM-wide defaults, which is why both are put back in
			// finally before other tests run.
			Locale.setDefault(Locale.forLanguageTag("en-GB-u-fw-tue"));
			publishFeeds(false);
			View screen = open();
			drag(screen.findViewById(R.id.wheelMenu), 90);
			assertTrue(shown((WebView) screen.findViewById(R.id.content)).contains("Leo weekly"));
		} finally {
			TimeZone.setDefault(zone);
			Locale.setDefault(locale);
		}
	}

	@Test
	public void withoutANetworkShowsTheOfflinePage() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the app sees no connection; the offline page then loads at
		// once, with no download to finish.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertTrue(shown((WebView) open().findViewById(R.id.content)).contains("Unable to Download Feed"));
	}

	@Test
	public void wheelSnapsToTheNearestSector() {
		// A 200 by 200 wheel keeps the drag radius of 80 inside it; 12 sectors make each one 30
		// degrees.
		WheelMenu wheel = new WheelMenu(Robolectric.setupActivity(MainActivity.class), null);
		wheel.layout(0, 0, 200, 200);
		wheel.setDivCount(12);
		final List<Integer> positions = new ArrayList<>();
		wheel.setWheelChangeListener(new WheelMenu.WheelChangeListener() {
			@Override
			public void onSelectionChange(int selectedPosition) {
				positions.add(selectedPosition);
			}
		});
		// Traced through the snap: 14 rounds 0.47 sectors to 0; 16 gives 0.53, so 1 at 30 degrees;
		// minus 16 leaves 14, so 0; minus 16 gives -0.53, rounding to -1, which wraps to 11 at
		// 330; a full 360 gives 690, 23 sectors, wrapping to 11; 46 gives 376, 12.53, so 13, which
		// wraps to 1.
		float[] turns = { 14, 16, -16, -16, 360, 46 };
		for (float turn : turns) {
			drag(wheel, turn);
		}
		assertEquals(List.of(0, 1, 0, 11, 11, 1), positions);
	}
}
