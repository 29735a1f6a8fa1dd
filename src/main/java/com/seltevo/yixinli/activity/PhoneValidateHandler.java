/*
 * Applies the countdown messages from PhoneValidateCountdownThread to the SMS button on the
 * handler's thread.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

import com.seltevo.yixinli.R;

class PhoneValidateHandler extends Handler {

    final PhoneValidateActivity activity;

    PhoneValidateHandler(PhoneValidateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1006:
                int downCount = msg.arg1;
                // A non-zero value shows the seconds left, so 42 gives 42s后重新获取. The final 0 sets
                // canResend, which also ends the thread's loop, and re-enables the button with its
                // get_sms label.
                if (downCount != 0) {
                    activity.validateButton.setText(downCount + "s后重新获取");
                } else {
                    activity.canResend = true;

                    activity.validateButton.setEnabled(true);
                    activity.validateButton.setClickable(true);

                    activity.validateButton.setText(activity.getResources().getString(R.string.get_sms));
                }
                break;
            default:
                break;
        }
    }
}
