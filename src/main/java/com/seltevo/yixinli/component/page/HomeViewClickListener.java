/*
 * Reopens the FM player page from the home view, using the broadcast, list, index, flag and
 * category held by the running PlayerService instance.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;

import com.seltevo.yixinli.activity.BaseActivity;
import com.seltevo.yixinli.service.PlayerService;

class HomeViewClickListener implements View.OnClickListener {
    final HomeView homeView;

    HomeViewClickListener(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onClick(View v) {
        if (homeView.getContext() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) homeView.getContext();
            // Nothing happens when the host is not a BaseActivity, when the service has no
            // instance, or when nothing is playing.
            if (PlayerService.instance == null) return;
            if (PlayerService.instance.currentBroadcast != null) {
                activity.gotoFmPlayerPage(PlayerService.instance.flag, PlayerService.instance.category, PlayerService.instance.currentBroadcast, PlayerService.instance.fmList, PlayerService.instance.currentIndex);
            }
        }
    }
}
