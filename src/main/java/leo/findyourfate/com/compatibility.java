/*
 * Each list row's text is passed as the "signs" argument to a new signs fragment, which takes this
 * list's place in R.id.frame. The change is put on the back stack, so popping it brings the list
 * back.
 */
package leo.findyourfate.com;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Lists the twelve signs; picking one shows Leo's compatibility with it in a signs fragment.
 */
public class compatibility extends Fragment {
	ListView list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.compatibility, container, false);
		list = (ListView) rootView.findViewById(R.id.signlist);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Fragment newFragment = new signs();
				Bundle args = new Bundle();
				// The row item is cast to String, so the list's adapter must hold strings; with a
				// different item type this cast throws.
				args.putString("signs", (String) parent.getItemAtPosition(position));
				newFragment.setArguments(args);
				// This is the manager that holds this fragment, the host's, so R.id.frame here is
				// the same container the tab buttons fill.
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				// Only enter and exit animations are given, so popping back to the list plays
				// none.
				transaction.setCustomAnimations(R.anim.left_out, R.anim.left_in);
				transaction.replace(R.id.frame, newFragment);
				// Without this entry, Back or the sign page's back button would have no list to
				// return to.
				transaction.addToBackStack(null);
				transaction.commit();
			}
		});
		return rootView;
	}
}
