/*
 * Reopens the player page from the FM home screen using PlayerService's static instance, passing
 * its flag, category, current broadcast, list and index.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

import com.seltevo.yixinli.service.PlayerService;

class FmHomePlayerClickListener implements View.OnClickListener {
    final FmHomeActivity activity;

    FmHomePlayerClickListener(FmHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With no service instance or no current broadcast, the click does nothing.
        if (PlayerService.instance != null && PlayerService.instance.currentBroadcast != null) {
            activity.gotoFmPlayerPage(
                    PlayerService.instance.flag,
                    PlayerService.instance.category,
                    PlayerService.instance.currentBroadcast,
                    PlayerService.instance.fmList,
                    PlayerService.instance.currentIndex
            );
        }
    }

}
