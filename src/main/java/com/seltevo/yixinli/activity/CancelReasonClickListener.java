/*
 * Submits a cancellation reason. Empty input shows a prompt through UiUtils.showLoading; otherwise
 * the text is sent to updateStatus with the activity's status and appointment id.
 */
package com.seltevo.yixinli.activity;

import android.text.TextUtils;
import android.view.View;

import com.seltevo.util.UiUtils;

class CancelReasonClickListener implements View.OnClickListener {
    final CancelReasonActivity activity;
    CancelReasonClickListener(CancelReasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.reasonInput.getText())) {
            UiUtils.showLoading(activity, "请填写原因。");
        } else {
            String reason = activity.reasonInput.getText().toString();
            activity.updateStatus(activity, activity.status, reason, activity.appointmentId);
        }
    }
}
