/*
 * Runs one timed questionnaire for the test id passed in the intent. It loads the question list
 * and shows one question at a time as a tappable choice list, a free-text box or a score slider.
 * Answers go into the parallel answers and selectedChoices lists, one entry per question, aligned
 * with questionIndex. Choice taps advance on their own after a short delay, text and slider
 * questions use the next button, and the previous button rolls both lists back one step. A
 * one-second countdown runs while the screen is resumed and closes it when time runs out. The
 * result button turns the answers into per-question models and posts them, and a crash event saves
 * progress so the next load of the same test can resume it.
 */
package com.seltevo.yixinli.app.activity.test;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.kennyc.view.MultiStateView;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.BaseActivity;
import com.seltevo.yixinli.app.activity.TestSpecificationActivity;
import com.seltevo.yixinli.app.activity.webview.test.CepingResultWebViewActivity;
import com.seltevo.yixinli.app.api.request.ApiRequestListener;
import com.seltevo.yixinli.app.api.request.ApiResponse;
import com.seltevo.yixinli.app.api.request.manager.ApiRequestManager;
import com.seltevo.yixinli.app.api.request.manager.callback.ApiCallback;
import com.seltevo.yixinli.app.context.AppContextCache;
import com.seltevo.yixinli.app.event.CrashEvent;
import com.seltevo.yixinli.app.event.EventBusHelper;
import com.seltevo.yixinli.app.event.TestFinishEvent;
import com.seltevo.yixinli.app.model.test.CepingAnswerModel;
import com.seltevo.yixinli.app.model.test.CepingChoiceModel;
import com.seltevo.yixinli.app.model.test.CepingQuestionListModel;
import com.seltevo.yixinli.app.model.test.CepingQuestionModel;
import com.seltevo.yixinli.app.model.test.CepingRecordModel;
import com.seltevo.yixinli.app.model.test.PostCepingModel;
import com.seltevo.yixinli.app.sdk.analytics.Analytics;
import com.seltevo.yixinli.app.utils.ActivityStack;
import com.seltevo.yixinli.app.utils.CollectionUtils;
import com.seltevo.yixinli.app.utils.EditTextUtils;
import com.seltevo.yixinli.app.utils.FlagUtils;
import com.seltevo.yixinli.app.utils.StringUtils;
import com.seltevo.yixinli.app.utils.ToastUtils;
import com.seltevo.yixinli.app.utils.image.ImageLoader;
import com.seltevo.yixinli.app.utils.thread.ThreadUtils;
import com.seltevo.yixinli.app.view.ScaleImageView;
import com.seltevo.yixinli.app.view.TitleBarView;
import com.seltevo.yixinli.app.view.dialog.CommonDialogBuilder;
import com.seltevo.yixinli.app.view.dialog.ConfirmDialog;
import com.seltevo.yixinli.app.view.dialog.callback.DialogCallback;
import com.seltevo.yixinli.app.view.scrollview.ObservableScrollView;
import com.seltevo.yixinli.app.view.seekbar.BubbleSeekBar;
import com.seltevo.yixinli.http.TestDataApi;
import com.seltevo.yixinli.model.TestModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CepingQuestionActivity extends BaseActivity {

    /**
     * Submit callback, built on the first submission and reused afterwards. Its onFinish
     * re-enables the result button and clears isSubmitting.
     */
    private ApiRequestListener submitRequest;
    @Bind(R.id.tbv_title)
    TitleBarView mTbvTitle;
    @Bind(R.id.tv_question_index)
    TextView mTvQuestionIndex;
    @Bind(R.id.tv_question_total)
    TextView mTvQuestionTotal;
    @Bind(R.id.pd_question)
    ProgressBar mPdQuestion;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.siv_question_image)
    ScaleImageView mSivQuestionImage;
    @Bind(R.id.tv_question_content)
    TextView mTvQuestionContent;


    @Bind(R.id.ll_choices_layout)
    LinearLayout mLlChoicesLayout;

    @Bind(R.id.btn_pre)
    LinearLayout mBtnPre;

    @Bind(R.id.btn_result)
    TextView mBtnResult;

    @Bind(R.id.ll_btns_layout)
    LinearLayout mLlBtnsLayout;

    @Bind(R.id.sv_content)
    ObservableScrollView mSvContent;

    @Bind(R.id.msv_view)
    MultiStateView mMsvView;
    @Bind(R.id.et_answer)
    EditText mEtAnswer;
    @Bind(R.id.ll_seekbar_layout)
    LinearLayout mLlSeekbarLayout;
    @Bind(R.id.btn_next)
    LinearLayout mBtnNext;
    @Bind(R.id.tv_seek_left)
    TextView mTvSeekLeft;
    @Bind(R.id.tv_seek_right)
    TextView mTvSeekRight;
    @Bind(R.id.bubble_seek_bar_score)
    BubbleSeekBar mBubbleSeekBarScore;

    /**
     * Intent keys that start fills and loadExtras reads back.
     */
    public static final String EXTRA_TEST_ID = "extra_test_id";
    private String testId = null;
    public static final String EXTRA_TEST_MODEL = "extra_test_model";
    private TestModel testModel = null;
    private Dialog loadingDialog;
    private boolean isSubmitting;
    private ApiRequestListener loadQuestionsRequest;
    private LayoutInflater layoutInflater = null;
    /**
     * Position of the question on screen. Next, previous, choice taps and the crash restore move
     * it, and both answer lists are trimmed or extended to match it.
     */
    private int questionIndex = 0;
    private List<CepingQuestionModel>
            questions = new ArrayList<>();
    /**
     * One answer per question already passed, in question order, so answers.get(i) belongs to
     * questions.get(i) when the submission models are built.
     */
    private List<CepingChoiceModel> answers = new ArrayList<>();
    /**
     * Normally a copy of answers. previousQuestion briefly keeps one extra entry at questionIndex
     * so showQuestion can restore the earlier answer, then resets it. The progress label and bar
     * count its size.
     */
    private List<CepingChoiceModel>
            selectedChoices = new ArrayList<>();
    private CepingQuestionListModel questionListModel;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds left, set from the list's timeout on load and lowered by one per tick. stopTimer
     * leaves it alone, so a paused test resumes from the same value.
     */
    private int remainingSeconds = 0;
    private CepingQuestionModel currentQuestion;
    private ImageLoader imageLoader = null;

    /**
     * Launches the screen with the test model and id as extras. An empty id makes loadQuestions
     * return without loading anything.
     */
    public static void start(Context context, TestModel testModel, String testId) {
        Intent intent = new Intent(context, CepingQuestionActivity.class);
        intent.putExtra(EXTRA_TEST_MODEL, testModel);
        intent.putExtra(EXTRA_TEST_ID, testId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceping_question);
        // Views must be bound before bindListeners touches them.
        ButterKnife.bind(this);

        // showQuestion inflates choice rows and loads cover images through these two, so they are
        // set before any question can render.
        layoutInflater = getLayoutInflater();
        imageLoader = ImageLoader.getInstance();
        // Extras are read before loadQuestions, which returns early when there is no test id.
        loadExtras();
        bindListeners();
        loadQuestions();
        Analytics.trackEvent(this, "V4.3_测评_访问'答题页'");
    }

    private void loadExtras() {
        Intent intent = getIntent();
        testId = intent.getStringExtra(CepingQuestionActivity.EXTRA_TEST_ID);
        testModel = (TestModel) intent.getSerializableExtra(EXTRA_TEST_MODEL);
    }

    private void bindListeners() {
        mTbvTitle.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
        // The reload icon sits in the view for state 1, the state the load callback sets on
        // failure, so tapping it retries the same request.
        mMsvView.getView(1).findViewById(R.id.reload_icon)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadQuestions();
                    }
                });


        mEtAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Next is enabled only while the text box is non-empty. showQuestion clears the box
            // for each new question, which disables the button again.
            @Override
            public void afterTextChanged(Editable editable) {
                if (StringUtils.isEmpty(editable.toString())) {
                    mBtnNext.setEnabled(false);
                } else {
                    mBtnNext.setEnabled(true);
                }
            }
        });

        // The seek bar corrects its offset on every scroll change, in addition to the delayed call
        // after each render.
        mSvContent.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
                mBubbleSeekBarScore.correctOffset();
            }
        });
    }

    /**
     * Any running timer is cancelled first, so only one countdown ticks at a time.
     */
    private void startTimer() {
        stopTimer();
        timer = new Timer();

        // The task runs on the timer's own thread, so each tick posts its work to the UI thread
        // before touching the count or the views.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, at 125 seconds a tick makes it 124 and shows 02:04. The
                        // colour turns red from 119 down, and the tick that takes the count below
                        // zero finishes the activity.
                        remainingSeconds--;
                        int minutes = remainingSeconds / 60;
                        int seconds = remainingSeconds % 60;

                        String tempMinutes = String.format("%02d", minutes);
                        String tempSeconds = String.format("%02d", seconds);

                        mTvTime.setText("还剩：" + tempMinutes + ":" + tempSeconds);
                        if (remainingSeconds < 0) {
                            finish();
                        } else if (remainingSeconds < 120) {
                            mTvTime.setTextColor(ContextCompat
                                    .getColor(CepingQuestionActivity.this, R.color.red_FE4C6C));
                            EditTextUtils.setDrawable(mTvTime, R.drawable.ic_test_time_select);
                        } else {
                            mTvTime.setTextColor(ContextCompat
                                    .getColor(CepingQuestionActivity.this, R.color.gray_333333));
                            EditTextUtils.setDrawable(mTvTime, R.drawable.ic_test_time);
                        }
                    }
                });
            }
        };

        // A delay of 0 means the first decrement happens as soon as the timer starts, including
        // each restart from onResume.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * A cancelled Timer cannot schedule again, so both references are dropped and startTimer
     * builds new ones.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        timerTask = null;
    }

    /**
     * With no test id this returns without changing the view state.
     */
    private void loadQuestions() {
        if (StringUtils.isEmpty(testId)) {
            return;
        }
        // The callback is built once and reused, so reloads from the error view go through the
        // same handlers.
        if (loadQuestionsRequest == null) {
            loadQuestionsRequest = new ApiCallback(this, this) {
                @Override
                public void onSuccess(ApiResponse response) {
                    super.onSuccess(response);
                    mMsvView.setViewState(0);
                    questionListModel = (CepingQuestionListModel) response.getData();

                    // Questions are appended rather than replaced, and then each question stamps
                    // its id onto its choices.
                    CollectionUtils.addAll(questions, questionListModel.list);
                    for (CepingQuestionModel questionModel : questions) {
                        questionModel.setChoicesQuestionId();
                    }

                    // The first question is shown and the countdown starts from the list's timeout
                    // before any saved progress is applied.
                    questionIndex = 0;
                    showQuestion();
                    remainingSeconds = FlagUtils.toInt(questionListModel.timeout);

                    mTvTime.setVisibility(View.VISIBLE);
                    startTimer();


                    // Restore the progress saved when the app crashed on this test
                    CepingRecordModel recordModel = AppContextCache
                            .getObject("key_ceping_record" + testId, CepingRecordModel.class);
                    // The record is removed as soon as it is read, so it restores only once. It
                    // replaces both answer lists, the position and the remaining time, and the
                    // question is rendered again. The timer reads remainingSeconds on every tick,
                    // so the countdown continues from the restored value.
                    if (recordModel != null) {
                        AppContextCache.remove("key_ceping_record" + testId);

                        answers = recordModel.answers;
                        selectedChoices = recordModel.selectedChoices;
                        questionIndex = recordModel.questionIndex;
                        remainingSeconds = recordModel.remainingSeconds;
                        showQuestion();
                    }
                }

                @Override
                public void onFailure(ApiResponse response) {
                    super.onFailure(response);
                    mMsvView.setViewState(1);
                }
            };
        }

        // Shows state 3 while the request is in flight. Success switches to state 0 and failure to
        // state 1.
        mMsvView.setViewState(3);
        ApiRequestManager.getInstance().getCepingQuestions(testId, loadQuestionsRequest);
    }

    /**
     * Fetches the test model, which submitResult requires before sending. The model is stored only
     * when the response code is 0; a malformed body is only logged and testModel stays null.
     */
    private void loadTestModel(String testId) {
        TestDataApi.getInstance().fetchTestModel(testId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        testModel = JSON.parseObject(response.getString("data"), TestModel.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            // A network failure only shows a toast and dismisses the loading dialog. testModel
            // stays null, so the next render or submit fetches again.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString, JSONObject errorResponse, JSONArray errorResponseArr) {
                ToastUtils.showLong(CepingQuestionActivity.this, getResources().getString(R.string.network_error));
                CepingQuestionActivity.this.dismissLoading();
            }
        });
    }

    /**
     * Renders questions.get(questionIndex) from scratch. It sets the header counts and progress,
     * the button visibility, the input area for the question's type, any answer already recorded
     * at this index, and the cover image. It also retries the test model fetch while that model is
     * missing.
     */
    private void showQuestion() {
        if (testModel == null) {
            loadTestModel(this.testId);
        }
        // With no questions nothing is rendered, but the scroll reset and the delayed seek bar
        // correction below still run.
        if (questions.size() == 0) {
        } else {
            currentQuestion = questions.get(questionIndex);

            if (currentQuestion != null) {

                // The index label and the bar count recorded answers, not the position. With 3
                // answers out of 12 questions the bar gets 3 * 100 / 12 = 25, and integer division
                // rounds down, so 1 of 3 gives 33.
                mTvQuestionIndex.setText(String.valueOf(CollectionUtils.size(selectedChoices)));
                mTvQuestionTotal.setText(String.valueOf(questions.size()));
                int progress = CollectionUtils.size(selectedChoices) * 100 / (questions.size());
                mPdQuestion.setProgress(progress);
                mTvQuestionContent.setText(Html.fromHtml(currentQuestion.title));

                if (questionIndex > 0) {
                    mBtnPre.setVisibility(View.VISIBLE);
                } else {
                    mBtnPre.setVisibility(View.INVISIBLE);
                }

                // Choice questions have no next button because a tap advances on its own. Their
                // result button appears only once isLastQuestionAnswered holds.
                if (!StringUtils.isEqual("TEXT_AREA", currentQuestion.type) && !StringUtils.isEqual
                        ("SLIDER", currentQuestion.type)) {
                    mBtnNext.setVisibility(View.GONE);
                    if (!isLastQuestionAnswered()) {
                        mBtnResult.setVisibility(View.INVISIBLE);
                    } else {
                        mBtnResult.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Text and slider questions show next until the last question, where result
                    // takes its place.
                    if (questionIndex > 0) {
                        mBtnPre.setVisibility(View.VISIBLE);
                    }

                    if (!isLastQuestionAnswered()) {
                        mBtnNext.setVisibility(View.VISIBLE);
                        mBtnResult.setVisibility(View.GONE);
                    } else {
                        mBtnNext.setVisibility(View.GONE);
                        mBtnResult.setVisibility(View.VISIBLE);
                    }
                }

                // All three input areas are hidden and the text is cleared before the one for this
                // type is shown, so nothing from the previous question stays visible.
                mLlChoicesLayout.setVisibility(View.GONE);


                mLlSeekbarLayout.setVisibility(View.GONE);


                mEtAnswer.setVisibility(View.GONE);
                mEtAnswer.setText("");

                // Next starts disabled. For text it waits for typing, but a slider always has a
                // value, so next is enabled at once.
                mBtnNext.setEnabled(false);
                if (StringUtils.isEqual("TEXT_AREA", currentQuestion.type)) {
                    mEtAnswer.setVisibility(View.VISIBLE);
                } else if (StringUtils.isEqual("SLIDER", currentQuestion.type)) {
                    mBtnNext.setEnabled(true);
                    mLlSeekbarLayout.setVisibility(View.VISIBLE);
                    // The slider is set up only when the question has exactly two choices, which
                    // supply its end labels and scores. They are ordered so the lower score sits
                    // on the left: scores 10 and 0 are swapped, giving min 0, max 10, ten
                    // one-point sections and a start at 0.
                    if (currentQuestion.choice != null && currentQuestion.choice.size() == 2) {
                        CepingChoiceModel choiceLeftModel = currentQuestion.choice.get(0);
                        CepingChoiceModel choiceRightModel = currentQuestion.choice.get(1);

                        if (FlagUtils.toInt(choiceLeftModel.score) > FlagUtils.toInt(choiceRightModel
                                .score)) {
                            choiceLeftModel = currentQuestion.choice.get(1);
                            choiceRightModel = currentQuestion.choice.get(0);
                        }
                        mBubbleSeekBarScore.setMin(FlagUtils.toInt(choiceLeftModel.score));
                        mTvSeekLeft.setText(choiceLeftModel.title);


                        mBubbleSeekBarScore.setMax(FlagUtils.toInt(choiceRightModel.score));
                        mTvSeekRight.setText(choiceRightModel.title);


                        mBubbleSeekBarScore.setSectionCount((FlagUtils.toInt(choiceRightModel.score) -
                                FlagUtils.toInt(choiceLeftModel.score)) / 1);


                        mBubbleSeekBarScore.setProgress(FlagUtils.toInt(choiceLeftModel.score));
                        mBubbleSeekBarScore.setShowProgressInFloat(false);
                    }
                } else {
                    // Choice questions rebuild their rows on every render.
                    mLlChoicesLayout.setVisibility(View.VISIBLE);
                    if (currentQuestion.choice != null) {
                        List<CepingChoiceModel> choices = currentQuestion.choice;
                        int choiseCount = choices.size();

                        mLlChoicesLayout.removeAllViews();
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                                (LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        for (int i = 0; i < choiseCount; i++) {
                            final CepingChoiceModel choice = choices.get(i);

                            View view = layoutInflater.inflate(R.layout
                                    .item_test_question_choise, null);
                            view.setOnClickListener(choiceClickListener);
                            // The tag carries the choice model that choiceClickListener passes on
                            // to onChoiceSelected.
                            view.setTag(choice);

                            mLlChoicesLayout.addView(view);
                            // A one-pixel divider goes between rows, but not after the last one.
                            if (i < choiseCount - 1) {
                                View viewLine = new View(CepingQuestionActivity.this);
                                viewLine.setLayoutParams(layoutParams);
                                viewLine.setBackgroundColor(getResources().getColor(R.color
                                        .divider_2));
                                mLlChoicesLayout.addView(viewLine);
                            }

                            TextView tvContent = (TextView) view.findViewById(R.id
                                    .choise_content);
                            String value = choice.value + "   ";
                            tvContent.setText(value + choice.title);
                            // A row is pre-selected when an answer is already recorded at this
                            // index and its id matches the choice, as happens after going back.
                            if (selectedChoices.size() > questionIndex && StringUtils.isEqual(choice.id,
                                    selectedChoices.get(questionIndex).id)) {
                                view.setSelected(true);
                            }
                        }
                    }
                }

                // An answer already recorded for this position is restored. Text areas get its
                // text; any other type gets its score on the seek bar, which overrides the
                // starting progress set above and is hidden for choice questions.
                if (selectedChoices.size() > questionIndex) {
                    CepingChoiceModel choice = selectedChoices.get(questionIndex);
                    if (StringUtils.isEqual("TEXT_AREA", currentQuestion.type)) {
                        mEtAnswer.setText(choice.localContent);
                    } else {
                        mBubbleSeekBarScore.setProgress(FlagUtils.toInt(choice.localScore));
                    }
                }

                // The cover shows only when it is an http URL; otherwise the image view is hidden,
                // so no earlier cover lingers.
                if (StringUtils.isHttpUrl(currentQuestion.cover)) {
                    mSivQuestionImage.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(currentQuestion.cover, mSivQuestionImage);
                } else {
                    mSivQuestionImage.setVisibility(View.GONE);
                }
            }
        }

        // Each render starts at the top, and the seek bar offset is corrected half a second later.
        mSvContent.scrollTo(0, 0);
        mBubbleSeekBarScore.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBubbleSeekBarScore.correctOffset();
            }
        }, 500);
    }

    /**
     * Steps back one question. The previous button is visible only when questionIndex is above
     * zero, and answers must be non-empty. At index 3 with three answers, the index becomes 2 and
     * answers shrinks to two. selectedChoices keeps its entry at 2 so showQuestion can restore it,
     * and afterwards becomes a copy of the two answers.
     */
    private void previousQuestion() {
        CepingChoiceModel choice = answers.get(answers.size() - 1);
        CepingQuestionModel question = questions.get(questionIndex - 1);
        if (StringUtils.isEqual("TEXT_AREA", question.type)) {
            mEtAnswer.setText(choice.localContent);
        } else if (StringUtils.isEqual("SLIDER", question.type)) {
            int score = FlagUtils.toInt(choice.localScore);
            mBubbleSeekBarScore.setProgress(score);
        }

        questionIndex--;
        // Removes every answer at questionIndex and beyond, so answers.size() equals the new
        // index.
        for (int i = answers.size() - 1; i >= questionIndex; i--) {
            answers.remove(i);
        }
        // Stops above questionIndex, keeping the entry for the question being returned to.
        for (int i = selectedChoices.size() - 1; i > questionIndex; i--) {
            selectedChoices.remove(i);
        }
        showQuestion();

        // Resyncing after the render leaves both lists with one entry per question before the
        // current one.
        selectedChoices.clear();
        CollectionUtils.addAll(selectedChoices, answers);
    }

    /**
     * Used for text and slider questions. It records the typed text or the slider score as a new
     * answer, appends it to both lists and shows the next question. It relies on answers holding
     * exactly questionIndex entries, so the new one lands at the current question's position.
     */
    private void nextQuestion() {
        CepingQuestionModel questionModel = questions.get(questionIndex);
        CepingChoiceModel choiceModel = new CepingChoiceModel();
        if (StringUtils.isEqual("TEXT_AREA", questionModel.type)) {
            choiceModel.localContent = (mEtAnswer.getText().toString());
        } else if (StringUtils.isEqual("SLIDER", questionModel.type)) {
            choiceModel.localScore = ("" + mBubbleSeekBarScore.getProgress());
        }

        questionIndex++;
        answers.add(choiceModel);
        selectedChoices.add(choiceModel);
        showQuestion();
    }

    private View.OnClickListener choiceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every child, dividers included, is deselected before the tapped row is marked, so
            // only one row appears selected.
            int childCount = mLlChoicesLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = mLlChoicesLayout.getChildAt(i);
                view.setSelected(false);
            }

            v.setSelected(true);
            final CepingChoiceModel choice = (CepingChoiceModel) v.getTag();
            onChoiceSelected(choice);

        }
    };

    /**
     * Delay in milliseconds before a choice tap advances. Taps within submitDelay + 100 = 300 ms
     * of the last accepted one are ignored.
     */
    private long submitDelay = 100 + 100;
    /**
     * Time of the last tap that scheduled an advance.
     */
    long lastClickTime = 0;

    /**
     * Handles a chosen option in one of three ways. If the final question already has its answer,
     * that last answer is replaced and the screen re-rendered. If this is the last question and
     * still unanswered, the choice is recorded without moving on, which makes the result button
     * appear. Otherwise the choice is recorded and the index advanced after submitDelay, on the UI
     * thread.
     */
    private void onChoiceSelected(final CepingChoiceModel choice) {
        if (isLastQuestionAnswered()) {
            answers.remove(answers.size() - 1);
            answers.add(choice);
            selectedChoices.clear();
            CollectionUtils.addAll(selectedChoices, answers);
            showQuestion();
        } else {
            if (isLastQuestion()) {
                answers.add(choice);
                selectedChoices.add(choice);
                showQuestion();
            } else {
                // Ignore rapid taps, then move on to the next question after a short delay
                if (System.currentTimeMillis() - lastClickTime < submitDelay + 100) {
                    return;
                } else {
                    lastClickTime = System.currentTimeMillis();
                    ThreadUtils.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    synchronized (this) {
                                        answers.add(choice);
                                        selectedChoices.add(choice);
                                        questionIndex++;
                                        showQuestion();
                                    }
                                }
                            });
                        }
                    }, submitDelay);
                }
            }
        }
    }

    /**
     * For a question typed NORMAL, this is true only when every question has an answer and the
     * current question is the last one. For other types, being at the last index is enough. With
     * 10 questions, a NORMAL question at index 9 needs 10 answers, while a slider at index 9 is
     * true with 9. It reads currentQuestion, so showQuestion must have set it first.
     */
    private boolean isLastQuestionAnswered() {
        if (!CollectionUtils.isEmpty(questions)) {
            CepingQuestionModel question = questions.get(questions.size() - 1);
            if (StringUtils.isEqual(currentQuestion.type, "NORMAL")) {

                if (CollectionUtils.size(questions) == CollectionUtils.size(answers) && StringUtils
                        .isEqual(question.id, currentQuestion.id)) {
                    return true;
                }
            } else {
                if (questionIndex == questions.size() - 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the position is the final question, and false for an empty list.
     */
    private boolean isLastQuestion() {
        if (!CollectionUtils.isEmpty(questions)) {
            if (questionIndex == questions.size() - 1) {
                return true;
            }
        }
        return false;
    }


    /**
     * Back presses go through the same confirmation as the title bar's left button instead of
     * closing directly.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    private ConfirmDialog exitConfirmDialog;

    /**
     * Records the back tap in analytics, then asks for confirmation. Confirming closes the screen
     * and records the abandonment; the other button only dismisses the dialog.
     */
    private void confirmExit() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("答题页操作", "点击“返回”");
        Analytics.trackEventWithAttributes(this, "V4.3测评统计", map);

        exitConfirmDialog = CommonDialogBuilder.create(this, "请三思", "中途放弃将导致结果丢失，必须重新开始答题，你确定离开吗？", "确定",
                "继续答题", true, new DialogCallback<ConfirmDialog>() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                        finish();

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("答题页操作", "中途放弃");
                        Analytics.trackEventWithAttributes(CepingQuestionActivity.this, "V4.3测评统计", map);
                    }
                }, new DialogCallback<ConfirmDialog>() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                });
        exitConfirmDialog.show();
    }

    /**
     * Without a test model, the fetch is retried and the user is asked to try again; nothing is
     * recorded or sent.
     */
    private void submitResult() {
        if (testModel == null) {
            loadTestModel(testId);
            ToastUtils.show(this,"网络异常，请稍后重试");
            return;
        }
        // Text and slider answers for the current question are written here. The lists are first
        // trimmed to questionIndex, so repeated taps still leave one entry per question, and then
        // the current input is appended. On the last of 10 questions with 9 answers, the trim
        // removes nothing and the append makes 10.
        if (StringUtils.isEqual(currentQuestion.type, "SLIDER")) {
            trimAnswersToIndex();
            CepingChoiceModel choiceModel = new CepingChoiceModel();
            choiceModel.localScore = ("" + mBubbleSeekBarScore.getProgress());

            answers.add(choiceModel);
            selectedChoices.add(choiceModel);
        } else if (StringUtils.isEqual(currentQuestion.type, "TEXT_AREA")) {
            trimAnswersToIndex();
            CepingChoiceModel choiceModel = new CepingChoiceModel();
            choiceModel.localContent = mEtAnswer.getText().toString();

            answers.add(choiceModel);
            selectedChoices.add(choiceModel);
        }
        showQuestion();

        // Only one post runs at a time; the callback's onFinish clears the flag.
        if (isSubmitting) {
            return;
        }
        isSubmitting = true;

        if (submitRequest == null) {
            submitRequest = new ApiCallback(this, this) {
                @Override
                public void onSuccess(ApiResponse response) {
                    super.onSuccess(response);
                    // On success the report page opens, this screen and the earlier test screens
                    // close, and a TestFinishEvent is broadcast.
                    PostCepingModel data = (PostCepingModel) response.getData();
                    CepingResultWebViewActivity.start(CepingQuestionActivity.this, data.url, "个人测试报告");
                    ActivityStack.getInstance().finishActivity(CepingQuestionActivity.class);
                    ActivityStack.getInstance().finishActivity(TestSpecificationActivity.class);
                    ActivityStack.getInstance().finishActivity(TestCompleteInfoActivity.class);
                    EventBusHelper.getInstance().post(new TestFinishEvent());
                }

                @Override
                public void onFinish() {
                    super.onFinish();

                    mBtnResult.setEnabled(true);
                    CepingQuestionActivity.this.dismissLoading();
                    isSubmitting = false;
                }
            };
        }

        // The result button stays disabled and a loading dialog stays up until onFinish.
        mBtnResult.setEnabled(false);
        showLoading("正在提交测试数据...");

        // Builds one answer model per question by pairing questions.get(i) with answers.get(i).
        // answers must therefore hold at least as many entries as there are questions, or the get
        // fails.
        List<CepingAnswerModel> answerModels = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            CepingQuestionModel questionModel = questions.get(i);
            CepingChoiceModel choiceModel = answers.get(i);

            CepingAnswerModel answerModel = new CepingAnswerModel();
            answerModel.questionnaireId = questionModel.questionnaireId;
            answerModel.number = questionModel.index;
            answerModel.type = questionModel.type;
            answerModel.questionId = questionModel.id;

            // Only slider answers carry the question's factor id.
            if ("SLIDER".endsWith(questionModel.type)) {
                answerModel.factorId = questionModel.factorId;
            }
            answerModel.optionId = choiceModel.id;
            answerModel.score = choiceModel.localScore;
            answerModel.content = choiceModel.localContent;
            answerModels.add(answerModel);
        }
        ApiRequestManager.getInstance().postCepingAnswers(this.testId, answerModels, submitRequest);
    }

    /**
     * Drops the entries at questionIndex and beyond from both lists. At index 4 with six answers,
     * the last two are removed.
     */
    private void trimAnswersToIndex() {
        while (answers.size() > questionIndex) {
            answers.remove(answers.size() - 1);
        }
        while (selectedChoices.size() > questionIndex) {
            selectedChoices.remove(selectedChoices.size() - 1);
        }
    }

    /**
     * While paused, no crash events are received and the countdown stops.
     */
    @Override
    protected void onPause() {
        super.onPause();
        EventBusHelper.unregister(this);
        stopTimer();
    }

    /**
     * The countdown restarts only once the question list has loaded, since a successful load is
     * what starts it the first time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EventBusHelper.register(this);
        if (questionListModel != null) {
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    /**
     * Shared handler for the three buttons, chosen by view id.
     */
    @OnClick({R.id.btn_pre, R.id.btn_result, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pre:
                previousQuestion();
                break;
            case R.id.btn_next:
                nextQuestion();
                break;
            case R.id.btn_result:
                submitResult();
                break;
        }
    }

    /**
     * Receives events on the main thread only while registered, between onResume and onPause. When
     * the crashing activity is this class, it caches the answers, selection, position and
     * remaining time under the test id. loadQuestions restores and removes that record on the next
     * successful load of the same test.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCrashEvent(CrashEvent event) {
        if (event.activity != null) {
            if (StringUtils.isEqual(event.activity.getClass().getName(), CepingQuestionActivity.class
                    .getName())) {
                CepingRecordModel recordModel = new CepingRecordModel(answers, selectedChoices,
                        questionIndex, remainingSeconds);
                AppContextCache.putObject("key_ceping_record" + testId, recordModel);
            }
        }
    }

}
