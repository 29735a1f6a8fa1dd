/*
 * When scheduled, flips the soft keyboard between shown and hidden through the activity's input
 * method manager, running on the Timer thread.
 */
package com.seltevo.yixinli.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class CounselorEnterFocusKeyboardTask extends TimerTask
{
	final CounselorEnterActivity activity;
	
	CounselorEnterFocusKeyboardTask(CounselorEnterActivity activity)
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
