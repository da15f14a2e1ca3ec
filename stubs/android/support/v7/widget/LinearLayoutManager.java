// Stand-in for the Android support library's LinearLayoutManager: the stand-in RecyclerView already lays its rows out in a column.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {

	public LinearLayoutManager(Context context) {
	}
}
