/*
 * Loads the question list for TestQuestionActivity. Each entry of the data array is parsed into a
 * Survey, has setChoicesQuestionId called on it, and is appended to activity.questions. Once all
 * are added, showQuestion draws the question at currentIndex. A failed request only toasts a
 * network error, and start and finish do nothing.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Survey;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TestQuestionLoadHandler extends JsonResponseHandler {

    final TestQuestionActivity activity;
    TestQuestionLoadHandler(TestQuestionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onFailure(int statusCode,
                          Header[] headers, Throwable error,
                          String responseString, JSONObject response,
                          JSONArray errorResponse) {
        UiUtils.showToast(activity, activity.getResources().getString(
                R.string.network_error));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                JSONArray ary = response.getJSONArray("data");
                if (ary != null) {
                    int len = ary.length();
                    // The list is not cleared first, so each response's questions go after any the
                    // activity already holds.
                    for (int i=0;i<len;i++) {
                        Survey question = JSON.parseObject(
                                ary.getString(i), Survey.class);
                        question.setChoicesQuestionId();
                        activity.questions.add(question);
                    }
                    // Drawing happens once, after the loop. With an empty array nothing is added,
                    // but showQuestion is still called with currentIndex.
                    activity.showQuestion(activity.currentIndex);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
