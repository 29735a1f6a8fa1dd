package com.seltevo.yixinli.component.item;

import android.view.View;

import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.model.DialogMessage;

//多看回复列表的点击事件。被点击的对象是回复内容自身。
class ReplyClickListener implements View.OnClickListener
{
	final SiteCommentView siteView;
	ReplyClickListener(SiteCommentView view)
	{
		this.siteView = view;
	}

	@Override
	public void onClick(View v)
	{
		// The tag is the DialogMessage set in addReplyView. For a logged-in user the dialog
		// replies to the clicked message's sender, so it is shown only when fromUser is not null.
		Object message = v.getTag();
		if (message instanceof DialogMessage) {
			DialogMessage dialogMessage = ((DialogMessage) message);
			String token = AppHelper.getToken();
			if (token != null && dialogMessage.fromUser != null) {
				siteView.showCommentDialog(dialogMessage.fromUser.id);
			}
		}
	}
}
