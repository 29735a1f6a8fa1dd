/*
 * Opens QuestionDetailsActivity for a tapped answer, passing that answer's question as the
 * "question" extra.
 */
package com.seltevo.yixinli.component.page;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltevo.yixinli.activity.QuestionDetailsActivity;

class ReleaseAnswerItemClickListener implements AdapterView.OnItemClickListener {
    final PageReleaseAnswer answerPage;

    ReleaseAnswerItemClickListener(PageReleaseAnswer page){
        answerPage = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(answerPage.getContext(), QuestionDetailsActivity.class);
        int adaptedPosition = position - answerPage.listView.getHeaderViewsCount();
        // The header count is subtracted, so a tap on a header row gives a negative index and
        // starts nothing; with one header, position 3 selects answers index 2.
        if ( adaptedPosition >= 0) {
            intent.putExtra("question", answerPage.answers.get(adaptedPosition).question);
            answerPage.getContext().startActivity(intent);
        }
    }
}
