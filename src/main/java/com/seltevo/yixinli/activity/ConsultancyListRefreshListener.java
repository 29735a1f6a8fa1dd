/*
 * Forwards the list's pull gestures to the activity's handler: refresh sends code 206 and
 * load-more sends code 205.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

class ConsultancyListRefreshListener implements XListView.ListViewListener
{	
	final ConsultancyListActivity activity;
	
	ConsultancyListRefreshListener(ConsultancyListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh() 
	{
		activity.handler.sendEmptyMessage(206);
	}

	@Override
	public void onLoadMore() 
	{
		activity.handler.sendEmptyMessage(205);
	}

}
