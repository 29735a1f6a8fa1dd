/*
 * Maps a tapped gender option to the request: text "女" stores gender 2, and any other text stores
 * 1.
 */
package com.seltevo.yixinli.activity;

import android.view.View;
import android.widget.TextView;

class CounselorAppointmentGenderClickListener implements View.OnClickListener
{
	final CounselorAppointmentActivity activity;
	
	CounselorAppointmentGenderClickListener(CounselorAppointmentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		// Clicks on views that are not TextViews change nothing and leave the dialog open.
		if(v instanceof TextView)
		{
			String selected = ((TextView)v).getText().toString();
			activity.sexText.setText(selected);
			
			if("女".equals(selected))
				activity.request.gender = 2;
			else
				activity.request.gender = 1;
			
			// The next button follows isFormComplete after each pick.
			if(!activity.isFormComplete())
				activity.nextButton.setEnabled(false);
			else
				activity.nextButton.setEnabled(true);
			
			activity.sexDialog.dismiss();
		}
	}
}
