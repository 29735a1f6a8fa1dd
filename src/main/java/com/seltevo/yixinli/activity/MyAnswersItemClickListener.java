/*
 * Opens QuestionDetailsActivity for the question behind a tapped row of the answers list in
 * MyQuestionsActivity.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MyAnswersItemClickListener implements AdapterView.OnItemClickListener {
    final MyQuestionsActivity activity;

    MyAnswersItemClickListener(MyQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, QuestionDetailsActivity.class);
        // Row 0 maps to no answer; row 1 is answers index 0, so a tap on row 0 does nothing.
        int index = position - 1;
        if (index >= 0) {
            intent.putExtra("question", activity.answers.get(index).question);
            activity.startActivity(intent);
        }
    }
}
