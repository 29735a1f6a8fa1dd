/*
 * Opens QuestionDetailsActivity for the tapped row of the questions list, passing the Question as
 * a Serializable extra under the key question.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 问题列表子项点击事件监听器.
 */
class MyQuestionsItemClickListener implements AdapterView.OnItemClickListener {

    final MyQuestionsActivity activity;

    MyQuestionsItemClickListener(MyQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, QuestionDetailsActivity.class);
        // Position 0 has no question and position 1 reads questions index 0, so taps on the first
        // row are ignored.
        int index = position - 1;
        if (index >= 0) {
            intent.putExtra("question", (Serializable) activity.questions.get(index));
            activity.startActivity(intent);
        }
    }
}
