/*
 * Forwards a tap in the type grid to qaView.onTypeSelected, passing the tapped view and position
 * along with typeGrid and selectedNameView. The parent argument is not used.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;
import android.widget.AdapterView;

class QaItemClickListener2 implements AdapterView.OnItemClickListener {

	final QAView qaView;
	
	QaItemClickListener2(QAView qaView) {
		this.qaView = qaView;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		qaView.onTypeSelected(qaView.typeGrid, view, position, qaView.selectedNameView);
	}
}
