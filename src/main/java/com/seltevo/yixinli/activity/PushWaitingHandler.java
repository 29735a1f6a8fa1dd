/*
 * Animates a progress counter on the push waiting screen. Each message with what 101 advances
 * activity.count by a random step, clamps it at activity.progress and shows it in pushCount. Once
 * the count has reached progress and isFinished is set (PushWaitingResponseHandler sets it), the
 * circle animations stop and the user views appear.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PushWaitingHandler extends Handler {

    final PushWaitingActivity activity;

    PushWaitingHandler(final PushWaitingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                // (int)(Math.random() * 20) gives 0 to 19; e.g. count 95 with progress 100 and a
                // step of 12 becomes 107, then is clamped to 100.
                activity.count += (int) (Math.random() * 20);
                if (activity.count >= activity.progress) {
                    activity.count = activity.progress;
                }

                // Both conditions are needed: a clamped count without isFinished leaves the
                // animations running until a later message finds the flag set.
                if (activity.count >= activity.progress && activity.isFinished) {
                    activity.outerCircle.clearAnimation();
                    activity.innerCircle.clearAnimation();
                    for (View view : activity.userViews) {
                        view.setVisibility(View.VISIBLE);
                    }
                    if (activity.pushDetails != null) {
                        activity.pushDetails.setText("推送完成！");
                    }
                }
                activity.pushCount.setText("" + activity.count);

                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
