/*
 * Opens the user details screen for the sender of the shown comment when the avatar is tapped. The
 * sender's id is passed under the "id" extra.
 */
package com.seltevo.yixinli.component.item;

import android.content.Intent;
import android.view.View;

import com.seltevo.yixinli.activity.UserDetailsNewActivity;

//点击头像进入该用户详情。
class AvatarClickListener implements View.OnClickListener
{
	final SiteCommentView siteView;
	AvatarClickListener(SiteCommentView view)
	{
		this.siteView = view;
	}

	@Override
	public void onClick(View v)
	{
		// Either the comment model or its sender may be null, and the tap is then ignored.
		if((siteView.site != null)&&(siteView.site.senderUser != null)){
			Intent intent = new Intent(siteView.getContext(),
					UserDetailsNewActivity.class);
			intent.putExtra("id", siteView.site.senderUser.id);
			siteView.getContext().startActivity(intent);
		}
	}
}
