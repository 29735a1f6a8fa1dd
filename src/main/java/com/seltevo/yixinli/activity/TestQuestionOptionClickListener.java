/*
 * Handles a tap on an answer option in TestQuestionActivity. Only the tapped view is left
 * selected, and its QuestionChoice is read from the view tag. nextQuestionIndex then decides
 * whether to move on: a new index records the choice and shows that question, while the same index
 * records the choice in place of an earlier answer.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

import com.seltevo.yixinli.model.QuestionChoice;
import com.seltevo.yixinli.model.Survey;

class TestQuestionOptionClickListener implements View.OnClickListener {
    final TestQuestionActivity activity;

    TestQuestionOptionClickListener(TestQuestionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int count = activity.choicesLayout.getChildCount();
        for (int i=0; i< count; i++) {
            activity.choicesLayout.getChildAt(i).setSelected(false);
        }
        view.setSelected(true);

        QuestionChoice choice = (QuestionChoice) view.getTag();
        int nextIndex = activity.nextQuestionIndex(choice, activity.currentIndex);
        if (activity.currentIndex != nextIndex) {
            activity.answerHistory.add(choice);
            activity.currentIndex = nextIndex;
            activity.showQuestion(nextIndex);
        } else {
            // Replace an earlier answer to the same question
            if (activity.answerHistory.size() > 0) {
                QuestionChoice lastChoice = activity.answerHistory.get(
                        activity.answerHistory.size() - 1);
                Survey question = activity.currentIndex >= 0 ? activity.questions.get(
                        activity.currentIndex) : null;
                // Example: with history [a for q1], tapping b on q2 without moving keeps a because
                // its questionId differs, giving [a, b]. Tapping c on q2 then removes b, giving
                // [a, c]. When currentIndex is negative, the tapped choice's own questionId is
                // compared instead.
                if (question != null ? lastChoice.questionId == question.id
                        : lastChoice.questionId == choice.questionId) {
                    activity.answerHistory.remove(lastChoice);
                }
            }
            activity.answerHistory.add(choice);
        }
    }
}
