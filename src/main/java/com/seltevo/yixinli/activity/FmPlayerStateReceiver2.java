/*
 * Updates the player screen from service broadcasts, and each intent takes exactly one else-if
 * branch. PLAYER_STATE flips the play button in on 2001 and out on 2006, and on 2011 makes the
 * broadcast carried in the intent current. PLAYER_PLAYING updates times and progress, or taps next
 * at 100 percent, and PLAYER_BUFFERING sets the secondary progress. No-network whitens the title
 * and toasts, and control 2106 flips the button out and unbinds the service.
 */
package com.seltevo.yixinli.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Broadcast;

class FmPlayerStateReceiver2 extends BroadcastReceiver {
    final FmPlayerActivity activity;

    FmPlayerStateReceiver2(FmPlayerActivity fmPlayerActivity) {
        activity = fmPlayerActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Margin in percent kept at each end of the shown progress.
        final int anim_time = 3;
        String action = intent.getAction();
        if (action.equals("com.seltevo.fm.PlayerService.PLAYER_STATE")) {
            // A missing "state" extra reads as 0 and hits default, changing nothing.
            int state = intent.getIntExtra("state", 0);
            Broadcast curFm;
            switch (state) {
            case 2001:
                activity.flipIn(activity.btnPlay);
                break;
            case 2006:
                activity.flipOut(activity.btnPlay);
                break;
            case 2011:
                // The "fmModel" extra must hold a serialised Broadcast. fm is replaced before its
                // detail is requested, and the id is passed as a decimal string.
                curFm = (Broadcast) intent.getSerializableExtra("fmModel");
                activity.fm = curFm;
                activity.loadBroadcastDetail(curFm.id + "");
                activity.bindFmInfo();
                break;
            default:
                break;
            }
        } else if (action.equals("com.seltevo.fm.PlayerService.PLAYER_PLAYING")) {
            String playTime = intent.getStringExtra("play_time");
            String totalTime = intent.getStringExtra("total_time");
            int percentage = intent.getIntExtra("percent", 0);
            activity.currentTime.setText(playTime);
            activity.totalTime.setText(totalTime);
            // Exactly 100 taps the next button instead of updating the bar. Otherwise 1 shows as
            // 3, 98 shows as 97, and 50 stays 50.
            if (percentage == 100) {
                activity.btnNext.performClick();
            } else {
                // clamp the shown progress to 3..97
                if (percentage < anim_time) {
                    percentage = anim_time;
                }
                if (percentage > 100 - anim_time) {
                    percentage = 100 - anim_time;
                }
                activity.seekBar.setProgress(percentage);
            }
        } else if (action.equals("com.seltevo.fm.PlayerService.PLAYER_BUFFERING")) {
            int percentage = intent.getIntExtra("percent", 0);
            // Buffering progress is applied as received, without the 3 to 97 clamp.
            activity.seekBar.setSecondaryProgress(percentage);
        } else if (action.equals("com.seltevo.yixinli.need_login")) {
        } else if (action.equals("com.seltevo.yixinli.widget.no_network")) {
            activity.fmTitle.setTextColor(activity.getResources().getColor(R.color.white));
            UiUtils.showToast(activity, activity.getString(R.string.error_network));
        } else if (action.equals("com.seltevo.fm.PlayerService.PLAYER_CONTROL")) {
            int controlState = intent.getIntExtra("control", 0);
            switch (controlState) {
            case 2106:
                activity.flipOut(activity.btnPlay);
                // unbindService throws IllegalArgumentException if serviceConnection is not
                // currently bound, so this relies on an earlier bind with the same object.
                activity.unbindService(activity.serviceConnection);
                break;
            default:
                break;
            }
        }
    }
}
