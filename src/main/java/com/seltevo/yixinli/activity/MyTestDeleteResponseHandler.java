/*
 * Handles the reply to deleting one test in MyTestListActivity. onStart closes the delete dialog
 * and shows a progress dialog, and onFinish and onFailure close both again. On a zero code the
 * selected test is removed from the activity's tests list and the adapter is redrawn. On any other
 * code only the server message is shown.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除测试委托数据处理.
 */
class MyTestDeleteResponseHandler extends JsonResponseHandler {
    final MyTestListActivity activity;

    MyTestDeleteResponseHandler(MyTestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (activity.deleteDialog != null && activity.deleteDialog.isShowing()) {
            activity.deleteDialog.dismiss();
        }
        activity.showLoading("正在删除测试...");
    }

    @Override
    public void onFinish() {
        if (activity.deleteDialog != null && activity.deleteDialog.isShowing()) {
            activity.deleteDialog.dismiss();
        }
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
        try {
            int code = jsonObject.getInt("code");
            if (code == 0) {
                // Removes whatever selectedTest holds when the reply arrives, so the selection
                // must not change while the request is pending; if that object is not in the list,
                // nothing is removed.
                activity.tests.remove(activity.selectedTest);
                activity.testAdapter.notifyDataSetChanged();
            } else {
                if (jsonObject.has("message")) {
                    String errorMsg = jsonObject.getString("message");
                    UiUtils.showToast(activity, errorMsg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, String s, JSONObject jsonObject1, JSONArray jsonArray) {
        if (activity.deleteDialog != null && activity.deleteDialog.isShowing()) {
            activity.deleteDialog.dismiss();
        }
        activity.dismissLoading();
        UiUtils.showToast(activity, "删除失败！");
    }
}
