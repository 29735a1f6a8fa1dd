/*
 * Calls updateFilterButton every time the filter dialog is dismissed, by whatever route.
 */
package com.seltevo.yixinli.component.page;

import android.content.DialogInterface;

class QaDismissListener implements DialogInterface.OnDismissListener {
	
	final QAView qaView;
	
	QaDismissListener(QAView qaView) {
		this.qaView = qaView;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		qaView.updateFilterButton();
	}
}
