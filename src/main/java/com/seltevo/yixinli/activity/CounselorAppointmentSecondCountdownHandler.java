/*
 * Updates the SMS button on the UI thread for each countdown tick posted by the countdown thread
 * as message 1006 with the seconds left in arg1.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

import com.seltevo.yixinli.R;

class CounselorAppointmentSecondCountdownHandler extends Handler
{
	final CounselorAppointmentSecondActivity activity;
	
	CounselorAppointmentSecondCountdownHandler(CounselorAppointmentSecondActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
			case 1006:
				int seconds = msg.arg1;
				// Zero ends the countdown: the button is clickable again with its original label,
				// and smsEnabled is set.
				if(seconds == 0)
				{
					activity.smsEnabled = true;
					activity.smsButton.setEnabled(true);
					activity.smsButton.setClickable(true);
					activity.smsButton.setText(activity.getResources().getString(R.string.get_sms));
				}
				else
					activity.smsButton.setText("重新获取（" + seconds + "）");
				break;
		}
	}
}
