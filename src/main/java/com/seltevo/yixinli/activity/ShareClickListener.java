/*
 * Forwards any click on its view to the activity's share method.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

class ShareClickListener implements View.OnClickListener{
	
	final  UserDetailsNewActivity activity ;
	ShareClickListener(UserDetailsNewActivity activity){
		this.activity = activity ;
	}

	@Override
	public void onClick(View view) {
		// Which view was clicked is ignored.
		activity.share ();	
	}
}
