/*
 * Toggles the soft keyboard on the Timer's background thread: it appears when hidden and
 * disappears when showing.
 */
package com.seltevo.yixinli.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class CounselorEnterOpenKeyboardTask extends TimerTask
{
	final CounselorEnterActivity activity; 
	
	CounselorEnterOpenKeyboardTask(CounselorEnterActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		InputMethodManager inputManager =
                (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
