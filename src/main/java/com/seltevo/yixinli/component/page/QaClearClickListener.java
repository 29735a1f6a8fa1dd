/*
 * Clear-button handler: resets the type grid's selection and blanks the selected-name label,
 * skipping the label if it is null.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;

class QaClearClickListener implements View.OnClickListener {

	final QAView qaView;
	
	QaClearClickListener(QAView qaView) {
		this.qaView = qaView;
	}
	
	@Override
	public void onClick(View v) {
		qaView.clearGridSelection(qaView.typeGrid); // reset previous selection
		
        if (qaView.selectedNameView != null) {
        	qaView.selectedNameView.setText("");
        }
	}
}
