/*
 * Opens the detail screen for the consultancy whose map info window was tapped. The position
 * captured when the window was built indexes the activity's consultancies list.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.view.View;

import com.seltevo.yixinli.model.Agent;

import java.util.HashMap;

class ConsultancyListInfoClickListener implements View.OnClickListener
{
	final ConsultancyListInfoWindowAdapter infoWindowAdapter;
	
	final int position;
	
	ConsultancyListInfoClickListener(ConsultancyListInfoWindowAdapter infoWindowAdapter, int position)
	{
		this.infoWindowAdapter = infoWindowAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) 
	{
		// 跳到acent详细Activity
		Intent consultancy = new Intent(infoWindowAdapter.activity, ConsultancyActivity.class);
		// The map holds the agent id as a string under "consultancy_id" and is passed with the
		// event name to com.umeng.a.f.onEvent.
		HashMap<String, String> map = new HashMap<String, String>();
		Agent agent = infoWindowAdapter.activity.consultancies.get(position);
		map.put("consultancy_id", agent.getAgent_id()+"");
		com.umeng.a.f.onEvent(infoWindowAdapter.activity, "event_qa_view_consultancy", map);
		// The Agent goes to ConsultancyActivity as the "consultancy" extra.
		consultancy.putExtra("consultancy", agent);
		infoWindowAdapter.activity.startActivity(consultancy);
	}
}
