/*
 * Closes the reply dialog of the owning SiteCommentView when its cancel button is tapped, if that
 * dialog exists.
 */
package com.seltevo.yixinli.component.item;

import android.view.View;

class CommentCancelListener implements View.OnClickListener {
	
	final SiteCommentView siteView;
	CommentCancelListener(SiteCommentView view)
	{
		siteView = view;
	}

	@Override
	public void onClick(View v) {
		if (siteView.commentDialog != null)
			siteView.commentDialog.dismiss();
	}

}
