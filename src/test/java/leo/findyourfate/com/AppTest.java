package leo.findyourfate.com;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import leo.findyourfate.stubs.StandInServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;

/** Each test runs against a stand-in server of its own, serving an empty data folder. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void startServer() throws Exception {
		StandInServer.start(folder.getRoot().toPath());
	}

	/** The page that the app last gave this WebView as data. */
	static String shown(WebView web) {
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}
}
