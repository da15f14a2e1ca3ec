// Stand-in for the Android support library's RecyclerView: binds every row at once, in order, into a vertical list.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {

	public RecyclerView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * This stub ignores the layout manager, unlike the support library, which lays out no rows
	 * without one.
	 */
	public void setLayoutManager(LinearLayoutManager layout) {
	}

	public <VH extends ViewHolder> void setAdapter(Adapter<VH> adapter) {
		removeAllViews();
		for (int position = 0; position < adapter.getItemCount(); position++) {
			VH holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
			holder.position = position;
			adapter.onBindViewHolder(holder, position);
			addView(holder.itemView);
		}
	}

	public abstract static class Adapter<VH extends ViewHolder> {
		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();

		public int getItemViewType(int position) {
			return 0;
		}
	}

	public abstract static class ViewHolder {
		public final View itemView;
		int position;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}

		public final int getLayoutPosition() {
			return position;
		}
	}
}
