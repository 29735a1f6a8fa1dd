/*
 * Shows the current user's questions and answers in two pull-to-refresh XListViews, one for each
 * tab of a radio group. When a user is found, onCreate requests the first page of both lists at
 * once, so switching tabs shows data that is already loaded. Each list has its own adapter,
 * refresh listener, item-click listener and response handler, and the handlers receive the refresh
 * flag. MyQuestionsTabCheckListener handles tab changes, and updateBlankText picks the empty-state
 * text from the checked radio.
 */
package com.seltevo.yixinli.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.seltevo.component.XListView;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.MyAnswerListAdapter;
import com.seltevo.yixinli.adapter.QuestionListAdapter;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.model.Answer;
import com.seltevo.yixinli.model.Question;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionsActivity extends BaseActivity
        implements OnClickListener {
    private View titleLayout = null;
    private ImageView btnBack = null;

    private RadioGroup answerGroup = null;
    private RadioButton questionRadio = null;
    private RadioButton answerRadio = null;
    XListView questionList = null;
    XListView answerList = null;

    /**
     * Backing lists shared with the adapters; their sizes give the offsets for load-more.
     */
    List<Question> questions = new ArrayList<Question>();
    List<Answer> answers = new ArrayList<Answer>();
    QuestionListAdapter questionAdapter = null;
    MyAnswerListAdapter answerAdapter = null;

    private final int stateRefresh = 203;
    private final int stateLoadMore = 204;

    private final int tabQuestion = 205;
    private final int tabAnswer = 206;

    User currentUser = null;

    View blankLayout = null;
    private TextView blankTitle = null;

    boolean showQuestions = true;
    int currentTab = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_questions);

        this.initViews();
        this.loadCurrentUserContent();
    }

    private void initViews() {
        titleLayout = this.findViewById(R.id.title_layout);
        btnBack = (ImageView) this.findViewById(R.id.btn_back);

        answerGroup = (RadioGroup) this.findViewById(R.id.question_answer_group);
        questionRadio = (RadioButton) this.findViewById(R.id.question_radio);
        answerRadio = (RadioButton) this.findViewById(R.id.answer_radio);

        questionList = (XListView) this.findViewById(R.id.my_question_list);
        // Each adapter wraps the same list instance that the matching load method measures.
        this.questionAdapter = new QuestionListAdapter(this, this.questions);
        questionList.setAdapter(questionAdapter);

        questionList.setPullRefreshEnable(true);
        questionList.setPullLoadEnable(true);
        questionList.setScrollbarFadingEnabled(true);
        questionList.setXListViewListener(new MyQuestionsRefreshListener(this));

        answerList = (XListView) this.findViewById(R.id.my_answer_list);
        this.answerAdapter = new MyAnswerListAdapter(this, this.answers);
        answerList.setAdapter(answerAdapter);

        answerList.setPullRefreshEnable(true);
        answerList.setPullLoadEnable(true);
        answerList.setScrollbarFadingEnabled(true);
        answerList.setXListViewListener(new MyAnswersRefreshListener(this));

        // Tab changes go to MyQuestionsTabCheckListener, which is bound to this activity.
        answerGroup.setOnCheckedChangeListener(new MyQuestionsTabCheckListener(this));

        blankLayout = findViewById(R.id.blank_layout);
        blankTitle = (TextView) findViewById(R.id.blank_title);
        // Called after the radios are bound, because updateBlankText reads questionRadio's checked
        // state.
        this.updateBlankText();

        btnBack.setOnClickListener(this);
        // The listener fields are initialized when the activity object is constructed, before
        // onCreate runs, so they are non-null here.
        questionList.setOnItemClickListener(this.questionItemClickListener);
        answerList.setOnItemClickListener(this.answerItemClickListener);
        titleLayout.setOnClickListener(this);
    }

    private void loadCurrentUserContent() {
        this.currentUser = MyApplication.getInstance().getCurrentUser();
        // Without a current user neither request goes out and both lists stay empty.
        if (currentUser != null) {
            // Both lists start at offset 0. The two requests are independent and may finish in
            // either order.
            showQuestions = true;
            //tabQuestion
            this.loadQuestions(true, currentUser.id);
            //tabAnswer
            this.loadAnswers(true, currentUser.id);
        }
    }

    /**
     * Offset is 0 on a refresh and otherwise the number of questions held; for example, 30
     * questions gives offset 30 with limit 10.
     */
    final void loadQuestions(final boolean isRefresh, String userId) {
        int offset = 0;
        int size = questions.size();

        if (isRefresh) {
            offset = 0;
        } else {
            offset = size;
        }
        String token = AppHelper.getToken();

        int limit = 10;
        ApiClient.getMyQuestionList(userId, token, offset, limit, new QuestionListResponseHandler(this, isRefresh));
    }

    /**
     * Same paging rule as loadQuestions but counted on answers, so the two tabs page
     * independently.
     */
    final void loadAnswers(final boolean isRefresh, String userId) {
        int offset = 0;
        int size = answers.size();

        if (isRefresh) {
            offset = 0;
        } else {
            offset = size;
        }
        String token = AppHelper.getToken();

        int limit = 10;
        ApiClient.getMyAnswerList(userId, token, offset, limit, new AnswerListResponseHandler(this, isRefresh));
    }

    /**
     * Stops the indicators on both lists, whichever tab asked for data.
     */
    protected void stopLoading() {
        questionList.stopLoadMore();
        questionList.stopRefresh();
        answerList.stopLoadMore();
        answerList.stopRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.title_layout:
            	this.handleBackPress();
            	break;
            default:
                break;
        }
    }

    final void updateBlankText() {
        // The text follows the checked radio: the question text when questionRadio is checked, and
        // the answer text in any other state.
        if (questionRadio.isChecked()) {
            blankTitle.setText(getResources().getString(R.string.blank_my_question));
        } else {
            blankTitle.setText(getResources().getString(R.string.blank_my_answer));
        }
    }

    /**
     * Created at construction, like the handler below, so each holds this activity from the start.
     */
    private AdapterView.OnItemClickListener questionItemClickListener = new MyQuestionsItemClickListener(this);


    private AdapterView.OnItemClickListener answerItemClickListener = new MyAnswersItemClickListener(this);


    Handler handler = new MyQuestionsHandler(this);


    @Override
    protected void onBackConfirmed() {
        // Scrolls whichever list is visible back to the top; if neither list is visible, nothing
        // happens.
        if (this.questionList.getVisibility() == View.VISIBLE) {
            this.questionList.smoothScrollToPosition(0);
        } else if (this.answerList.getVisibility() == View.VISIBLE) {
            this.answerList.smoothScrollToPosition(0);
        }
    }
}
