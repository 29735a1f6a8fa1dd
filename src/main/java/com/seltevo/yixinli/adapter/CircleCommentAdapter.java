/*
 * Binds a list of Note comments to item_circle_article_comment rows that show the author's
 * nickname and avatar, the creation time and the text. Views are recycled through a ViewHolder
 * kept in the row's tag. Each bind gives the avatar a fresh CommentClickListener tied to that
 * row's Note, which opens the author's details through this adapter's activity.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Note;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.util.List;

public class CircleCommentAdapter extends BaseAdapter {
	/**
	 * Package-private so that CommentClickListener can start activities from it.
	 */
	Activity activity = null;
	private List<Note> items = null;

	public CircleCommentAdapter(Activity activity, List<Note> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Note item = items.get(position);

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.item_circle_article_comment, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.image);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.content = (TextView) convertView.findViewById(R.id.content);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// user
		final User user = item.user;
		if (user != null) {
			holder.name.setText(user.nickname);

			final ImageLoader imageLoader = ImageLoader.getInstance();
			final String cover = user.avatar;
			// Only http and https avatar URLs are loaded; for any other value the avatar is cleared.
			if (StringUtils.isHttpUrl(cover)) {
				imageLoader.displayImage(cover, holder.avatar);
			} else {
				imageLoader.displayImage(null, holder.avatar);
			}
		} else {
			// With no user, the name and avatar are blanked so that a recycled row shows nothing
			// from its previous comment.
			holder.name.setText("");
			ImageLoader.getInstance().displayImage(null, holder.avatar);
		}

		holder.time.setText(item.created);
		holder.content.setText(item.content);
		// A new listener is set on every bind and replaces the one from the row's previous
		// comment; for a Note without a user it does nothing when clicked.
		holder.avatar.setOnClickListener(new CommentClickListener(this, item));

		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public class ViewHolder {
		public ImageView avatar;
		public TextView name;
		public TextView time;
		public TextView content;
	}

}
