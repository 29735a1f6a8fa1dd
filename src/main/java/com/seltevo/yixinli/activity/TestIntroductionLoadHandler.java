/*
 * Loads the full test details for TestIntroductionActivity. A code of 0 replaces the activity's
 * test with the parsed data and hands it to showTest. Any other code is ignored without a message,
 * and a failed request shows the network error toast.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.TestSummary;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TestIntroductionLoadHandler extends JsonResponseHandler {
    final TestIntroductionActivity activity;
    TestIntroductionLoadHandler(TestIntroductionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                // The parsed object is stored on the activity before showTest runs.
                // TestIntroductionCommentSubmitHandler later raises commentnum on this same
                // instance.
                activity.test = JSON.parseObject(response.getString("data"),
                        TestSummary.class);
                activity.showTest(activity.test);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    };
    @Override
    public void onFailure(int statusCode,
                          org.apache.http.Header[] headers, java.lang.Throwable error,
                          java.lang.String responseString, JSONObject response,
                          JSONArray errorResponse) {
        UiUtils.showToast(activity, activity.getString(R.string.network_error));
    };
}
