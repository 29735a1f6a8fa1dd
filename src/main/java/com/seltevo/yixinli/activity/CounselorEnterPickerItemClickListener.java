/*
 * Copies the tapped gender option's text into the sex label and closes the picker dialog; clicks
 * on non-TextViews are ignored.
 */
package com.seltevo.yixinli.activity;

import android.view.View;
import android.widget.TextView;

class CounselorEnterPickerItemClickListener implements View.OnClickListener
{
	final CounselorEnterActivity activity;
	
	CounselorEnterPickerItemClickListener(CounselorEnterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		if(v instanceof TextView)
		{
			String selected = ((TextView)v).getText().toString();
			activity.sexText.setText(selected);
			activity.sexDialog.dismiss();
		}
	}

}
