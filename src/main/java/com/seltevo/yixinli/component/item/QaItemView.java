/*
 * A list row showing one of a user's answers: the question title, the answer text, the like count
 * and the comment count. The constructor inflates the layout into the row and then fills it from
 * the QuestionNote; refreshViews can later show another item in the same row. Tapping the row
 * opens the question details screen with the question's id, and the like button shares the same
 * listener.
 */
package com.seltevo.yixinli.component.item;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.QuestionDetailsActivity;
import com.seltevo.yixinli.model.Question;
import com.seltevo.yixinli.model.QuestionNote;

//问答列表项，在个人页中显示。
public class QaItemView extends RelativeLayout implements View.OnClickListener {
	private TextView questionTitleView = null; 
	private TextView answerView = null;
	private View likeButton = null;
	private TextView likeCountView = null;
	private TextView commentCountView = null;
	/**
	 * The last item given to refreshViews; onClick reads its question.
	 */
	private QuestionNote item = null;
	
	public QaItemView(Context context, QuestionNote item) {
		super(context);
		initViews();
		refreshViews(item);
	}
	
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.item_user_details_qa, this, true);
		questionTitleView = (TextView) findViewById(R.id.question_title);
		answerView = (TextView) findViewById(R.id.answer);
		likeButton = findViewById(R.id.btn_like);
		likeCountView = (TextView) findViewById(R.id.like_count);
		commentCountView = (TextView) findViewById(R.id.comment_count);
		//问题列表项目的操作项都响应点击事件。
		likeButton.setOnClickListener(this);
		setOnClickListener(this);
	}
	
	public void refreshViews(QuestionNote item) {
		// A null item leaves the current texts and the stored item unchanged.
		if (item != null) {
			this.item = item;
			Question question = item.question;
			if (question != null) {
				questionTitleView.setText(question.title);
			}
			else
				questionTitleView.setText("");
			answerView.setText(item.content);
			likeCountView.setText("" + item.votenum);
			commentCountView.setText("" + item.replynum);
		}
	}

	//各个操作响应点击事件。
	@Override
	public void onClick(View view) {
		//用户点击的对象。
		switch (view.getId()) {
		//点赞按钮
		case R.id.btn_like:
			break;
		//列表项：打开问题及所有回答进行查看
		default:
			// Answers without a question open nothing.
			if (item.question != null) {
				Intent intent = new Intent(getContext(),
						QuestionDetailsActivity.class);
				intent.putExtra("question_id", item.question.id);
				getContext().startActivity(intent);

			}
			break;
		}
		
	}
	
}
