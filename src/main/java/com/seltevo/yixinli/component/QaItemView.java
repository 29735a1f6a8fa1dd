/*
 * Shows one Question as a list row. The constructor inflates item_qa into this layout, looks up
 * its child views once, and setModel fills them. A question without a user shows the help prompt
 * with fixed texts and icon and the answer area. A question with a user shows avatar, nickname,
 * creation time, category and comment count. setModel can rebind the row to another question and
 * stores the model as the view's tag; QaUserClickListener reads the model at click time.
 */
package com.seltevo.yixinli.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Question;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.app.utils.StringUtils;

public class QaItemView extends RelativeLayout {
	Question model;
	private ImageView avatarView;
	private TextView nameView;
	private TextView timeView;
	private TextView contentView;
	private TextView typeView;
	private TextView commentCountView;
	private LinearLayout answerLayout = null;
	private RelativeLayout typeCommentLayout = null;

	public QaItemView(Context context, Question qa) {
		super(context);
		this.model = qa;
		initViews();
	}

	private void initViews() {
		final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view makes the inflated views its children, so the lookups below find
		// them.
		inflater.inflate(R.layout.item_qa, this, true);

		avatarView = (ImageView) findViewById(R.id.image);
		avatarView.setOnClickListener(new QaUserClickListener(this));
		nameView = (TextView) findViewById(R.id.name);
		timeView = (TextView) findViewById(R.id.time);
		contentView = (TextView) findViewById(R.id.content);
		typeView = (TextView) findViewById(R.id.type_text);
		commentCountView = (TextView) findViewById(R.id.comment_count);
		answerLayout = (LinearLayout) findViewById(R.id.answer_layout);
		typeCommentLayout = (RelativeLayout) findViewById(R.id.type_comment);
		setModel(model);
	}

	public Question getModel() {
		return model;
	}

	public void setModel(Question qa) {
		this.model = qa;
		// A null model is stored but leaves earlier texts and the tag as they were.
		if (model == null) {
			return;
		}
		final User user = model.user;
		if (contentView != null) {
			contentView.setText(model.content);
		}
		if (user == null) {
			// Both layouts are used without null checks, so item_qa must define them.
			answerLayout.setVisibility(View.VISIBLE);
			typeCommentLayout.setVisibility(View.GONE);
			if (nameView != null) {
				nameView.setText(getResources().getString(R.string.for_help));
			}
			if (timeView != null) {
				timeView.setText(getResources().getString(R.string.someone_ask_you_a_question));
			}
			if (avatarView != null) {
				avatarView.setImageResource(R.drawable.qa_help);
			}
			setTag(model);
		} else {
			answerLayout.setVisibility(View.GONE);
			typeCommentLayout.setVisibility(View.VISIBLE);
			if (avatarView != null) {
				ImageLoader imageLoader = ImageLoader.getInstance();
				String avatarUrl = null;
				if (user != null) {
					avatarUrl = user.avatar;
					// An avatar that isn't an http URL loads nothing, so a rebound row keeps its
					// previous image.
					if (StringUtils.isHttpUrl(avatarUrl)) {
						imageLoader.displayImage(avatarUrl, avatarView);
					}
				}
			}
			if (nameView != null && user != null) {
				nameView.setText(user.nickname);
			}
			if (timeView != null) {
				timeView.setText(model.created);
			}

			if (typeView != null) {
				if (model.category != null) {
					typeView.setText(model.category.name);
				}
			}
			if (commentCountView != null) {
				commentCountView.setText(model.commentnum + "");
			}

			setTag(model);
		}
	}

}
