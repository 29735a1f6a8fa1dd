/*
 * Keeps FmHomeActivity's player animation in step with broadcasts and reports a lost network.
 * PLAYER_STATE broadcasts carry a "state" extra that starts or stops activity.animationDrawable.
 * PLAYER_PLAYING starts it if it is idle, and no_network shows the error_network toast. Each
 * action is compared separately, so an intent matches at most one branch.
 */
package com.seltevo.yixinli.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;

/**
 * Voice player state receiver
 */
class FmPlayerStateReceiver extends BroadcastReceiver {
    final FmHomeActivity activity;

    FmPlayerStateReceiver(FmHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.seltevo.fm.PlayerService.PLAYER_STATE")) {
            //播放状态
            int state = intent.getIntExtra("state", 0);
            // A missing "state" extra reads as 0, which falls to default and changes nothing.
            switch (state) {
                // State 2001 starts the animation, while 2006 and 2010 both stop it. The isRunning
                // checks keep repeated broadcasts from restarting it or stopping it twice.
                case 2001:
                    if (!activity.animationDrawable.isRunning()) {
                        activity.animationDrawable.start();
                    }
                    break;
                case 2006:
                    if (activity.animationDrawable.isRunning()) {
                        activity.animationDrawable.stop();
                    }
                    break;
                case 2010:
                    if (activity.animationDrawable.isRunning()) {
                        activity.animationDrawable.stop();
                    }
                    break;
                default:
                    break;
            }
        }
        if (action.equals("com.seltevo.fm.PlayerService.PLAYER_PLAYING")) {

            if (!activity.animationDrawable.isRunning()) {
                activity.animationDrawable.start();
            }
        }
        if (action.equals("com.seltevo.yixinli.need_login")) {
            //login is required; nothing is done here

        }
        if (action.equals("com.seltevo.yixinli.widget.no_network")) {
            //the network is unavailable
            UiUtils.showToast(activity,activity.getString(R.string.error_network));
        }
    }
}
