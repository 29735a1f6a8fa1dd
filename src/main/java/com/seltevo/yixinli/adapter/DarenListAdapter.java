/*
 * Binds ranked Counselor entries to rows with an avatar, nickname, rank number and influence text,
 * caching lookups in a holder on each inflated row's tag. The rank number uses a font loaded from
 * assets and a color chosen by rank. Ranks 1, 2 and 3 each get their own color, and every other
 * rank shares one.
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

public class DarenListAdapter extends BaseAdapter {

	private Activity activity = null;
	private ImageLoader imageLoader;
	private List<Counselor> items = null;
	/**
	 * Loaded once in the constructor and shared by all rows.
	 */
	private Typeface typeface = null;

	public DarenListAdapter(Activity activity, List<Counselor> items) {
		this.activity = activity;
		imageLoader = ImageLoader.getInstance();
		this.items = items;
		typeface = Typeface
				.createFromAsset(activity.getAssets(), "fonts/CochinBold.ttf");
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DarenViewHolder holder = null;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.item_daren_list, null);
			holder = new DarenViewHolder();
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.user_avatar);
			holder.number = (TextView) convertView.findViewById(R.id.number);
			// The typeface is applied only when a row is inflated; recycled rows already carry it.
			holder.number.setTypeface(typeface);

			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.influence = (TextView) convertView
					.findViewById(R.id.influence);
			convertView.setTag(holder);
		} else {
			holder = (DarenViewHolder) convertView.getTag();
		}

		Counselor counselor = items.get(position);

		if (counselor != null && holder != null) {
			String avatar = counselor.avatar;
			if (StringUtils.isHttpUrl(avatar)) {
				imageLoader.displayImage(avatar, holder.avatar);
			} else {
				imageLoader.displayImage(null, holder.avatar);
			}
			holder.name.setText(counselor.nickname);
			// Concatenating with an empty string turns the int rank into text, e.g. 7 becomes "7";
			// passing the int directly would make setText treat it as a string resource id.
			holder.number.setText(counselor.rank + "");

			Resources resources = activity.getResources();
			// For example, rank 2 gets font_color_14, while rank 4, 0 or any other value falls
			// through to font_color_16.
			if (counselor.rank == 1) {
				holder.number.setTextColor(resources
						.getColor(R.color.font_color_13));
			} else if (counselor.rank == 2) {
				holder.number.setTextColor(resources
						.getColor(R.color.font_color_14));
			} else if (counselor.rank == 3) {
				holder.number.setTextColor(resources
						.getColor(R.color.font_color_15));
			} else {
				holder.number.setTextColor(resources
						.getColor(R.color.font_color_16));
			}

			// A value is always set, so a recycled row's earlier influence text is replaced even
			// when day_num_string is null.
			holder.influence
					.setText(counselor.day_num_string != null ? counselor.day_num_string
							: "");
		}
		return convertView;
	}

	class DarenViewHolder {
		public ImageView avatar = null;
		public TextView number = null;
		public TextView name = null;
		public TextView influence = null;

	}

}
