/*
 * Switches the follow/fans screen between its two tabs. Choosing a tab hides the other tab's
 * layout. It then shows either the chosen layout or, when that tab's user list is empty, the
 * shared blank layout with its text refreshed by updateBlankText.
 */
package com.seltevo.yixinli.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.seltevo.yixinli.R;

class FollowFansTabListener implements RadioGroup.OnCheckedChangeListener {
	final FollowFansActivity activity;

	FollowFansTabListener(FollowFansActivity followFansActivity) {
		activity = followFansActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.follow_radio:
			// followLayout is first made visible and then hidden again for an empty list, so the
			// final state depends only on followUsers. With 0 users the blank view shows and
			// followLayout is gone; with 3 users followLayout shows.
			activity.followLayout.setVisibility(View.VISIBLE);
			activity.fansLayout.setVisibility(View.GONE);
			// The list handlers toggle the list views themselves, while this toggles the enclosing
			// layouts, so both sets of views decide what is finally visible.
			if (activity.followUsers.size() == 0) {
				activity.blankLayout.setVisibility(View.VISIBLE);
				activity.followLayout.setVisibility(View.GONE);
				activity.updateBlankText();
			} else {
				activity.blankLayout.setVisibility(View.GONE);
				activity.followLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.fans_radio:
			activity.followLayout.setVisibility(View.GONE);
			activity.fansLayout.setVisibility(View.VISIBLE);
			// As with the follow tab, an empty fansUsers swaps fansLayout for the blank view and
			// refreshes its text.
			if (activity.fansUsers.size() == 0) {
				activity.blankLayout.setVisibility(View.VISIBLE);
				activity.fansLayout.setVisibility(View.GONE);
				activity.updateBlankText();
			} else {
				activity.blankLayout.setVisibility(View.GONE);
				activity.fansLayout.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

}
