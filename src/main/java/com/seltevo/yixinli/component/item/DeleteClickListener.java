/*
 * Asks SiteCommentView to delete the shown comment by its label, using the token captured when the
 * report dialog was built.
 */
package com.seltevo.yixinli.component.item;

import android.view.View;

class DeleteClickListener implements View.OnClickListener
{
	final SiteCommentView siteView;
	final String token;
	DeleteClickListener(SiteCommentView siteView, String token)
	{
		this.siteView = siteView;
		this.token = token;
	}

	@Override
	public void onClick(View v)
	{
		siteView.deleteComment(siteView.site.label, this.token);
	}
	
}
