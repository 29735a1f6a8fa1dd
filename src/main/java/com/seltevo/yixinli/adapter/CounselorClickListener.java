/*
 * Opens the user details screen for one counselor when its row is tapped, starting it from the
 * adapter's activity and passing the counselor's user_id as the "id" extra.
 */
package com.seltevo.yixinli.adapter;

import android.content.Intent;
import android.view.View;

import com.seltevo.yixinli.activity.UserDetailsNewActivity;
import com.seltevo.yixinli.model.Teacher;

class CounselorClickListener implements View.OnClickListener {
	/**
	 * Reads the adapter's package-visible activity field.
	 */
	final CounselorListAdapter adapter;
	final Teacher counselor ;

	CounselorClickListener(CounselorListAdapter adapter, Teacher counselor) {
		this.adapter = adapter;
		this.counselor = counselor;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent (adapter.activity, UserDetailsNewActivity.class);
		intent.putExtra("id", counselor.user_id);
		adapter.activity.startActivity(intent);
	}

}
