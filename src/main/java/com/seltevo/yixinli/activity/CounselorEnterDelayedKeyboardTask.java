/*
 * Runs on the Timer thread and toggles the soft keyboard, showing it if hidden and hiding it if
 * shown, using the activity's input method service.
 */
package com.seltevo.yixinli.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class CounselorEnterDelayedKeyboardTask extends TimerTask
{
	final CounselorEnterActivity activity;

	CounselorEnterDelayedKeyboardTask(CounselorEnterActivity activity)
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
