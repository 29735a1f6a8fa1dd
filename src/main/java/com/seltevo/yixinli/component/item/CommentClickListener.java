/*
 * Opens the reply dialog for a top-level reply with no target user, only when AppHelper returns a
 * login token; otherwise the tap does nothing.
 */
package com.seltevo.yixinli.component.item;

import android.view.View;

import com.seltevo.yixinli.AppHelper;

class CommentClickListener implements View.OnClickListener {
	final SiteCommentView siteView;
	CommentClickListener(SiteCommentView view)
	{
		this.siteView = view;
	}

	@Override
	public void onClick(View v) {
		String token = AppHelper.getToken();
		//必须为已登录用户才能进行回复。
		if (token != null) 
			siteView.showCommentDialog(null);
	}

}
