/*
 * Handles a pick in the age dialog by writing the chosen string to both the label and the request.
 * It then updates the next button from the form's completeness.
 */
package com.seltevo.yixinli.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class CounselorAppointmentAgeItemClickListener implements AdapterView.OnItemClickListener
{
	final CounselorAppointmentActivity activity;
	final List items;
	
	CounselorAppointmentAgeItemClickListener(CounselorAppointmentActivity activity, List items)
	{
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
		// The position indexes items directly, and each entry must be a String for this cast.
		String selected = (String) items.get(position);
		activity.ageText.setText(selected);
		
		activity.request.age = selected;
		
		// The next button is only enabled while isFormComplete reports the whole form filled.
		if(!activity.isFormComplete())
			activity.nextButton.setEnabled(false);
		else
			activity.nextButton.setEnabled(true);
		
		if(activity.ageDialog != null
				&& activity.ageDialog.isShowing())
			activity.ageDialog.dismiss();
	}
}
