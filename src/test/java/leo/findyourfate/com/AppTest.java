package leo.findyourfate.com;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import leo.findyourfate.stubs.StandInServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Each test runs against a stand-in server of its own, serving an empty data folder. The app's
 * background tasks wait until the test runs them with finishDownloads().
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	static PausedExecutorService downloads;

	@Before
	public void startServer() throws Exception {
		StandInServer.start(folder.getRoot().toPath());
		downloads = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(downloads);
	}

	/** Runs the waiting background tasks and then what they hand to the main thread, until none is left. */
	static void finishDownloads() {
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (downloads.runAll() > 0);
	}

	/** The page that the app last gave this WebView as data. */
	static String shown(WebView web) {
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}
}
