/*
 * A TimerTask that toggles the soft keyboard on UserModifyActivity for the nickname input.
 */
package com.seltevo.yixinli.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Posted to the nickname box, so it runs on the UI thread.
 */
class ShowNickNameInputTask extends TimerTask {
    final UserModifyActivity activity;
    
    ShowNickNameInputTask(UserModifyActivity activity){
        this.activity = activity ;
    }
    
    @Override
    public void run() {
        InputMethodManager inputManager =(InputMethodManager) activity.
        getSystemService(Context.INPUT_METHOD_SERVICE); 
        // A show flag of 0 requests a plain show; HIDE_NOT_ALWAYS hides the keyboard unless it was
        // shown with SHOW_FORCED.
        inputManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
    }
    
}
