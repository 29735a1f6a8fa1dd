/*
 * Header that shows a User's avatar, nickname and honor title and the appointment and like counts
 * from its Teacher, with three buttons that open an article, the order list or the balance screen.
 */
package com.seltevo.yixinli.component.item;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.ArticleActivity;
import com.seltevo.yixinli.activity.MyBalanceActivity;
import com.seltevo.yixinli.activity.MyOrderListActivity;
import com.seltevo.yixinli.model.Teacher;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.model.UserProfile;
import com.seltevo.yixinli.app.utils.StringUtils;

public class ExpertListHeaderView extends RelativeLayout implements android.view.View.OnClickListener {
	private ImageView avatarView = null;
	private TextView nameView = null;
	private TextView titleView = null;
	private TextView appointCountView = null;
	private TextView goodCountView = null;

	private View promoteButton;
	private View appointButton;
	private View balanceButton;

	private User expert = null;

	private LayoutInflater inflater = null;

	public ExpertListHeaderView(Context context, User expert) {
		super(context);
		initViews();
		refreshViews(expert);
	}

	/**
	 * All three buttons share this view as their listener; onClick tells them apart by id.
	 */
	private void initViews() {
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.item_expert_list_header, this, true);

		avatarView = (ImageView) findViewById(R.id.avatar);
		nameView = (TextView) findViewById(R.id.name);
		titleView = (TextView) findViewById(R.id.chenghao);
		appointCountView = (TextView) findViewById(R.id.appoint_count);
		goodCountView = (TextView) findViewById(R.id.good_count);

		promoteButton = (View) findViewById(R.id.btn_promote);
		appointButton = (View) findViewById(R.id.btn_my_appoint);
		balanceButton = (View) findViewById(R.id.btn_balance);

		promoteButton.setOnClickListener(this);
		appointButton.setOnClickListener(this);
		balanceButton.setOnClickListener(this);
	}

	public void refreshViews(User expert) {
		// A null user leaves the header unchanged.
		if (expert != null) {
			final ImageLoader il = ImageLoader.getInstance();

			this.expert = expert;
			Teacher teacher = expert.teacher;

			// The counts come from the nested teacher; without one, the count views keep their old
			// text.
			if (teacher != null) {
				// Concatenating with an empty string yields text and avoids the setText(int)
				// overload, which expects a resource id.
				appointCountView.setText("" + teacher.zixunnum);

				goodCountView.setText("" + teacher.like_ratenum);
			}

			// Only http URLs are loaded; anything else leaves the avatar view as it was.
			if (StringUtils.isHttpUrl(expert.avatar)) {
				il.displayImage(expert.avatar, avatarView);
			}

			nameView.setText(expert.nickname);

			UserProfile base = expert.base;

			// The title stays unchanged when the user has no profile.
			if (base != null) {
				titleView.setText(base.honor);
			}
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// One intent is built up front and gets a target class only for a matching button id.
		Intent intent = new Intent();
		switch (id) {
		case R.id.btn_promote:
			intent.setClass(getContext(), ArticleActivity.class);
			// The article screen always receives this fixed id string.
			intent.putExtra("id", "100308591");
            getContext().startActivity(intent);
			break;
		case R.id.btn_my_appoint:
			intent.setClass(getContext(), MyOrderListActivity.class);
			getContext().startActivity(intent);
			break;
		case R.id.btn_balance:
			intent.setClass(getContext(), MyBalanceActivity.class);
			getContext().startActivity(intent);
			break;
		}
	}
}
