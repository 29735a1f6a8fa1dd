/*
 * Opens UserDetailsNewActivity for the sender of the shown comment, passing its id under "id"; a
 * null sender shows a toast instead. The comment model itself must be non-null here.
 */
package com.seltevo.yixinli.component.item;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.activity.UserDetailsNewActivity;

//多看回复者的点击事件。
//进入该用户详细信息。
class ReplierClickListener implements View.OnClickListener
{
	final SiteCommentView siteView;
	ReplierClickListener(SiteCommentView view)
	{
		this.siteView = view;
	}

	@Override
	public void onClick(View v)
	{
		if (siteView.site.senderUser != null) {
			Intent intent = new Intent(siteView.getContext(),
					UserDetailsNewActivity.class);
			intent.putExtra("id", siteView.site.senderUser.id);
			siteView.getContext().startActivity(intent);
			
		} else {
			UiUtils.showToast((Activity)siteView.getContext(), "回答的用户不存在.");
		}
		
	}
}
