/*
 * Fetches the test's summary for TestQuestionActivity. Start shows a loading dialog and finish
 * dismisses it; failure toasts a network error and also dismisses the dialog. On a code of 0, the
 * parsed TestSummary is stored in activity.test without redrawing anything.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.TestSummary;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TestQuestionInfoHandler extends JsonResponseHandler {
    final TestQuestionActivity activity;
    TestQuestionInfoHandler(TestQuestionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                // TestQuestionSubmitHandler later forwards this stored summary as the test extra
                // to TestResultActivity. On a non-zero code, activity.test keeps its previous
                // value.
                activity.test = JSON.parseObject(response.getString("data"),
                        TestSummary.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }@Override
     public void onFinish() {
        activity.dismissLoading();
        super.onFinish();
    }

    @Override
    public void onStart() {
        activity.showLoading("加载数据中...");
        super.onStart();
    }

    @Override
    public void onFailure(int statusCode,
                          Header[] headers, Throwable error,
                          String responseString, JSONObject response,
                          JSONArray errorResponse) {
        UiUtils.showToast(activity, activity.getResources().getString(
                R.string.network_error));
        activity.dismissLoading();

    }
}
