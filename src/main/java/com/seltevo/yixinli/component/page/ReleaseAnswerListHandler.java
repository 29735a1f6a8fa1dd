/*
 * Applies one batch of answers fetched for a PageReleaseAnswer. On a zero code it clears the list
 * for a refresh, or keeps it for load-more, and parses each "data" element into an Answer. It then
 * decides whether more can be pulled, notifies the adapter and swaps between the blank layout and
 * the list. The refresh flag is final, so each handler instance serves only one of the two modes.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Answer;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReleaseAnswerListHandler extends JsonResponseHandler {

    final PageReleaseAnswer answerPage;
    final boolean refresh;

    ReleaseAnswerListHandler(PageReleaseAnswer page, boolean isRefresh){
        answerPage = page;
        refresh = isRefresh;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try{
            // A nonzero code changes nothing: the old answers and the view state stay as they
            // were.
            if (response.getInt("code") == 0) {
                if (refresh) {
                    answerPage.answers.clear();
                }

                if (response.has("data")) {
                    JSONArray list = response.optJSONArray("data");
                    if (list != null) {
                        int len = list.length();
                        for (int i = 0; i < len; i++) {
                            Answer answer = JSON.parseObject(list.getString(i), Answer.class);
                            answerPage.answers.add(answer);
                        }

                        // Fewer than 10 entries turns load-more off. For example, 7 returned
                        // disables it, while 10 keeps it on.
                        if (len < 10) {
                            answerPage.listView.setPullLoadEnable(false);
                        } else {
                            answerPage.listView.setPullLoadEnable(true);
                        }
                    }
                }

                answerPage.adapter.notifyDataSetChanged();
                // Visibility follows the whole list, not this batch, so an empty load-more after
                // earlier pages still shows the list.
                if (answerPage.answers.size() == 0) {
                    answerPage.blankLayout.setVisibility(View.VISIBLE);
                    answerPage.listView.setVisibility(View.GONE);
                } else {
                    answerPage.blankLayout.setVisibility(View.GONE);
                    answerPage.listView.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, JSONObject errorJson, JSONArray errorArray) {
        answerPage.stopRefreshing();
        UiUtils.showToast((Activity) answerPage.getContext(), answerPage.getResources().getString(R.string.network_error));
    }

    /**
     * Runs after both success and failure, so the refresh indicator stops in every case.
     */
    @Override
    public void onFinish() {
        answerPage.stopRefreshing();
    }
}
