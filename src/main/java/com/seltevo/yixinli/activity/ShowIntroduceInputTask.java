/*
 * Toggles the soft keyboard for the introduction input on UserModifyActivity when run as a
 * TimerTask.
 */
package com.seltevo.yixinli.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Posted to the introduction box, so it runs on the UI thread.
 */
class ShowIntroduceInputTask extends TimerTask {
    final UserModifyActivity activity;
    
    ShowIntroduceInputTask(UserModifyActivity activity){
        this.activity = activity ;
    }
    
    @Override
    public void run() {
        InputMethodManager inputManager =(InputMethodManager) activity.
        getSystemService(Context.INPUT_METHOD_SERVICE); 
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so
        // running this while the keyboard is already up closes it.
        inputManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
    }
    
}
