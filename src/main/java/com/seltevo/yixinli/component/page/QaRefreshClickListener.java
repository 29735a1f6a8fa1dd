/*
 * Refresh-button handler: reloads whichever list matches the checked sort button, closes the
 * filter dialog if it is open, and resets the type selection to the grid's first child.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;

import com.seltevo.yixinli.R;

class QaRefreshClickListener implements View.OnClickListener {

	final QAView qaView;
	
	QaRefreshClickListener(QAView qaView) {
		this.qaView = qaView;
	}
	
	@Override
	public void onClick(View v) {
		// Any other id, including -1 when no button is checked, refreshes the new list.
		if (qaView.sortGroup.getCheckedRadioButtonId() == R.id.radio_qa_hot) {
            qaView.hotQaPage.refreshList();
        } else {
            qaView.newQaPage.refreshList();
        }

        if (qaView.filterDialog != null && qaView.filterDialog.isShowing()) {
            qaView.filterDialog.dismiss();
        }
        
        // getChildAt returns null before the grid has any children; in that case the current
        // selection is kept.
        if (qaView.typeGrid.getChildAt(0) != null) { // set first to default category
        	qaView.onTypeSelected(qaView.typeGrid, qaView.typeGrid.getChildAt(0), 0, qaView.selectedNameView);
        }
	}
}
