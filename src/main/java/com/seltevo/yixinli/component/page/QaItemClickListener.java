/*
 * Opens the detail page for a tapped question in a PageQa list and reports the tap to the
 * analytics agent along with the question id. The XListView counts header rows in its positions,
 * so the header count is subtracted before the questions list is indexed.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.seltevo.component.XListView;
import com.seltevo.yixinli.model.Question;

import java.util.HashMap;
import java.util.List;

/** The click listener for the question list */
class QaItemClickListener implements AdapterView.OnItemClickListener {
    final PageQa qaPage;

    QaItemClickListener(PageQa page){
        qaPage = page;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        XListView qa_view = qaPage.qa_view;
        List list = qaPage.questions;

        // check the position is within the boundary
        int adaptedPos = position - qa_view.getHeaderViewsCount();
        // For example, with one header, position 1 maps to index 0. Position 0, the header itself,
        // gives -1 and is ignored, as is any index at or past the list size.
        if (adaptedPos >= 0 && adaptedPos <= list.size() - 1) {
            Question question = (Question) list.get(adaptedPos);
            // Questions without a user are skipped: they are neither reported nor opened.
            if (question != null && question.user != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("question_id", question.id);

                // report the click on the question
                MobclickAgent.onEvent(qaPage.getContext(), "event_qa_view_question", map);

                qaPage.openQuestionDetail(question);
            }
        }
    }
}
