/*
 * Shows Comment objects as item_test_comment rows with author avatar, nickname, creation time and
 * text, caching view lookups in a CommentViewHolder kept in the row's tag. Avatars load through
 * the shared ImageLoader when they pass StringUtils.isHttpUrl. Each bind attaches a new
 * UserClickListener carrying that row's comment, which opens the author's details from this
 * adapter's activity.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Comment;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.util.List;

public class CommentListAdapter2 extends BaseAdapter {
	/**
	 * Package-private because UserClickListener reads it to start the details activity.
	 */
	Activity activity = null;
	private List<Comment> comments = null;

	public CommentListAdapter2(Activity activity, List<Comment> comments) {
		this.activity = activity;
		this.comments = comments;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Comment comment = comments.get(position);
		CommentViewHolder viewHolder = null;
		// Child views are looked up only on inflation; recycled rows reuse the holder from their
		// tag.
		if (convertView == null) {
			viewHolder = new CommentViewHolder();
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_test_comment, null);
			viewHolder.avatarView = (ImageView) convertView
					.findViewById(R.id.image);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CommentViewHolder) convertView.getTag();
		}

		User user = comment.user;
		// With no user, name and avatar are cleared, so a recycled row does not show the
		// previous author.
		if (user != null) {
			viewHolder.nameView.setText(user.nickname);
			ImageLoader imageLoader = ImageLoader
					.getInstance();
			String avatar = user.avatar;
			// A non-http avatar passes a null URI so the loader still rebinds this view for the
			// current author.
			if (StringUtils.isHttpUrl(avatar)) {
				imageLoader.displayImage(avatar, viewHolder.avatarView);
			} else {
				imageLoader.displayImage(null, viewHolder.avatarView);
			}
			
		} else {
			viewHolder.nameView.setText("");
			ImageLoader.getInstance().displayImage(null, viewHolder.avatarView);
		}
		viewHolder.timeView.setText(comment.created);
		viewHolder.contentView.setText(comment.content);
		
		// A fresh listener on every bind ties the click to this row's comment; keeping the old one
		// would open the author of the item the recycled row last showed.
		viewHolder.avatarView.setOnClickListener(new UserClickListener(this, comment));

		return convertView;
	}

	public class CommentViewHolder {
		public ImageView avatarView;
		public TextView nameView;
		public TextView timeView;
		public TextView contentView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public int getCount() {
		return comments.size();
	}

}
