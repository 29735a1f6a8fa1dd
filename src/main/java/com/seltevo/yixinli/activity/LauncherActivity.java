/*
 * Splash entry point that finishes at once when the task is merely brought back to the front.
 * Otherwise it shows the launcher layout, sends a one-time home-screen shortcut broadcast and
 * schedules a SplashTimerTask for this activity after 2000 ms.
 */
package com.seltevo.yixinli.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;

import java.util.Timer;

public class LauncherActivity extends Activity {
    SharedPreferences prefs = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 从后台带回前台时不重复启动
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        setContentView(R.layout.activity_launcher);
        prefs = AppHelper.getSP();

        createShortcut();

        Timer timer = new Timer();
        // java.util.Timer runs the task on its own background thread, not the UI thread.
        timer.schedule(new SplashTimerTask(this), 2000);
    }

    private void createShortcut() {
        // The has_shortcut preference limits the broadcast to one send; the flag is set right
        // after sending.
        boolean hasShortcut = prefs.getBoolean("has_shortcut", false);
        if (!hasShortcut) {
            Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher);
            // Asks the launcher not to add a second icon with the same name.
            shortcutIntent.putExtra("duplicate", false);
            // The shortcut reopens this same activity class.
            Intent launcherIntent = new Intent(this, getClass());
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launcherIntent);
            sendBroadcast(shortcutIntent);

            // commit writes the flag synchronously before returning.
            prefs.edit().putBoolean("has_shortcut", true).commit();
        }
    }
}
