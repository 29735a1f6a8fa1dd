/*
 * Binds Agent entries to rows showing a logo, name, distance, telephone and address, caching view
 * lookups in a holder stored on each inflated row's tag. Distances are treated as metres and shown
 * either in metres or in kilometres with at most one decimal.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Agent;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class ConsultancyListAdapter extends BaseAdapter {
	private Activity activity = null;
	private ImageLoader imageLoader;

	/**
	 * Must be non-null; getCount and getItem read it directly, and getItemId returns the position
	 * rather than any id from the entry.
	 */
	private List<Agent> items = null;

	public ConsultancyListAdapter(Activity activity, List<Agent> items) {
		this.activity = activity;
		imageLoader = ImageLoader.getInstance();
		this.items = items;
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
		ConsultancyViewHolder holder = null;
		// Inflation and the holder lookups happen only for a fresh row; a recycled row reuses the
		// holder from its tag.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.item_consultancy_list, null);
			holder = new ConsultancyViewHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.distance = (TextView) convertView
					.findViewById(R.id.distance);
			holder.tel = (TextView) convertView.findViewById(R.id.tel);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			convertView.setTag(holder);
		} else {
			holder = (ConsultancyViewHolder) convertView.getTag();
		}

		Agent consultancy = items.get(position);

		if (consultancy != null && holder != null) {
			String logo = consultancy.getLogo();
			// Non-http logos pass null, which the image loader handles as an empty URI.
			if (StringUtils.isHttpUrl(logo)) {
				imageLoader.displayImage(logo, holder.avatar);
			} else {
				imageLoader.displayImage(null, holder.avatar);
			}
			holder.name.setText(consultancy.getName());
			int distance = consultancy.getDistance();

			// Below 1000 the raw integer is shown with an m suffix, e.g. 850 gives "850m". From
			// 1000 up it is divided by 1000.0 and formatted with at most one decimal, e.g. 1234
			// gives "1.2km" and 2500 gives "2.5km".
			if (distance < 1000) {
				holder.distance.setText(consultancy.getDistance() + "m");
			} else {
				DecimalFormat df = new DecimalFormat(".#");
				holder.distance.setText(df.format(distance / 1000.0) + "km");
			}
			holder.tel.setText(consultancy.getTelephone());
			holder.address.setText(consultancy.getAddress());
		}
		return convertView;
	}

	class ConsultancyViewHolder {
		public ImageView avatar = null;
		public TextView distance = null;
		public TextView name = null;
		public TextView tel = null;
		public TextView address = null;
	}

}
