/*
 * Runs on a Timer thread and toggles the soft keyboard through InputMethodManager, showing it if
 * it is hidden. HIDE_NOT_ALWAYS means a keyboard shown with SHOW_FORCED is not hidden by this
 * toggle.
 */
package com.seltevo.yixinli.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class QuestionDetailsKeyboardTask extends TimerTask {

    final QuestionDetailsActivity activity;

    QuestionDetailsKeyboardTask(final QuestionDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
