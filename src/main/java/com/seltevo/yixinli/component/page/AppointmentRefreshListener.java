/*
 * Forwards XListView pull gestures to management's handler: pull-to-refresh posts message 204 and
 * load-more posts 205. The reload itself therefore runs later, from the handler's queue, not
 * inside the gesture callback.
 */
package com.seltevo.yixinli.component.page;

import com.seltevo.component.XListView;

class AppointmentRefreshListener implements XListView.ListViewListener {

	final PageAppointmentManagement management;
	
	AppointmentRefreshListener(PageAppointmentManagement management) {
		this.management = management;
	}
	
	@Override
	public void onRefresh() {
		management.handler.sendEmptyMessage(204);	
	}

	@Override
	public void onLoadMore() {
		management.handler.sendEmptyMessage(205);
	}
}
