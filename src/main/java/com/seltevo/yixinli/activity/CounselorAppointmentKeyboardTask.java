/*
 * Toggles the soft keyboard when the timer fires, opening it if hidden and closing it if shown. It
 * runs on the Timer's background thread.
 */
package com.seltevo.yixinli.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class CounselorAppointmentKeyboardTask extends TimerTask
{
	final CounselorAppointmentActivity activity;
	
	CounselorAppointmentKeyboardTask(CounselorAppointmentActivity activity)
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
