/*
 * Closes the filter dialog only when it exists and is showing, so a click with no dialog open does
 * nothing.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;

class QaDialogCloseListener implements View.OnClickListener {

	final QAView qaView;
	
	QaDialogCloseListener(QAView qaView) {
		this.qaView = qaView;
	}
	
	@Override
	public void onClick(View v) {
		if (qaView.filterDialog != null && qaView.filterDialog.isShowing()) {
			qaView.filterDialog.dismiss();
		}
	}
}
