/*
 * Closes the report/delete dialog of the owning SiteCommentView when its cancel button is tapped,
 * if that dialog exists.
 */
package com.seltevo.yixinli.component.item;

import android.view.View;

class ReportCancelListener implements View.OnClickListener {

	final SiteCommentView siteView;
	ReportCancelListener(SiteCommentView siteView)
	{
		this.siteView = siteView;
	}
	@Override
	public void onClick(View view) {
		if (siteView.reportDialog != null) {
			siteView.reportDialog.dismiss();
		}
		
	}

}
