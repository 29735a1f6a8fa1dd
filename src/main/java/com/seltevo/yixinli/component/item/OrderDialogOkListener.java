/*
 * OK-button listener for the order dialog built by ConfidePayHandler; a click dismisses the
 * manager's dialog.
 */
package com.seltevo.yixinli.component.item;

import android.view.View;

class OrderDialogOkListener implements View.OnClickListener {
	final ConfidePayHandler parent;

	OrderDialogOkListener(ConfidePayHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.manager.dismissDialog();
	}
}
