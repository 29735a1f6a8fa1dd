/*
 * Stores a marital-status choice as its list position, as a string, and shows the option's label.
 */
package com.seltevo.yixinli.activity;

import android.view.View;
import android.widget.AdapterView;

class CounselorAppointmentMaritalItemClickListener implements AdapterView.OnItemClickListener
{
	final CounselorAppointmentActivity activity;
	
	CounselorAppointmentMaritalItemClickListener(CounselorAppointmentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
		activity.marryText.setText(activity.maritalOptions.get(position));
		
		// The code is the option's index, so the third entry is sent as "2"; reordering
		// maritalOptions changes the codes.
		activity.request.marital = "" + position;
		
		// The next button is re-evaluated against the whole form.
		if(!activity.isFormComplete())
			activity.nextButton.setEnabled(false);
		else
			activity.nextButton.setEnabled(true);
		
		if(activity.marryDialog != null
				&& activity.marryDialog.isShowing())
			activity.marryDialog.dismiss();
	}
}
