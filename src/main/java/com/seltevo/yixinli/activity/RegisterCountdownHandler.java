/*
 * Updates the register screen's SMS button from the countdown messages that
 * RegisterCountdownThread sends with what 1006 and the seconds left in arg1.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

import com.seltevo.yixinli.R;

class RegisterCountdownHandler extends Handler {

    final RegisterActivity activity;

    RegisterCountdownHandler(final RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1006:
                int count = msg.arg1;
                // Nonzero counts relabel the button, e.g. 57 shows "重新获取（57）" (get again, 57). A
                // count of 0 sets smsCanResend, which also ends the thread's loop, and restores
                // the enabled button with the get_sms label.
                if (count != 0) {
                    activity.sendSmsButton.setText("重新获取（" + count + "）");
                } else {
                    activity.smsCanResend = true;// 可以重发
                    activity.sendSmsButton.setEnabled(true);
                    activity.sendSmsButton.setClickable(true);
                    activity.sendSmsButton.setText(activity.getResources().getString(
                            R.string.get_sms));
                }
                break;
            default:
                break;
        }
    }
}
