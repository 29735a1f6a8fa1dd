/*
 * Opens CounselorSearchActivity, with no extras, when the search control is tapped.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.view.View;

class ConsultancyListSearchClickListener implements View.OnClickListener
{
	final ConsultancyListActivity activity;
	
	ConsultancyListSearchClickListener(ConsultancyListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		Intent intent = new Intent(activity, CounselorSearchActivity.class);
		activity.startActivity(intent);
	}

}
