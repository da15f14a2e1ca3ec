/*
 * Lists the items of an RSS feed in a RecyclerView and opens an item's link when its row is
 * tapped. The feed is read and parsed on a background thread, and the adapter is then built and
 * attached on the UI thread.
 */
package comm.jomjobs.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import comm.jomjobs.app.parser.DOMParser;
import comm.jomjobs.app.parser.MyCustomAdapter;
import comm.jomjobs.app.parser.RSSFeed;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final RecyclerView list = new RecyclerView(this);
		list.setLayoutManager(new LinearLayoutManager(this));
		setContentView(list);

		Uri data = getIntent().getData();
		// The intent's data wins. Without data, the address is the feed_url string resource.
		final String address = data != null ? data.toString() : getString(R.string.feed_url);
		new Thread(() -> {
			RSSFeed feed = new DOMParser().parseXml(address);
			runOnUiThread(() -> {
				MyCustomAdapter adapter = new MyCustomAdapter(this, feed);
				adapter.SetOnItemClickListener((view, position) -> startActivity(
						new Intent(Intent.ACTION_VIEW, Uri.parse(feed.getItem(position).getWebLink()))));
				list.setAdapter(adapter);
			});
		}).start();
	}
}
