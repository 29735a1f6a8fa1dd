/*
 * For a logged-in user, opens the report/delete dialog with that user, so the view can decide
 * whether delete is offered. Without a user it opens LoginActivity.
 */
package com.seltevo.yixinli.component.item;

import android.content.Intent;
import android.view.View;

import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.activity.LoginActivity;
import com.seltevo.yixinli.model.User;

/** 操作：删除、举报 */
class OperateClickListener implements View.OnClickListener
{
	final SiteCommentView siteView;
	OperateClickListener(SiteCommentView view)
	{
		this.siteView = view;
	}

	@Override
	public void onClick(View v){
		User user = AppHelper.getUser();
		if (user != null) {
			siteView.showReportDialog(user);
		} else {
			Intent intent = new Intent(siteView.getContext(), LoginActivity.class);
			siteView.getContext().startActivity(intent);
		}
	}
}
