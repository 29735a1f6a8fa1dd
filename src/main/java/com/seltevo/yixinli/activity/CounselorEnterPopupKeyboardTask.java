/*
 * Toggles soft keyboard visibility from the Timer thread through the activity's input method
 * service, so a hidden keyboard opens and a shown one closes.
 */
package com.seltevo.yixinli.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class CounselorEnterPopupKeyboardTask extends TimerTask
{
	final CounselorEnterActivity activity;
	
	CounselorEnterPopupKeyboardTask(CounselorEnterActivity activity)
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
