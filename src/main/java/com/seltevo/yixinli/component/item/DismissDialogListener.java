/*
 * Click handler that closes the manager's completion dialog when one exists and does nothing else.
 */
package com.seltevo.yixinli.component.item;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

	final ItemConfideManager manager;
	DismissDialogListener (ItemConfideManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(View v) {
		if (null != manager.completeDialog) {
			manager.completeDialog.dismiss();
		}
	}
	
}
