/*
 * Copies each edit of the verification code field into the request and enables the next button
 * only while isInputValid(false) accepts the input.
 */
package com.seltevo.yixinli.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CounselorAppointmentSecondValidCodeWatcher implements TextWatcher
{
	final CounselorAppointmentSecondActivity activity;
	
	CounselorAppointmentSecondValidCodeWatcher(CounselorAppointmentSecondActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{
		// The request is written before validation so that the check uses the current code.
		activity.request.validcode = s.toString();
		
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
