/*
 * Forwards the search list's pull gestures to the activity's handler: refresh sends code 204 and
 * load-more sends code 203.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

class CounselorSearchRefreshListener implements XListView.ListViewListener
{	
	final CounselorSearchActivity activity;
	
	CounselorSearchRefreshListener(CounselorSearchActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onRefresh()
	{
		activity.handler.sendEmptyMessage(204);
	}

	@Override
	public void onLoadMore() 
	{
		activity.handler.sendEmptyMessage(203);
	}
}
