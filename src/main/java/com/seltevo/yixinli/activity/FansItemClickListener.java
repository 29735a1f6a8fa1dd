/*
 * Maps a tap on the fans list to its user and passes that user to the activity's sendMessage. Taps
 * on header rows or past the end of fansUsers are ignored.
 */
package com.seltevo.yixinli.activity;

import android.view.View;
import android.widget.AdapterView;

import com.seltevo.yixinli.model.User;

class FansItemClickListener implements AdapterView.OnItemClickListener {
	final FollowFansActivity activity;

	FansItemClickListener(FollowFansActivity followFansActivity) {
		activity = followFansActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header rows shift positions. With one header, position 3 selects fansUsers index 2, and
		// position 0 gives -1, which the check below drops.
		int index = position - activity.fansList.getHeaderViewsCount();
		if (index < 0 || index >= activity.fansUsers.size()) {
			return;
		}
		User userModel = activity.fansUsers.get(index);
		activity.sendMessage(userModel);
	}
}
