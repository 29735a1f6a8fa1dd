/*
 * Handles message 210 by selecting the first type in the grid and clearing firstTypeLoad. If the
 * grid has no children yet, the message is dropped and firstTypeLoad is left unchanged, so the
 * selection only happens when a later posting finds the grid populated.
 */
package com.seltevo.yixinli.component.page;

import android.os.Handler;
import android.os.Message;

class QaScrollHandler extends Handler {

	final QAView qaView;
	
	QaScrollHandler(QAView qaView) {
		this.qaView = qaView;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 210:
			// select the first type once the grid has its children
			if (qaView.typeGrid.getChildAt(0) != null) {
				qaView.onTypeSelected(qaView.typeGrid, qaView.typeGrid.getChildAt(0), 0, qaView.selectedNameView);
				qaView.firstTypeLoad = false;
			}
			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}
}
