/*
 * Switches MyQuestionsActivity between its questions and answers lists when a radio button is
 * checked. Each branch first shows the chosen list and hides the other. If the chosen list's data
 * is empty, it then hides that list too and shows the blank layout with updated text. Both tabs
 * share the one blank layout, so it is reset on every switch.
 */
package com.seltevo.yixinli.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.seltevo.yixinli.R;

/**
 * Tab切换监听器.
 */
class MyQuestionsTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    final MyQuestionsActivity activity;

    MyQuestionsTabCheckListener(MyQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.question_radio:
                activity.questionList.setVisibility(View.VISIBLE);
                activity.answerList.setVisibility(View.GONE);
                // Reads the activity's in-memory list; no request is sent here, so an empty tab
                // stays blank until a load fills it.
                if (activity.questions.size() == 0) {
                    activity.blankLayout.setVisibility(View.VISIBLE);
                    activity.questionList.setVisibility(View.GONE);
                    activity.updateBlankText();
                } else {
                    activity.blankLayout.setVisibility(View.GONE);
                    activity.questionList.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.answer_radio:
                activity.questionList.setVisibility(View.GONE);
                activity.answerList.setVisibility(View.VISIBLE);
                if (activity.answers.size() == 0) {
                    activity.blankLayout.setVisibility(View.VISIBLE);
                    activity.answerList.setVisibility(View.GONE);
                    activity.updateBlankText();
                } else {
                    activity.blankLayout.setVisibility(View.GONE);
                    activity.answerList.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
