/*
 * A TimerTask whose run toggles the soft keyboard for TestResultActivity. Because it toggles,
 * running it while the keyboard is up hides it, and HIDE_NOT_ALWAYS leaves a force-shown keyboard
 * in place.
 */
package com.seltevo.yixinli.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class TestResultKeyboardTask extends TimerTask {
    final TestResultActivity activity;
    TestResultKeyboardTask(TestResultActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
