package com.seltevo.yixinli.activity;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Posted through the activity's handler, so the keyboard opens after whatever delay the caller gives.
 */
class ShowKeyboardTask extends TimerTask {
    final SiteDetailsActivity siteDetailsActivity;
    ShowKeyboardTask(SiteDetailsActivity siteDetailsActivity){
        this.siteDetailsActivity = siteDetailsActivity;
    }

    public void run() {
        InputMethodManager inputManager = (InputMethodManager) siteDetailsActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so if the keyboard is already shown this hides
        // it.
        inputManager.toggleSoftInput(0, InputMethodManager.RESULT_SHOWN);
    }
}
