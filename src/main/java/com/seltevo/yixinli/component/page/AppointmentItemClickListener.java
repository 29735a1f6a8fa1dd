/*
 * Opens the details screen for a tapped row of the current tab, passing that row's entry id as the
 * appointmentId extra.
 */
package com.seltevo.yixinli.component.page;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltevo.yixinli.activity.AppointmentDetailsActivity;

class AppointmentItemClickListener implements AdapterView.OnItemClickListener {

	final PageAppointmentManagement management;
	
	AppointmentItemClickListener(PageAppointmentManagement management) {
		this.management = management;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header rows come first in the positions, so subtracting the header count turns a tap
		// into an index into entries. With one header, position 3 becomes entry 2, and a tap on
		// the header gives -1 and is ignored.
		int start = position - management.currentTab.listView.getHeaderViewsCount();
		if (start < 0 || start >= management.currentTab.entries.size()) {
			return;
		}
		Intent intent = new Intent(management.getContext(), AppointmentDetailsActivity.class);
		intent.putExtra("appointmentId", management.currentTab.entries.get(start).id);
		management.getContext().startActivity(intent);
	}
}
