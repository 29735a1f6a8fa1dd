/*
 * Handles the server's JSON reply to an appointment action named by the action string. A zero code
 * first refreshes the hosting web view when the activity is a BaseActivity. It then does one of
 * three things: it shows a reminder-success dialog, or it shows an accept dialog whose buttons
 * open the appointment details or dial the stored phone, or it toasts the server message. Both
 * dialogs are cached on the shared UrlRouter, so later successes reuse them. The listener classes
 * reach back through this callback's fields to dismiss those same dialog instances.
 */
package com.seltevo.yixinli.appointment;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.BaseActivity;
import com.seltevo.yixinli.model.User;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppointmentActionCallback extends JsonResponseHandler {
    /**
     * Shared router that owns remindDialog and acceptDialog; the dialog listeners read the dialogs
     * from here, so they dismiss the exact instance shown.
     */
    final UrlRouter presenter;
    final Activity activity;
    final String action;
    final String appointmentId;
    /**
     * Number that DialTeacherClickListener dials when the accept dialog's OK button is pressed;
     * only the accept flow reads it.
     */
    final String phone;

    AppointmentActionCallback(UrlRouter presenter, Activity activity, String action, String appointmentId,
                              String phone) {
        this.presenter = presenter;
        this.activity = activity;
        this.action = action;
        this.appointmentId = appointmentId;
        this.phone = phone;
    }

    /**
     * Start and finish hooks are left empty, so no loading indicator appears while these actions
     * run.
     */
    @Override
    public void onStart() {}

    @Override
    public void onFinish() {}

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String s,
                          JSONObject errorResponse, JSONArray errorResponses) {
        // Every transport failure gives the same generic submit-failure toast, whatever the status
        // code or error body.
        UiUtils.showToast(activity,
                activity.getResources().getString(R.string.comit_data_failed));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject object) {
        try {
            // getInt throws JSONException when code is missing or not numeric, which skips
            // everything below and lands in the catch.
            int code = object.getInt("code");
            if (0 == code) {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).refreshWebview();
                }

                User me = AppHelper.getUser();
                // The reminder dialog appears only for non-teachers; a teacher's remind falls
                // through to the message-toast branch at the end.
                if ("remind".equals(action) && me.is_teacher != 1) {
                    // Built once per router and only re-shown on later successes, so the layout is
                    // inflated just the first time.
                    if (null == presenter.remindDialog) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                activity);
                        LayoutInflater inflater = activity.getLayoutInflater();
                        View dialogView = inflater.inflate(
                                R.layout.dialog_remind_success, null);
                        builder.setView(dialogView);
                        View btnOK = dialogView.findViewById(R.id.btn_ok);

                        btnOK.setOnClickListener(new RemindSuccessDismissListener(this));
                        presenter.remindDialog = builder.create();
                        presenter.remindDialog.show();
                    } else {
                        presenter.remindDialog.show();
                    }
                } else if ("accept".equals(action)) {
                    if (null == presenter.acceptDialog) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                activity);
                        LayoutInflater inflater = activity
                                .getLayoutInflater();
                        View dialogView = inflater.inflate(
                                R.layout.dialog_accept_appointment, null);
                        builder.setView(dialogView);
                        View btnCancel = dialogView
                                .findViewById(R.id.btn_cancel);
                        View btnOK = dialogView.findViewById(R.id.btn_ok);

                        btnCancel
                                .setOnClickListener(new AppointmentDetailsClickListener(this));
                        btnOK.setOnClickListener(new DialTeacherClickListener(this));
                        presenter.acceptDialog = builder.create();
                        presenter.acceptDialog.show();
                    } else {
                        presenter.acceptDialog.show();
                    }
                } else {
                    // Any other action, or a remind sent by a teacher, only toasts the server
                    // message, and shows nothing at all when the reply has none.
                    if (object.has("message")) {
                        String message = object.getString("message");
                        UiUtils.showToast(activity, message);
                    }
                }
            } else {
                // A non-zero code shows the server's message and skips the web view refresh.
                if (object.has("message")) {
                    String message = object.getString("message");
                    UiUtils.showToast(activity, message);
                }
            }

        } catch (JSONException e) {
            // Parse errors are only logged; the user gets no feedback.
            e.printStackTrace();
        }
    }
}
