/*
 * Opens a message to the tapped followed user, but only while the device reports network
 * connectivity; otherwise taps do nothing. Header rows are subtracted so the position maps to a
 * followUsers index, and out-of-range taps are ignored.
 */
package com.seltevo.yixinli.activity;

import android.view.View;
import android.widget.AdapterView;

import com.seltevo.util.NetworkUtils;
import com.seltevo.yixinli.model.User;

class FollowItemClickListener implements AdapterView.OnItemClickListener {
	final FollowFansActivity activity;

	FollowItemClickListener(FollowFansActivity followFansActivity) {
		activity = followFansActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (NetworkUtils.isConnectivity(activity)) {
			int index = position - activity.followList.getHeaderViewsCount();
			if (index < 0 || index >= activity.followUsers.size()) {
				return;
			}
			User userModel = activity.followUsers.get(index);
			activity.sendMessage(userModel);
		}
	}
}
