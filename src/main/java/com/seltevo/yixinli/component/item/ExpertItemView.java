/*
 * List row for an expert: it fills the avatar, name, brief and the want-ask, article and answer
 * counters from a Teacher and its User, hides each counter that is not positive, and opens the
 * user's detail screen when the row is tapped.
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
import com.seltevo.yixinli.model.UserCounter;
import com.seltevo.yixinli.app.utils.StringUtils;

public class ExpertItemView extends RelativeLayout implements android.view.View.OnClickListener {
	private ImageView avatarView = null;
	private View askLayout = null;
	private TextView askCountView = null;
	private TextView nameView = null;
	private View answerArticleLayout = null;
	private TextView articleCountView = null;
	private View articleCountIcon = null;
	private TextView answerCountView = null;
	private View answerCountIcon = null;
	private TextView briefView = null;

	/**
	 * Teacher shown by the row; onClick reads its user to open the detail screen.
	 */
	private Teacher expert = null;

	private LayoutInflater inflater = null;

	public ExpertItemView(Context context, Teacher expert) {
		super(context);
		initViews();
		refreshViews(expert);
	}

	private void initViews() {
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with attachToRoot true makes the layout's children direct content of this
		// view, so the findViewById calls below resolve.
		inflater.inflate(R.layout.item_expert, this, true);

		avatarView = (ImageView) findViewById(R.id.avatar);
		askLayout = (View) findViewById(R.id.want_ask_layout);
		askCountView = (TextView) findViewById(R.id.want_ask_count);
		nameView = (TextView) findViewById(R.id.name);
		answerArticleLayout = (View) findViewById(R.id.article_answer_count_layout);
		articleCountView = (TextView) findViewById(R.id.article_count);
		articleCountIcon = (View) findViewById(R.id.ic_expert_article_count);
		answerCountView = (TextView) findViewById(R.id.answer_count);
		answerCountIcon = (View) findViewById(R.id.ic_expert_answer_count);
		briefView = (TextView) findViewById(R.id.info);

		// The whole row, not a child view, is the click target.
		setOnClickListener(this);
	}

	public void refreshViews(Teacher expert) {
		// A null teacher leaves all views as they were.
		if (expert != null) {
			this.expert = expert;
			if (expert.xiangzixunnum > 0) {
				askLayout.setVisibility(View.VISIBLE);
				// Concatenating with an empty string turns the int into text; the int alone would
				// select setText(int), which takes a string resource id.
				askCountView.setText("" + expert.xiangzixunnum);
			} else {
				askLayout.setVisibility(View.GONE);
			}

			User user = expert.user;
			if (user != null) {
				// Non-http avatars are skipped, leaving the image view with whatever it showed
				// before.
				if (StringUtils.isHttpUrl(user.avatar)) {
					ImageLoader.getInstance().displayImage(user.avatar, avatarView);
				}

				nameView.setText(user.nickname);

				UserCounter counter = user.counter;
				// With no counter, the article and answer views keep their previous visibility and
				// text.
				if (counter != null) {
					if (counter.articlenum > 0) {
						articleCountIcon.setVisibility(View.VISIBLE);
						articleCountView.setVisibility(View.VISIBLE);
						articleCountView.setText("" + counter.articlenum);
					} else {
						articleCountIcon.setVisibility(View.GONE);
						articleCountView.setVisibility(View.GONE);
					}

					if (counter.answernum > 0) {
						answerCountIcon.setVisibility(View.VISIBLE);
						answerCountView.setVisibility(View.VISIBLE);
						answerCountView.setText("" + counter.answernum);
					} else {
						answerCountIcon.setVisibility(View.GONE);
						answerCountView.setVisibility(View.GONE);

					}

					// The shared layout hides only when both counts are at most 0; for example,
					// articlenum 0 and answernum 3 hide the article pair but keep the layout and
					// the answer pair visible.
					if (counter.articlenum <= 0 && counter.answernum <= 0) {
						answerArticleLayout.setVisibility(View.GONE);
					} else {
						answerArticleLayout.setVisibility(View.VISIBLE);
					}
				}
			}

			briefView.setText(expert.brief);
		}

	}

	@Override
	public void onClick(View view) {
		int id = view.getId();

		// Taps do nothing until a teacher with a user has been set.
		if (expert != null) {
			User user = expert.user;

			if (user != null) {
				Intent intent = new Intent();
				intent.setClass(getContext(), UserDetailsNewActivity.class);
				intent.putExtra("id", user.id);
				getContext().startActivity(intent);
			}
		}
	}
}
