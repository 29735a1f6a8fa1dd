/*
 * Once the new list finishes refreshing, drops the radio_qa_new entry from selectedTypeNames, so
 * that tab no longer carries a selected type name.
 */
package com.seltevo.yixinli.component.page;

import com.seltevo.yixinli.R;

class QaNewRefreshListener implements PageQa.OnQaRefreshListener {

	final QAView qaView;
	
	QaNewRefreshListener(QAView qaView) {
		this.qaView = qaView;
	}
	
	@Override
	public void onRefreshComplete() {
		qaView.selectedTypeNames.remove(R.id.radio_qa_new);
	}
}
