/*
 * Chooses the launcher's next screen when the timer fires: the main screen once HAS_LAUNCH_KEY is
 * set in the activity's preferences, otherwise the guide screen. The launcher is finished in both
 * cases.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;

import com.seltevo.yixinli.AppConstants;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {

    final LauncherActivity activity;

    SplashTimerTask(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The flag defaults to false, so a fresh install takes the else branch. That branch sets
        // the flag before opening the guide, so later launches go straight to the main screen.
        if (activity.prefs.getBoolean(AppConstants.HAS_LAUNCH_KEY, false)) {//不是第一次启动
            Intent intent = new Intent(activity.getApplicationContext(), MainNewActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {//第一次启动
            //记录已经启动过了
            activity.prefs.edit().putBoolean(AppConstants.HAS_LAUNCH_KEY, true).commit();
            //第一次启动，进入引导页
            Intent intent = new Intent(activity.getApplicationContext(), GuideActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
