/*
 * On click, opens MyOrderListActivity with isInitConfide set to true, starting it from
 * ConfideEvaluateActivity without finishing that activity.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.view.View;

class ConfideEvaluateClickListener implements View.OnClickListener {

	final ConfideEvaluateActivity confideEvaluateActivity;
	
	ConfideEvaluateClickListener(ConfideEvaluateActivity confideEvaluateActivity) {
		this.confideEvaluateActivity = confideEvaluateActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(confideEvaluateActivity, MyOrderListActivity.class);
		intent.putExtra("isInitConfide", true);
		confideEvaluateActivity.startActivity(intent);
	}
}
