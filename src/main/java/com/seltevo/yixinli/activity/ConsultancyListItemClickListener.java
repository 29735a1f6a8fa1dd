/*
 * Opens the detail screen for a tapped consultancy list row and reports the agent id before
 * starting it.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ConsultancyListItemClickListener implements AdapterView.OnItemClickListener
{
	final ConsultancyListActivity activity;
	
	ConsultancyListItemClickListener(ConsultancyListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
		Intent consultancy = new Intent(activity, ConsultancyActivity.class);
		
		// Header rows come before the data in the list, so their count is subtracted; with one
		// header, position 3 maps to consultancies index 2, and taps on a header give a negative
		// index and are ignored.
		int pos = position - activity.listView.getHeaderViewsCount();
		if(pos >= 0)
		{
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("consultancy_id", activity.consultancies.get(pos).getAgent_id()+"");
			com.umeng.a.f.onEvent(activity, "event_qa_view_consultancy", map);
			consultancy.putExtra("consultancy", activity.consultancies.get(pos));
			activity.startActivity(consultancy);
		}
	}
}
