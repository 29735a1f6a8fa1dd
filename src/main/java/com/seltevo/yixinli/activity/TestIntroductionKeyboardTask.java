package com.seltevo.yixinli.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Posted through the activity's handler. toggleSoftInput flips the keyboard, so running it while the keyboard is
 * shown hides it.
 */
class TestIntroductionKeyboardTask extends TimerTask {
    final TestIntroductionActivity activity;

    TestIntroductionKeyboardTask(TestIntroductionActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
