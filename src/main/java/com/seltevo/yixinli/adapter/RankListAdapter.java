/*
 * Shows a ranking of Counselor objects as item_rank_list rows with avatar, rank number, nickname
 * and day_num_string. The rank number uses a typeface loaded once from the fonts/CochinBold.ttf
 * asset in the constructor, applied when a row is inflated, and its colour comes from the rank: 1,
 * 2 and 3 each have their own colour resource and every other value shares font_color_16. Avatars
 * load through one ImageLoader instance held in a field.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Counselor;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.util.List;

public class RankListAdapter extends BaseAdapter {
	private Activity activity = null;
	private List<Counselor> ranks = null;
	private Typeface typeface = null;
	/**
	 * Fetched once when the adapter is created and used for every row.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	public RankListAdapter(Activity activity, List<Counselor> ranks){
		this.activity = activity;
		this.ranks = ranks;
		// Loaded once here and shared by the rank view of every row.
		typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/CochinBold.ttf");
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankViewHolder viewHolder = null;
		if(convertView == null){
			convertView = activity.getLayoutInflater().inflate(R.layout.item_rank_list, null);
			viewHolder = new RankViewHolder();
			viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.user_avatar);
			viewHolder.rankView = (TextView) convertView.findViewById(R.id.number);
			// Set only on inflation; a recycled row keeps the typeface it got when it was built.
			viewHolder.rankView.setTypeface(typeface);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
			viewHolder.influenceView = (TextView) convertView.findViewById(R.id.influence);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (RankViewHolder) convertView.getTag();
		}
		
		Counselor counselor = ranks.get(position);
		if(counselor != null && viewHolder != null){
			String avatar = counselor.avatar;
			if(StringUtils.isHttpUrl(avatar)){
				imageLoader.displayImage(avatar, viewHolder.avatarView);
			}else{
				imageLoader.displayImage(null, viewHolder.avatarView);
			}
			viewHolder.nameView.setText(counselor.nickname);
			viewHolder.rankView.setText("" + counselor.rank);
			
			Resources resources = activity.getResources();
			// Every branch sets a colour, so a recycled row never keeps the previous rank's
			// colour; e.g. rank 4 or 0 falls through to font_color_16.
			if(counselor.rank == 1){
				viewHolder.rankView.setTextColor(resources.getColor(R.color.font_color_13));
			}else if(counselor.rank == 2){
				viewHolder.rankView.setTextColor(resources.getColor(R.color.font_color_14));
			}else if(counselor.rank == 3){
				viewHolder.rankView.setTextColor(resources.getColor(R.color.font_color_15));
			}else{
				viewHolder.rankView.setTextColor(resources.getColor(R.color.font_color_16));
			}
			// A null day_num_string is shown as an empty string.
			viewHolder.influenceView.setText((counselor.day_num_string != null ? counselor.day_num_string : ""));
		}
		
		return convertView;
	}
	
	class RankViewHolder{
		public ImageView avatarView = null;
		public TextView rankView = null;
		public TextView nameView = null;
		public TextView influenceView = null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return ranks.get(position);
	}

	@Override
	public int getCount() {
		return ranks.size();
	}

}
