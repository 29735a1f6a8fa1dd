/*
 * Keeps the list screen's playing animation in step with broadcasts from the player service. State
 * 2001 and PLAYER_PLAYING start it, and states 2006 and 2010 stop it. A no-network broadcast shows
 * a toast, while the need_login action is matched but takes no action.
 */
package com.seltevo.yixinli.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;

class FmListPlayerReceiver extends BroadcastReceiver {
    final FmListActivity activity;

    FmListPlayerReceiver(FmListActivity fmListActivity) {
        activity = fmListActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.seltevo.fm.PlayerService.PLAYER_STATE")) {
            // A missing "state" extra reads as 0, which falls through to default and leaves the
            // animation as it is.
            int state = intent.getIntExtra("state", 0);
            switch (state) {
            case 2001:
                // The isRunning checks make repeated broadcasts harmless: a second 2001 while
                // running does not restart the animation, and a stop while already stopped is
                // skipped.
                if (!activity.animation.isRunning()) {
                    activity.animation.start();
                }
                break;
            case 2006:
                if (activity.animation.isRunning()) {
                    activity.animation.stop();
                }
                break;
            case 2010:
                if (activity.animation.isRunning()) {
                    activity.animation.stop();
                }
                break;
            default:
                break;
            }
        }
        // These are separate if blocks rather than else-if, so every action string is compared,
        // though a given intent matches only one.
        if (action.equals("com.seltevo.fm.PlayerService.PLAYER_PLAYING")) {
            if (!activity.animation.isRunning()) {
                activity.animation.start();
            }
        }
        if (action.equals("com.seltevo.yixinli.need_login")) {
        }
        if (action.equals("com.seltevo.yixinli.widget.no_network")) {
            UiUtils.showToast(activity, activity.getString(R.string.error_network));
        }
    }
}
