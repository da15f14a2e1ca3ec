/*
 * Holds parsed items in insertion order. getItem throws IndexOutOfBoundsException for any location
 * outside 0 to getItemCount() - 1.
 */
package comm.jomjobs.app.parser;

import java.util.ArrayList;
import java.util.List;

public class RSSFeed {
	private List<RSSItem> _itemList = new ArrayList<RSSItem>();

	public void addItem(RSSItem item) {
		_itemList.add(item);
	}

	public RSSItem getItem(int location) {
		return _itemList.get(location);
	}

	public int getItemCount() {
		return _itemList.size();
	}
}
