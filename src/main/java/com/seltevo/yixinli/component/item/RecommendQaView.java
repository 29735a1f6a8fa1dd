/*
 * Shows one QuestionSummary as title, answerer nickname and answer count. There is no
 * refreshViews: the constructor stores the model and initViews binds it once, so different content
 * needs a new view. The class never registers itself as a click listener.
 */
package com.seltevo.yixinli.component.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.QuestionSummary;

/**
 * 精彩回答的item
 * 
 */
public class RecommendQaView extends RelativeLayout implements View.OnClickListener {

	private TextView titleText = null;
	private TextView answerNameText = null;
	private TextView answerCountText = null;

	private QuestionSummary qa = null;

	public RecommendQaView(Context context, QuestionSummary qa) {
		super(context);
		// Must be assigned before initViews, which reads qa to fill the texts.
		this.qa = qa;
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.item_recommend_qa, this, true);

		titleText = (TextView) findViewById(R.id.title);
		answerNameText = (TextView) findViewById(R.id.answer_name);
		answerCountText = (TextView) findViewById(R.id.answer_count);
		if (qa != null) {
			titleText.setText(qa.title);
			// A missing user leaves the answerer name empty.
			if (qa.user != null) {
				answerNameText.setText(qa.user.nickname);
			}
			// answernum is turned into a String for display.
			answerCountText.setText(qa.answernum + "");
		}

		afterInit();
	}

	private void afterInit() {

	}

	@Override
	public void onClick(View v) {
	}
}
