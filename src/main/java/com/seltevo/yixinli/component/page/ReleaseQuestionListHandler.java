/*
 * Applies one batch of questions for a PageReleaseQuestion. On a zero code a refresh clears the
 * old questions before the new ones are appended, and load-more keeps them. Each "data" element is
 * parsed into a Question, the batch size decides whether more can be pulled, and the adapter is
 * notified. Finally either the list or the blank layout is shown.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Question;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReleaseQuestionListHandler extends JsonResponseHandler {
    final PageReleaseQuestion questionPage;
    final boolean refresh;

    ReleaseQuestionListHandler(PageReleaseQuestion page, boolean isRefresh){
        questionPage = page;
        refresh = isRefresh;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try{
            // Only a zero code updates anything; other codes keep the current questions and views.
            if (response.getInt("code") == 0) {
                if (refresh) {
                    questionPage.questions.clear();
                }

                if (response.has("data")) {
                    // optJSONArray returns null when "data" is not an array, so such a reply skips
                    // parsing and leaves the load-more setting as it was.
                    JSONArray list = response.optJSONArray("data");
                    if (list != null) {
                        int len = list.length();
                        for (int i = 0; i < len; i++) {
                            Question question = JSON.parseObject(list.getString(i), Question.class);
                            questionPage.questions.add(question);
                        }

                        // With fewer than 10 entries pull-to-load is disabled; for example, 9
                        // entries disable it and 10 enable it.
                        if (len < 10) {
                            questionPage.listView.setPullLoadEnable(false);
                        } else {
                            questionPage.listView.setPullLoadEnable(true);
                        }
                    }
                }

                questionPage.adapter.notifyDataSetChanged();

                // The count is taken over all accumulated questions, so only an empty total hides
                // the list and shows blankLayout.
                if (questionPage.questions.size() == 0) {
                    questionPage.blankLayout.setVisibility(View.VISIBLE);
                    questionPage.listView.setVisibility(View.GONE);
                } else {
                    questionPage.blankLayout.setVisibility(View.GONE);
                    questionPage.listView.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, JSONObject errorJson, JSONArray errorArray) {
        questionPage.stopRefreshing();
        UiUtils.showToast((Activity) questionPage.getContext(), questionPage.getResources().getString(R.string.network_error));
    }

    /**
     * Called after success or failure, so the refresh indicator is stopped whichever path ran.
     */
    @Override
    public void onFinish() {
        questionPage.stopRefreshing();
    }
}
