/*
 * On click, sends the user to LoginActivity when AppHelper.getToken() returns null, and otherwise
 * to MyOrderListActivity with isInitConfide set to true.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.view.View;

import com.seltevo.yixinli.AppHelper;

class ConfideHomeClickListener implements View.OnClickListener {

	final ConfideHomeActivity confideHomeActivity;
	
	ConfideHomeClickListener(ConfideHomeActivity confideHomeActivity) {
		this.confideHomeActivity = confideHomeActivity;
	}

	@Override
	public void onClick(View v) {
		String user = AppHelper.getToken();
		Intent intent = new Intent();
		// Only a null token counts as logged out; the empty Intent made above is replaced in the
		// logged-in branch.
		if (user == null) {
			intent.setClass(confideHomeActivity, LoginActivity.class);
			confideHomeActivity.startActivity(intent);

		} else {
			intent = new Intent(confideHomeActivity, MyOrderListActivity.class);
			intent.putExtra("isInitConfide", true);
			confideHomeActivity.startActivity(intent);
		}
	}
}
