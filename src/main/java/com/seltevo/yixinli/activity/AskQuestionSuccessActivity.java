/*
 * Confirmation screen shown after a question is posted. It offers four actions, viewing the
 * question, instant confide, expert consult and returning home, and records analytics events for
 * the first three. The shared back button is hidden, so the home link is the on-screen way out.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.sdk.analytics.Analytics;
import com.seltevo.yixinli.app.utils.DensityUtils;

public class AskQuestionSuccessActivity extends BaseActivity implements View.OnClickListener{
    private TextView viewQuestionView;
    private View confideContainer;
    private View consultContainer;
    private View backButton;
    private View backHomeView;
    private String questionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question_success);
        questionId = getIntent().getStringExtra("id");

        //初始化视图
        viewQuestionView = (TextView) findViewById(R.id.tv_view_question);
        confideContainer = findViewById(R.id.confide_container);
        consultContainer = findViewById(R.id.consult_container);
        backButton=findViewById(R.id.btn_back);
        backHomeView = findViewById(R.id.tv_back_home);
        // Hidden and given no listener, so it can neither be seen nor tapped.
        backButton.setVisibility(View.INVISIBLE);
        backButton.setOnClickListener(null);

        viewQuestionView.setOnClickListener(this);
        confideContainer.setOnClickListener(this);
        consultContainer.setOnClickListener(this);
        backHomeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_view_question:
                viewQuestion(v);
                break;
            case R.id.confide_container:
                MobclickAgent.onEvent(this,"event_qa_ask_success_confide_container");
                Analytics.onEvent(this,"提问流程-发布成功页即时倾诉按钮的点击");
                // Unlike the consult branch, this one does not finish, so the screen stays under
                // the confide screen.
                DensityUtils.openConfide(this);
                break;
            case R.id.consult_container:
                MobclickAgent.onEvent(this,"event_qa_ask_success_consult_container");
                Analytics.onEvent(this,"提问流程-发布成功页专家咨询按钮的点击");
                DensityUtils.openConsult(this,"teacher");
                // The caller receives RESULT_OK only on the consult path.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_back_home:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the user's release list with EXTRA_POSITION 1. This screen stays open underneath.
     */
    private void viewQuestion(View v) {
        MobclickAgent.onEvent(this, "event_qa_ask_success_view_question");
        Analytics.onEvent(this, "提问流程-发布成功页查看提问按钮的点击");
        Intent intent = new Intent(this, MyReleaseListActivity.class);
        intent.putExtra("EXTRA_POSITION",1);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, not only the first display.
        MobclickAgent.onEvent(this, "event_qa_ask_success");
    }
}
