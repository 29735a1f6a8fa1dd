/*
 * Updates the appointment form from messages posted to it. A countdown message relabels the SMS
 * button and restores it at zero, and another message scrolls the form to the question title.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

import com.seltevo.yixinli.R;

class AppointmentFormHandler extends Handler {

    final AppointmentFormActivity activity;

    AppointmentFormHandler(final AppointmentFormActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // arg1 holds the seconds left: e.g. 30 shows "30s后重新获取" (get again after 30s), while 0
            // sets canResendSms and re-enables the button with the get_sms label.
            case 1006:
                int count = msg.arg1;
                if (count != 0) {
                    activity.validateButton.setText(count + "s后重新获取");
                } else {
                    activity.canResendSms = true;
                    activity.validateButton.setEnabled(true);
                    activity.validateButton.setClickable(true);
                    activity.validateButton.setText(activity.getResources().getString(
                            R.string.get_sms));
                }
                break;
            case 989:
                // The title's top offset becomes the vertical scroll position, with x kept at 0.
                int top = activity.questionTitleView.getTop();
                activity.scrollView.scrollTo(0, top);// 改变滚动条的位置
                break;
            default:
                break;
        }
    }
}
