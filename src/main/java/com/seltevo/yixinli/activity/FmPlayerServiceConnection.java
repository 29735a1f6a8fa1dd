/*
 * Once the player service binds, decides whether to start playback. If the service's current
 * broadcast has a different id, the service is reset, loaded with the activity's list, flag,
 * category and index, and play is tapped. If it is the same broadcast, only the pause icon is
 * shown while it plays. If the service holds none, the list is loaded and play is tapped.
 * Disconnection is ignored.
 */
package com.seltevo.yixinli.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Broadcast;
import com.seltevo.yixinli.service.PlayerService;

class FmPlayerServiceConnection implements ServiceConnection {
    final FmPlayerActivity activity;

    FmPlayerServiceConnection(FmPlayerActivity fmPlayerActivity) {
        activity = fmPlayerActivity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder must be a PlayerService.LocalBinder; any other binder type throws
        // ClassCastException here.
        PlayerService.LocalBinder binder = (PlayerService.LocalBinder) service;
        activity.playerService = binder.getService();
        if (activity.playerService != null) {
            Broadcast broadcast = activity.playerService.getCurBroadcast();
            if (broadcast != null) {
                // activity.fm must be set before the bind completes, since its id is compared
                // here.
                if (broadcast.id != activity.fm.id) {
                    // The old queue is reset before initDatas, so the service switches to this
                    // activity's list rather than mixing the two.
                    activity.playerService.resetPlay();
                    activity.playerService.initDatas(activity.fmList, activity.flag, activity.category, activity.playIndex);
                    // Playback starts by simulating a tap, so everything the play button's click
                    // listener does also runs.
                    activity.btnPlay.performClick();
                } else {
                    if (activity.playerService.isPlaying()) {
                        activity.btnPlay.setImageResource(R.drawable.fm_pause);
                    }
                }
            } else {
                activity.playerService.initDatas(activity.fmList, activity.flag, activity.category, activity.playIndex);
                activity.btnPlay.performClick();
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
