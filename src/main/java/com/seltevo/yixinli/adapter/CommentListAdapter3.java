/*
 * Binds ContactInfo entries to comment rows, caching view lookups in a holder stored on each
 * inflated row's tag so recycled rows skip findViewById. Each row shows the entry's remark as
 * content and its code in the time slot. When a user is attached, it also shows the author's
 * nickname and avatar. setCover is a separate helper that loads an image URL after adding a fixed
 * suffix.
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
import com.seltevo.yixinli.model.ContactInfo;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.util.List;

public class CommentListAdapter3 extends BaseAdapter {

	private Activity activity = null;
	private ImageLoader imageLoader;
	/**
	 * Must be non-null: getCount and getItem read it directly, and row ids are just positions.
	 */
	private List<ContactInfo> comments = null;

	public CommentListAdapter3(Activity activity, List<ContactInfo> comments) {
		this.activity = activity;
		imageLoader = ImageLoader.getInstance();
		this.comments = comments;

	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.item_comment, null);
			holder = new CommentViewHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.image);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		ContactInfo comment = comments.get(position);

		if (comment != null && holder != null) {
			holder.content.setText(comment.remark);
			holder.time.setText(comment.code);
			User user = comment.user;
			// Name and avatar are set only when a user is attached; content and time are set
			// either way.
			if (user != null) {
				holder.name.setText(user.nickname);
				

				ImageLoader imageLoader = ImageLoader
						.getInstance();

				String avatar = user.avatar;
				// Non-http avatars pass null, which the image loader handles as an empty URI.
				if (StringUtils.isHttpUrl(avatar)) {
					imageLoader.displayImage(avatar, holder.avatar);
				} else {
					imageLoader.displayImage(null, holder.avatar);
				}
			}

		}
		return convertView;
	}

	class CommentViewHolder {
		public ImageView avatar = null;
		public TextView name = null;
		public TextView time = null;
		public TextView content = null;
		
	}

	/**
	 * The url must be non-null. A url with no '!' gets the fixed suffix appended, e.g. "a.jpg"
	 * becomes "a.jpg!appceshilist"; one already containing '!' is loaded unchanged.
	 */
	public void setCover(String url, ImageView imageView) {
		String cover=url;
		if (url.indexOf("!")<0) {
			cover+="!appceshilist";
		}
		imageLoader.displayImage(cover, imageView);
	}

}
