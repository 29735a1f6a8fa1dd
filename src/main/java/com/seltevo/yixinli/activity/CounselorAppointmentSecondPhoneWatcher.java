/*
 * Copies each edit of the phone field into the request and enables the next button only while
 * isInputValid(false) accepts the input.
 */
package com.seltevo.yixinli.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CounselorAppointmentSecondPhoneWatcher implements TextWatcher
{
	final CounselorAppointmentSecondActivity activity;
	
	CounselorAppointmentSecondPhoneWatcher(CounselorAppointmentSecondActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{
		// The request is updated before validation so that the check sees the new number.
		activity.request.phone = s.toString();
		
		if(!activity.isInputValid(false))
			activity.nextButton.setEnabled(false);
		else
			activity.nextButton.setEnabled(true);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) 
	{
	}

	@Override
	public void afterTextChanged(Editable s) 
	{
	}

}
