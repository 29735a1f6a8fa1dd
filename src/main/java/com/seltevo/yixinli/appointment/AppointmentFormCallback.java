/*
 * Handles the reply to a request made before the appointment form opens, and launches
 * AppointmentFormActivity whenever the reply's code can be read. With a zero code and a data field
 * present, the data is parsed into a ConsultOrder and passed along as lastAppointment. Otherwise,
 * any server message is toasted before the form opens. A loading dialog is shown in onStart and
 * dismissed in onFinish or onFailure.
 */
package com.seltevo.yixinli.appointment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.AppointmentFormActivity;
import com.seltevo.yixinli.model.ConsultOrder;
import com.seltevo.yixinli.model.User;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppointmentFormCallback extends JsonResponseHandler {
    final UrlRouter presenter;
    final Activity activity;
    final User user;
    final String entrance;
    /**
     * Set in onStart and checked before dismissal, so onFinish and onFailure can both run without
     * dismissing twice.
     */
    private Dialog loadingDialog = null;

    AppointmentFormCallback(UrlRouter presenter, Activity activity, User user, String entrance) {
        this.presenter = presenter;
        this.activity = activity;
        this.user = user;
        this.entrance = entrance;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
        try {
            String message = null;
            int code = object.getInt("code");
            if (object.has("message"))
                message = object.getString("message");
            ConsultOrder lastAppointment = null;
            if (code == 0) {
                // A missing data field leaves lastAppointment null, and the form then opens
                // without that extra.
                String dataStr = object.optString("data", null);
                if (null != dataStr) {
                    lastAppointment = JSON.parseObject(dataStr,
                            ConsultOrder.class);

                } else if (null != message) {
                    UiUtils.showToast(activity, message);
                }

            } else if (null != message) {
                // A non-zero code still reaches the launch below; only the message toast differs.
                UiUtils.showToast(activity, message);
            }

            Intent intent = new Intent();
            intent.setClass(activity, AppointmentFormActivity.class);
            // The counselor extra is taken from the user's teacher field; the user, counselor and
            // entrance extras are passed whatever the server code.
            intent.putExtra("counselor", user.teacher);
            intent.putExtra("user", user);
            intent.putExtra("entrance", entrance);
            if (null != lastAppointment) {
                intent.putExtra("lastAppointment",
                        lastAppointment);
            }
            activity.startActivity(intent);

        } catch (JSONException e) {
            e.printStackTrace();
            // If the code cannot be read, the error is reported as a network error and the form is
            // not opened.
            UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
        }
    }

    @Override
    public void onFinish() {
        dismissLoading();
    }

    @Override
    public void onStart() {
        loadingDialog = UiUtils.showLoadingSecond(activity, null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, String s, JSONObject errorResponse,
                          JSONArray errorResponses) {
        // Dismissed here as well as in onFinish; the isShowing check makes the second call do
        // nothing.
        dismissLoading();
        UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
    }

    private void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
