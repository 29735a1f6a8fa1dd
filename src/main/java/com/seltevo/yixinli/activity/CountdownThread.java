/*
 * Sends the appointment form's timerHandler a what-1006 message each second, with arg1 counting
 * from 59 down to 0, which is sixty messages in all unless canResendSms becomes true first; the
 * flag is checked before every tick.
 */
package com.seltevo.yixinli.activity;

import android.os.Message;

class CountdownThread extends Thread {

    final AppointmentFormActivity activity;

    CountdownThread(AppointmentFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        for (int i = 59; i >= 0; i--) {
            if (activity.canResendSms) break;
            try {
                final Message message = activity.timerHandler.obtainMessage();
                message.what = 1006;
                message.arg1 = i;
                activity.timerHandler.sendMessage(message);
                sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
