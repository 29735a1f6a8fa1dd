/*
 * Mirrors audio player broadcasts on the home page's player view and its animation. PLAYER_STATE
 * carries a state extra that either shows the view and starts the animation, only shows the view,
 * or stops the animation. PLAYER_PLAYING shows the view and starts the animation, and
 * PLAYER_CONTROL with control 2106 hides the view. Every branch checks the current visibility or
 * running state first, so a repeated broadcast changes nothing.
 */
package com.seltevo.yixinli.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class PlayerStateReceiver extends BroadcastReceiver {

    final MainNewActivity activity;

    PlayerStateReceiver(MainNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.seltevo.fm.PlayerService.PLAYER_STATE")) {
            // A missing extra defaults to 0, which matches no case and is ignored.
            int playerState = intent.getIntExtra("state", 0);
            switch (playerState) {
                case 2001: {
                    if (activity.pageHome.playerView.getVisibility() == View.GONE) {
                        //设置播放器显示
                        activity.pageHome.playerView.setVisibility(View.VISIBLE);
                    }
                    // When the animation is null, the start is skipped but the view is still
                    // shown.
                    if (activity.pageHome.playerAnimation != null && !activity.pageHome.playerAnimation.isRunning()) {
                        activity.pageHome.playerAnimation.start();
                    }
                    break;
                }
                // States 2006 and 2010 both only stop the animation and leave the view visible.
                case 2006: {
                    if (activity.pageHome.playerAnimation != null && activity.pageHome.playerAnimation.isRunning()) {
                        activity.pageHome.playerAnimation.stop();
                    }
                    break;
                }
                // State 2009 shows the view without starting the animation.
                case 2009: {
                    if (activity.pageHome.playerView.getVisibility() == View.GONE) {
                        //设置播放器显示
                        activity.pageHome.playerView.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case 2010: {
                    if (activity.pageHome.playerAnimation != null && activity.pageHome.playerAnimation.isRunning()) {
                        activity.pageHome.playerAnimation.stop();
                    }
                    break;
                }
            }
        }
        //播放
        if (action.equals("com.seltevo.fm.PlayerService.PLAYER_PLAYING")) {
            if (activity.pageHome.playerView.getVisibility() == View.GONE) {
                //设置播放器显示
                activity.pageHome.playerView.setVisibility(View.VISIBLE);
            }
            if (activity.pageHome.playerAnimation != null && !activity.pageHome.playerAnimation.isRunning()) {
                activity.pageHome.playerAnimation.start();
            }
        }
        //播放控制
        if (action.equals("com.seltevo.fm.PlayerService.PLAYER_CONTROL")) {
            // Only control 2106 is handled; any other value, and a missing extra read as 0, do
            // nothing.
            int control = intent.getIntExtra("control", 0);
            switch (control) {
                case 2106: {
                    if (activity.pageHome.playerView.getVisibility() == View.VISIBLE) {
                        //隐藏播放器
                        activity.pageHome.playerView.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        }
    }
}
