/*
 * Feeds RSS items into a RecyclerView and inserts ads at adapter positions 10, 25 and 35 when
 * enough items exist. getItemViewType marks those positions as ads, onCreateViewHolder builds an
 * AdView for them and a card layout otherwise, and onBindViewHolder fills only content cards.
 * itemIndex maps adapter positions back to feed indexes for binding and clicks, and getItemCount
 * adds one slot per ad that fits. These methods must all agree on the same three positions.
 */
package comm.jomjobs.app.parser;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import comm.jomjobs.app.R;

public class MyCustomAdapter extends RecyclerView.Adapter<MyCustomAdapter.ViewHolder> {

	 int AD_TYPE = 0;
	 int CONTENT_TYPE = 1;
	
	private Context mContext;
	private Activity mainActivity;
	private RSSFeed mDataset;
	
    OnItemClickListener mItemClickListener;
	
    public static interface OnItemClickListener {
        public void onItemClick(View view , int position);
    }
    
	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public CardView wholeListItem;
		public ImageView mImageView;
		public TextView mTitleTextView;
		public TextView mDateTextView;
		public Context context;
		
		public ViewHolder(View itemView) {
			super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
			
	        wholeListItem = (CardView) itemView.findViewById(R.id.card_view);

			mImageView = (ImageView) itemView.findViewById(R.id.thumb);
			mTitleTextView = (TextView) itemView.findViewById(R.id.title);			
            mDateTextView = (TextView) itemView.findViewById(R.id.date);

		}
        @Override
        public void onClick(View v) {
            if(mItemClickListener != null) {
                // The listener receives the feed index from itemIndex, not the raw adapter
                // position.
                mItemClickListener.onItemClick(v, itemIndex(getLayoutPosition()));
            }
        }
	}

	public MyCustomAdapter(Context context, RSSFeed myDataset) {
		mDataset = myDataset;

		mContext = context;
		// The context must be an Activity, since ad views are built from it; any other Context
		// throws ClassCastException here.
		this.mainActivity = (Activity)context;

	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		if (viewType == AD_TYPE) {
			 // Create an ad.
			 AdView adview = new AdView(mainActivity);
			 adview.setAdSize(AdSize.MEDIUM_RECTANGLE);
			 adview.setAdUnitId(mainActivity.getString(R.string.banner_ad_unit_id));

			 float scale = mainActivity.getResources().getDisplayMetrics().density;
			 // AdSize height is in dp, so multiplying by screen density gives pixels, e.g. 250 dp
			 // on a 2.0 density screen gives 500 px.
			 int adHeight = Math.round(AdSize.MEDIUM_RECTANGLE.getHeight() * scale);
			 AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				        AbsListView.LayoutParams.MATCH_PARENT, adHeight);
			 adview.setLayoutParams(params);


			 AdRequest adRequest = new AdRequest.Builder().build();
			 adview.loadAd(adRequest);


			 // findViewById finds nothing inside an AdView, so this holder's view fields are null;
			 // onBindViewHolder never touches them at ad positions.
			 return new ViewHolder(adview);
		}
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.list_item, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {

		if (position != 10 && position != 25 && position != 35) {
			//Setting text view title
			holder.mTitleTextView.setText(mDataset.getItem(itemIndex(position)).getTitle());
			//Setting text view date
			holder.mDateTextView.setText(mDataset.getItem(itemIndex(position)).getDate());
			// Holders are recycled, so the old picture is cleared and any pending Picasso load for
			// this view is cancelled before the new load; otherwise a late earlier image could
			// land on this card.
			holder.mImageView.setImageDrawable(null);
			Picasso.with(holder.mImageView.getContext()).cancelRequest(holder.mImageView);   
			//Load image into ImageView
			Picasso.with(holder.mImageView.getContext())
			   .load(mDataset.getItem(itemIndex(position)).getImage())
			   .into(holder.mImageView);
		} 

	}

	@Override
	public int getItemViewType(int position) {
		return (position != 10 && position != 25 && position != 35) ? CONTENT_TYPE : AD_TYPE;
	}

	@Override
	public int getItemCount() {
		int count = mDataset.getItemCount();
		// Each threshold is the item count that fills every position before that ad: 10 items fill
		// 0-9, 24 fill up to 24 around the ad at 10, 33 fill up to 34; e.g. 24 items give 26
		// positions.
		return count + (count >= 10 ? 1 : 0) + (count >= 24 ? 1 : 0) + (count >= 33 ? 1 : 0);
	}

	private int itemIndex(int position) {
		// Subtracts one for each ad position before this one, e.g. position 30 follows ads at 10
		// and 25, so it shows item 28.
		return position - (position > 10 ? 1 : 0) - (position > 25 ? 1 : 0) - (position > 35 ? 1 : 0);
	}

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
	
}
