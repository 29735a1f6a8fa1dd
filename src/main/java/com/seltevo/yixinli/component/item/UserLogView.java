/*
 * Shows one entry of a user's log: created date, title, comment count and view count. Tapping the
 * row opens ArticleActivity with the entry's id under "id" and "isUserLog" set to true, using the
 * ContentSummary stored by the last non-null refreshViews.
 */
package com.seltevo.yixinli.component.item;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.ArticleActivity;
import com.seltevo.yixinli.model.ContentSummary;

/**
 * 用户详情页用户日志的item
 * 
 */
public class UserLogView extends RelativeLayout implements View.OnClickListener {

	private TextView dateText = null;
	private TextView contentText = null;
	private TextView likeCountText = null;
	private TextView viewCountText = null;

	private ContentSummary log = null;

	public UserLogView(Context context, ContentSummary log) {
		super(context);
		initViews();
		refreshViews(log);
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.item_user_details_log, this, true);

		dateText = (TextView) findViewById(R.id.date);
		contentText = (TextView) findViewById(R.id.content);
		likeCountText = (TextView) findViewById(R.id.like_count);
		viewCountText = (TextView) findViewById(R.id.view_count);

		setOnClickListener(this);
	}

	public void refreshViews(ContentSummary log) {
		if (log != null) {
			this.log = log;

			dateText.setText(log.created);
			contentText.setText(log.title);
			// The view named like_count receives commentnum.
			likeCountText.setText(log.commentnum + "");
			viewCountText.setText(log.viewnum + "");
		}
	}

	@Override
	public void onClick(View v) {
		// Reads log.id, so a ContentSummary must have been bound through the constructor or
		// refreshViews before the row is tapped.
		Intent i = new Intent(getContext(), ArticleActivity.class);
		i.putExtra("id", log.id);
		i.putExtra("isUserLog", true);
		getContext().startActivity(i);
	}
}
