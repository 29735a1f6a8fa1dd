/*
 * Binds Teacher entries to rows showing the linked user's avatar, nickname, city and honor, plus
 * the teacher's brief, with view lookups cached in a holder on each inflated row's tag. Each bind
 * also sets a row-wide click listener that opens that counselor's details through
 * CounselorClickListener.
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
import com.seltevo.yixinli.model.Teacher;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.util.List;

public class CounselorListAdapter extends BaseAdapter {
	/**
	 * Package-visible so CounselorClickListener can start activities from it.
	 */
	Activity activity = null;
	private ImageLoader imageLoader;
	private List<Teacher> items = null;

	public CounselorListAdapter(Activity activity, List<Teacher> items) {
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
		CounselorViewHolder holder = null;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.item_counselor_list, null);
			holder = new CounselorViewHolder();
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.user_avatar);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			// The title view is the one with id chenghao, and it receives the honor string.
			holder.title = (TextView) convertView.findViewById(R.id.chenghao);
			holder.introduce = (TextView) convertView
					.findViewById(R.id.introduce);
			convertView.setTag(holder);
		} else {
			holder = (CounselorViewHolder) convertView.getTag();
		}

		Teacher counselor = items.get(position);

		if (counselor != null && holder != null) {
			// Avatar and nickname need the linked user, and city and honor also need its base
			// record; the brief is set either way.
			if (counselor.user!=null) {
				String avatar = counselor.user.avatar;
				// Non-http avatars pass null to the loader, which handles it as an empty URI.
				if (StringUtils.isHttpUrl(avatar)) {
					imageLoader.displayImage(avatar, holder.avatar);
				} else {
					imageLoader.displayImage(null, holder.avatar);
				}
				holder.name.setText(counselor.user.nickname);
				if(counselor.user.base!=null){
					holder.address.setText(counselor.user.base.city);
					holder.title.setText(counselor.user.base.honor);
				}
				
			}
			
			holder.introduce.setText(counselor.brief);

			// Replaced on every bind, so a recycled row opens the counselor now at its position.
			convertView.setOnClickListener(new CounselorClickListener(this,counselor));
				

		}
		return convertView;
	}

	

	class CounselorViewHolder {
		public ImageView avatar = null;
		public TextView name = null;
		public TextView address = null;
		public TextView title = null;
		public TextView introduce = null;
	}

}
