/*
 * Cancel button of the completion dialog; it only dismisses the dialog.
 */
package com.seltevo.yixinli.component.item;

import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {
	final AppointmentManagerItem item;
	DismissDialogListener2(AppointmentManagerItem item){
		this.item = item;
	}
	@Override
	public void onClick(View v) {
		if(item.completeDialog != null){
			item.completeDialog.dismiss();
		}
	}
}
