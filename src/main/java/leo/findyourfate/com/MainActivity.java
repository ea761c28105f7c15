/*
 * Sets up a custom action bar whose three links start separate activities, and three tab buttons
 * that swap fragments in the content frame. The listeners come from two small factories, opens and
 * shows, which keep the target class for each click. Tab switches use replace without a back stack
 * entry, so only one tab fragment is kept in the frame at a time.
 */
package leo.findyourfate.com;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Hosts the horoscope, traits and compatibility fragments in R.id.frame, one button each; the
 * horoscope is shown first.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(R.layout.custombar1);
		findViewById(R.id.newevents1).setOnClickListener(opens(newevents.class));
		findViewById(R.id.characterlink1).setOnClickListener(opens(signtraits.class));
		findViewById(R.id.cardlink1).setOnClickListener(opens(card.class));
		findViewById(R.id.horoscopebutton).setOnClickListener(shows(horoscope.class));
		findViewById(R.id.traitsbutton).setOnClickListener(shows(traits.class));
		findViewById(R.id.compatibilitybutton).setOnClickListener(shows(compatibility.class));
		// Only on a fresh start: after re-creation the fragment manager restores the fragment that
		// was in the frame, and adding a horoscope here would replace it.
		if (savedInstanceState == null) {
			show(new horoscope());
		}
	}

	/**
	 * CLEAR_TOP means that if the screen is already in the task, the screens above it are closed
	 * rather than another copy being stacked on top.
	 */
	private View.OnClickListener opens(final Class<?> screen) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(MainActivity.this, screen);
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(in);
			}
		};
	}

	/**
	 * Each click builds a new fragment by class name, so each tab class needs a public no-argument
	 * constructor; the previous tab's state is not kept.
	 */
	private View.OnClickListener shows(final Class<? extends Fragment> fragment) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show(Fragment.instantiate(MainActivity.this, fragment.getName()));
			}
		};
	}

	private void show(Fragment fragment) {
		// The commit runs later on the main thread, so the frame holds the new fragment only after
		// pending main-thread work has run.
		getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
	}
}
