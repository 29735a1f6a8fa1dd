/*
 * Opens QuestionDetailsActivity for a tapped question, passing the Question object itself as the
 * "question" extra.
 */
package com.seltevo.yixinli.component.page;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltevo.yixinli.activity.QuestionDetailsActivity;

class ReleaseQuestionItemClickListener implements AdapterView.OnItemClickListener {

    final PageReleaseQuestion questionPage;

    ReleaseQuestionItemClickListener(PageReleaseQuestion page){
        questionPage = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(questionPage.getContext(), QuestionDetailsActivity.class);
        int adaptedPosition = position - questionPage.listView.getHeaderViewsCount();
        // Header rows shift positions, so the header count is subtracted first; with two headers,
        // position 2 selects questions index 0, and taps on the headers give negative values and
        // start nothing.
        if ( adaptedPosition >= 0) {
            intent.putExtra("question", questionPage.questions.get(adaptedPosition));
            questionPage.getContext().startActivity(intent);
        }
    }
}
