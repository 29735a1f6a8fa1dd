/*
 * Set on the progress dialog; when that dialog is dismissed, it calls back into
 * SiteCommentView.dismissProgressDialog.
 */
package com.seltevo.yixinli.component.item;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

	final SiteCommentView siteView;

	DialogDismissListener(SiteCommentView siteView) {
		this.siteView = siteView;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		siteView.dismissProgressDialog();
	}

}
