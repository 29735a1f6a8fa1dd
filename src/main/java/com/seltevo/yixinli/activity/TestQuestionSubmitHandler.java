/*
 * Handles the reply to submitting a test's answers from TestQuestionActivity. Start disables the
 * view-result button and shows a loading dialog; finish and failure re-enable it and dismiss the
 * dialog, and failure also toasts. On a code of 0, the data field becomes a TestRecord, and the
 * top-level similar_user array is parsed into users added to that record. TestResultActivity then
 * opens with the record and the activity's test, and this screen closes.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.TestRecord;
import com.seltevo.yixinli.model.User;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

class TestQuestionSubmitHandler extends JsonResponseHandler {
    final TestQuestionActivity activity;
    TestQuestionSubmitHandler(TestQuestionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        try {
            if (response.getInt("code") == 0) {

                TestRecord record = JSON.parseObject(response.getString("data"), TestRecord.class);
                // optString yields null when similar_user is missing, so the result screen still
                // opens.
                String userArray = response.optString("similar_user", null);
                // Similar users are attached only when the record parsed and the array was
                // present. A null record is still passed on as the result extra.
                if (record != null && userArray != null) {
                    List<User> userList = JSON.parseArray(userArray, User.class);
                    record.similarUsers.addAll(userList);
                }

                Intent intent = new Intent(activity, TestResultActivity.class);

                intent.putExtra("result", record);
                intent.putExtra("test", activity.test);

                activity.startActivity(intent);
                // Calling finish after startActivity removes the question screen, so going back
                // from the result does not return to the answered questions.
                activity.finish();
            } else {
                // A non-zero code keeps the user on the question screen and shows the server's
                // message if it sent one.
                if (response.has("message")) {
                    UiUtils.showToast(activity, response.getString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        activity.viewResultButton.setEnabled(true);
        activity.dismissLoading();
    }

    @Override
    public void onStart() {
        activity.viewResultButton.setEnabled(false);
        activity.showLoading("正在提交测试数据...");
    }

    @Override
    public void onFailure(int statusCode,
                          Header[] headers, Throwable error,
                          String responseString, JSONObject response,
                          JSONArray errorResponse) {
        activity.viewResultButton.setEnabled(true);
        activity.dismissLoading();
        UiUtils.showToast(activity, activity.getResources().getString(
                R.string.comit_data_failed));
    }
}
