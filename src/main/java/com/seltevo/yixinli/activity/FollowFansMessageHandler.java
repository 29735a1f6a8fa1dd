/*
 * Runs list loads for the follow/fans screen on the handler's thread. Codes 203 and 204 load the
 * follow list, passing false and true, and codes 205 and 206 do the same for the fans list. Each
 * load is for currentUser's id. When currentUser is null, the message is dropped without loading.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

class FollowFansMessageHandler extends Handler {
	final FollowFansActivity activity;

	FollowFansMessageHandler(FollowFansActivity followFansActivity) {
		activity = followFansActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 203:
			if (activity.currentUser != null) {
				activity.loadFollowList(false, activity.currentUser.id);
			}
			break;
		case 204:
			if (activity.currentUser != null) {
				activity.loadFollowList(true, activity.currentUser.id);
			}
			break;
		case 205:
			if (activity.currentUser != null) {
				activity.loadFansList(false, activity.currentUser.id);
			}
			break;
		case 206:
			if (activity.currentUser != null) {
				activity.loadFansList(true, activity.currentUser.id);
			}
			break;
		default:
			break;
		}
		// Every message, handled or not, is also passed to the base Handler.
		super.handleMessage(msg);
	}
}
