/*
 * Counts down the SMS resend wait on a background thread, posting one tick a second to the
 * activity's countdown handler.
 */
package com.seltevo.yixinli.activity;

import android.os.Message;

class CounselorAppointmentSecondCountdownThread extends Thread
{
	final CounselorAppointmentSecondActivity activity;
	
	CounselorAppointmentSecondCountdownThread(CounselorAppointmentSecondActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		// The first tick sends 59 at once and the tick for 0 arrives about 59 seconds later, when
		// the handler re-enables the button.
		for(int i = 59; i >= 0; i --)
		{
			try
			{
				// smsEnabled becoming true elsewhere, as after a failed SMS request, stops the
				// countdown at the next tick.
				if(activity.smsEnabled)
					break;

				Message msg = activity.countdownHandler.obtainMessage();
				msg.what = 1006;
				msg.arg1 = i;
				activity.countdownHandler.sendMessage(msg);
				sleep(1000);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
}
