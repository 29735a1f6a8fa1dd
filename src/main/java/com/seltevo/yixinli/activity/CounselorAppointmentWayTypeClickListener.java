/*
 * Makes a consultation way option the single selected one and stores its value in the request.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

import com.seltevo.yixinli.model.WayType;

class CounselorAppointmentWayTypeClickListener implements View.OnClickListener
{
	final CounselorAppointmentActivity.WayTypeView holder;
	final CounselorAppointmentActivity activity;
	final WayType option;
	
	CounselorAppointmentWayTypeClickListener(CounselorAppointmentActivity.WayTypeView holder, CounselorAppointmentActivity activity, WayType option)
	{
		this.holder = holder;
		this.activity = activity;
		this.option = option;
	}

	@Override
	public void onClick(View v) 
	{
		// Clearing every option first keeps at most one selected, whatever was selected before.
		for(View view : activity.wayTypeViews)
		{
			view.setSelected(false);
		}
		
		v.setSelected(true);
		
		// The option's value, not its label, is what the request carries.
		activity.request.way_type = option.value;
	}
}
