/*
 * Walks the user through a test's questions one at a time, records each chosen answer and finally
 * posts the answers as a result. Questions are requested for the "id" extra, and the test passed
 * as "test" decides the flow: for type "jump" each choice names its next question through qid,
 * otherwise questions run in list order. currentIndex, questions, answerHistory and the navigation
 * methods have package access for the handler and choice-listener classes built with this
 * activity. The previous button rewinds through answerHistory, and the result button sends either
 * the last choice id or all ids joined by commas.
 */
package com.seltevo.yixinli.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.QuestionChoice;
import com.seltevo.yixinli.model.Survey;
import com.seltevo.yixinli.model.TestSummary;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试提问 - 问卷调查
 */
public class TestQuestionActivity extends BaseActivity implements View.OnClickListener {

	private View backButton = null;
	private TextView indexView = null;
	private TextView totalView = null;
	private ProgressBar progressBar  = null;
	private TextView contentView = null;
	LinearLayout choicesLayout = null;
	View viewResultButton = null;
	private View preButton = null;
	private ImageView imageView = null;
	
	private String testId = null;
	TestSummary test = null;
	List<Survey> questions = new ArrayList<>();
	/**
	 * Position in questions of the question on screen, not its id or its own index field.
	 */
	int currentIndex = 0;

	private LayoutInflater inflater = null;
	/**
	 * Chosen answers in the order given; the previous button removes entries from its end.
	 */
	List<QuestionChoice> answerHistory = new ArrayList<>();

	private AlertDialog exitDialog = null;
	private ImageLoader imageLoader = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_question);
		
		inflater = getLayoutInflater();
		imageLoader = ImageLoader.getInstance();
		
		initViews();
		loadData();
	}
	
	private void initViews() {
		backButton = findViewById(R.id.btn_back);
		indexView = (TextView) findViewById(R.id.question_index);
		totalView = (TextView) findViewById(R.id.question_total);
		progressBar = (ProgressBar) findViewById(R.id.page_question_pb);
		contentView = (TextView) findViewById(R.id.question_content);
		choicesLayout = (LinearLayout) findViewById(R.id.choices);
		viewResultButton = findViewById(R.id.btn_view_result);
		preButton = findViewById(R.id.btn_pre);
		imageView = (ImageView) findViewById(R.id.question_image);
		
		backButton.setOnClickListener(this);
		viewResultButton.setOnClickListener(this);
		preButton.setOnClickListener(this);
	}

	private void loadData() {
		Intent intent = getIntent();
		testId = intent.getStringExtra("id");
		test = (TestSummary) intent.getSerializableExtra("test");
		if (testId != null) {
			appService.getTestQuestionList(testId, new TestQuestionLoadHandler(this));
		}
	}
	
	private void loadTestDetail(String id) {
		appService.getTestDetail(id, new TestQuestionInfoHandler(this));
	}

	void showQuestion(int index) {
		
		// -1 means no test is known yet, so the test detail is requested instead of showing a
		// question.
		if (index == -1) {
			loadTestDetail(testId);
		} else {
			Survey question = questions.get(index);
			if (question != null) {
				// Numbering on screen is 1-based and progress is a percentage: index 2 of 5
				// questions gives 3 * 100 / 5 = 60.
				indexView.setText((index + 1) + "");
				totalView.setText(questions.size() + "");
				int progress = (index + 1) * 100 / questions.size();
				progressBar.setProgress(progress);
				contentView.setText(question.title);
				// The previous button follows the question's own index field, not its position in
				// the list.
				if (question.index > 1) {
					preButton.setVisibility(View.VISIBLE);
				} else {
					preButton.setVisibility(View.GONE);
				}
				/** image **/
				if (StringUtils.isHttpUrl(question.cover)) {
					imageView.setVisibility(View.VISIBLE);
					imageLoader.displayImage(question.cover, imageView);
				} else {
					imageView.setVisibility(View.GONE);
				}
				/* choices */
				if (question.choice != null) {
					List<QuestionChoice> choices = question.choice;
					int count = choices.size();
					// Choices from the previous question are cleared first, because the same
					// layout is refilled for each question.
					choicesLayout.removeAllViews();
					// Dividers are 1 pixel high and go only between choices, none after the last.
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
					for (int i = 0; i < count; i++) {
						QuestionChoice choice = choices.get(i);
						View choiceView = inflater.inflate(R.layout.item_test_question_choise, null);
						choiceView.setOnClickListener(choiceClickListener);
						// The tag carries the choice, so the single shared click listener can tell
						// which one was picked.
						choiceView.setTag(choice);
						choicesLayout.addView(choiceView);
						if (i < count - 1) {
							View viewLine = new View(this);
							viewLine.setLayoutParams(lp);
							viewLine.setBackgroundColor(getResources().getColor(R.color.divider_2));
							choicesLayout.addView(viewLine);
						}
						TextView choiceTv = (TextView) choiceView.findViewById(R.id.choise_content);
						// Labels run from A to L, so a question can offer at most twelve choices.
						choiceTv.setText(optionLabels[i] + choice.title);
					}
				}
			}
		}
	}
	/* end of show question */

	private int findCurrentIndex() {
		// Gives the position of the question the latest answer belongs to, or -1 when no question
		// has that id; answerHistory must hold at least one answer.
		QuestionChoice lastChoice = answerHistory.get(answerHistory.size() - 1);
		int count = questions.size();
		int nextIndex = -1;
		for (int i = 0; i < count; i++) {
			if (questions.get(i).id == lastChoice.questionId) {
				nextIndex = i;
				break;
			} 
		}

		return nextIndex;
	}
	
	/**
	 * Gives where to go after a choice on the question at currentIndex and toggles the result
	 * button. Jump tests: a positive qid moves to the question with that id, or to the last
	 * question if none matches; a qid of 0 or less ends the test and keeps the index. Other tests
	 * advance by one until the last position, where the index stays and the result button shows.
	 * Without a test the result is -1.
	 */
	final int nextQuestionIndex(QuestionChoice choice, int currentIndex) {
		int nextIndex = currentIndex;
		if (test != null) {
			if (test.type.equals("jump")) {
				/* test type is jump for skipping */
				if (choice.qid > 0) {
					// next
					viewResultButton.setVisibility(View.GONE);
					nextIndex = questions.size() - 1;
					int count = questions.size();
					for (int i = 0; i < count; i++) {
						if (questions.get(i).id == choice.qid) {
							nextIndex = i;
							break;
						}
					}
				} else {
					// end
					viewResultButton.setVisibility(View.VISIBLE);
				}
			} else if (currentIndex == questions.size() - 1) {
				/* test type has no jump for skipping */
				// end
				viewResultButton.setVisibility(View.VISIBLE);
			} else {
				// next
				viewResultButton.setVisibility(View.GONE);
				nextIndex = currentIndex + 1;
			}
		} else {
			nextIndex = -1;
		}
		return nextIndex;
	}
	
	private final String[] optionLabels = new String[] {
		"A、", "B、", "C、","D、","E、","F、",
		"G、", "H、", "I、","J、","K、","L、"
	};

	private View.OnClickListener choiceClickListener = new TestQuestionOptionClickListener(this);
	/* end of choice click */

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_back:
			/* exit test question */
			if(exitDialog==null) {
				// Built once; its ok and cancel buttons route back into this onClick.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				View dialogView = getLayoutInflater().inflate(R.layout.dialog_exit_test_confirm, null);
				dialogView.findViewById(R.id.btn_ok).setOnClickListener(this);
				dialogView.findViewById(R.id.btn_cancel).setOnClickListener(this);
				builder.setView(dialogView);
				exitDialog = builder.create();
			}
			exitDialog.show();
			break;
		case R.id.btn_cancel:
			exitDialog.dismiss();
			break;
		case R.id.btn_ok:
			onBackPressed();
			break;
		case R.id.btn_pre:
			/* back choose questsion */
			int nextIndex = findCurrentIndex();
			// If the latest answer belongs to the question on screen, it is dropped and the lookup
			// is repeated. Example: answers for positions 0, 1 and 2 with position 2, the last, on
			// screen: the lookup gives 2, so that answer goes and the next lookup gives 1.
			// Position 1 is shown and its answer is removed too, so it can be answered again. With
			// position 2 showing and answers only for 0 and 1, the lookup gives 1 directly.
			if (nextIndex == currentIndex) {
				answerHistory.remove(answerHistory.size() - 1);
				nextIndex = findCurrentIndex();
			}
			currentIndex = nextIndex;
			answerHistory.remove(answerHistory.size() - 1);
			// Going back always hides the result button until the flow ends again.
			viewResultButton.setVisibility(View.GONE);
			showQuestion(currentIndex);
			break;
		case R.id.btn_view_result:
			/* finish test question */
			submitResult();
			break;
		}
	}
	/* end of on click */
	
	private void submitResult() {
		// Stays empty when test is null, and the empty string is still posted.
		String resultContent = "";
		/* if jump type */
		if (test != null) {
			// Jump tests send only the last choice's id; others send every id in answer order, so
			// ids 11, 12 and 13 give 11,12,13. Both paths need at least one recorded answer.
			if (test.type.equals("jump")) {
				int count = answerHistory.size();
				QuestionChoice choice = answerHistory.get(count - 1);
				resultContent = choice.id;
			} else {
				int count = answerHistory.size();
				for (int i = 0; i < count; i++) {
					QuestionChoice choice = answerHistory.get(i);
					if (i == 0)
						resultContent = resultContent + choice.id;
					else 
						resultContent = resultContent + "," + choice.id;
				}
			}
		}
		
		String token = AppHelper.getToken();
		appService.postTestResult(testId, resultContent, token, new TestQuestionSubmitHandler(this));
	}

}
