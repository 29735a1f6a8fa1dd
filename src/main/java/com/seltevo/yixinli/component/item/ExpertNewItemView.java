/*
 * Expert card built from a Teacher: a cover image, the consultation count, an optional good-rate
 * block, the brief, and the avatar, nickname, honor and city from the teacher's user; tapping it
 * opens the user's detail screen as a teacher.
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
import com.seltevo.yixinli.activity.UserDetailsNewActivity;
import com.seltevo.yixinli.model.Teacher;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.model.UserProfile;
import com.seltevo.yixinli.app.utils.StringUtils;

public class ExpertNewItemView extends RelativeLayout implements android.view.View.OnClickListener {
	private ImageView avatarView = null;
	private ImageView imageView = null;
	private TextView nameView = null;
	private TextView titleView = null;
	private TextView introView = null;

	private View cityLayout = null;
	private TextView cityView = null;

	private View appointLayout = null;
	private TextView appointCountView = null;

	private View goodLayout = null;
	private TextView goodCountView = null;

	/**
	 * Teacher last passed to refreshViews; onClick reads its user.
	 */
	private Teacher expert = null;

	private LayoutInflater inflater = null;

	public ExpertNewItemView(Context context, Teacher expert) {
		super(context);
		initViews();
		refreshViews(expert);
	}

	private void initViews() {
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.item_expert_new, this, true);

		imageView = (ImageView) findViewById(R.id.image);
		avatarView = (ImageView) findViewById(R.id.avatar);
		nameView = (TextView) findViewById(R.id.name);
		titleView = (TextView) findViewById(R.id.chenghao);
		introView = (TextView) findViewById(R.id.intro);

		cityLayout = findViewById(R.id.city_ll);
		cityView = (TextView) findViewById(R.id.expert_city);
		appointLayout = findViewById(R.id.appoint_ll);
		appointCountView = (TextView) findViewById(R.id.appoint_count);

		goodLayout = findViewById(R.id.good_ll);
		goodCountView = (TextView) findViewById(R.id.good_count);

		setOnClickListener(this);
	}

	public void refreshViews(Teacher expert) {
		// A null teacher keeps the card as it was.
		if (expert != null) {
			final ImageLoader il = ImageLoader.getInstance();

			this.expert = expert;
			// The cover and the avatar load only for http URLs; otherwise the image views keep
			// their previous content.
			if (StringUtils.isHttpUrl(expert.cover)) {
				il.displayImage(expert.cover, imageView);
			}
			// The consultation count is shown even when it is 0.
			appointCountView.setText("" + expert.zixunnum);
			// The rate block needs at least one consultation, a like_ratenum of 3 or more and a
			// positive rate_percent; for example, zixunnum 5, like_ratenum 2 and rate_percent 90
			// hide it.
			if (expert.zixunnum > 0 && expert.like_ratenum >= 3 && expert.rate_percent > 0) {
				goodLayout.setVisibility(View.VISIBLE);
				goodCountView.setText("" + expert.rate_percent);
			} else {
				goodLayout.setVisibility(View.GONE);
			}

			introView.setText(expert.brief);

			User user = expert.user;

			if (user != null) {
				if (StringUtils.isHttpUrl(user.avatar)) {
					il.displayImage(user.avatar, avatarView);
				}

				nameView.setText(user.nickname);

				// Honor and city both come from the user's profile; without one, both views keep
				// their previous text.
				UserProfile base = user.base;

				if (base != null) {
					titleView.setText(base.honor);
				}
				
				if (user.base != null) {
					cityView.setText(user.base.city);
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();

		if (expert != null) {
			User user = expert.user;

			if (user != null) {
				// Besides the id, the detail screen receives the nickname and isteacher set to
				// true.
				Intent intent = new Intent();
				intent.setClass(getContext(), UserDetailsNewActivity.class);
				intent.putExtra("id", user.id);
				intent.putExtra("username", user.nickname);
				intent.putExtra("isteacher", true);
				getContext().startActivity(intent);
			}
		}
	}
}
