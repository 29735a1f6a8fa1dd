/*
 * Flips the soft keyboard's visibility when the timer fires: hidden becomes shown and shown
 * becomes hidden. The task runs on the Timer's thread.
 */
package com.seltevo.yixinli.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class CounselorAppointmentKeyboardTimerTask extends TimerTask
{
	final CounselorAppointmentActivity activity;
	
	CounselorAppointmentKeyboardTimerTask(CounselorAppointmentActivity activity)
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
