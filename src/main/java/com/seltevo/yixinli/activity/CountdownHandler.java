/*
 * Turns each countdown message (what 1006) into an update of the login screen's get-password
 * button: a count of 0 re-enables the button, and any other count is shown in its label.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

    final LoginActivity activity;

    CountdownHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1006: {
                // Ticks that arrive while phoneForm is null are dropped.
                if (activity.phoneForm != null) {
                    int count = msg.arg1;
                    if (count == 0) {
                        activity.enableGetPasswordButton();
                    } else {
                        // For example, arg1 45 puts 45 in the parentheses of the label.
                        activity.phoneForm.btn_get_password.setText("重新获取(" + count + ")");
                    }
                }
                break;
            }
        }
    }
}
