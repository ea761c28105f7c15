/*
 * Passes the text of the chosen row as the "listvalue" extra to listcharacter, which decides which
 * page to show from that text.
 */
package leo.findyourfate.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Lists the topics that listcharacter knows; picking one opens its page.
 */
public class signtraits extends Activity {
	ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signtraits);
		list = (ListView) findViewById(R.id.topiclist);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent in = new Intent(signtraits.this, listcharacter.class);
				// The row item is cast to String, so the adapter must hold strings; for example
				// row 21 holds "Eating habits".
				in.putExtra("listvalue", (String) parent.getItemAtPosition(position));
				startActivity(in);
			}
		});
	}
}
