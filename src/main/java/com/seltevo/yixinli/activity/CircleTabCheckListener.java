/*
 * Switches CircleArticleListActivity between its article list and its follow list when the radio
 * tab changes, and records an analytics event for each tab through MobclickAgent.
 */
package com.seltevo.yixinli.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.seltevo.yixinli.R;

class CircleTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	
	final CircleArticleListActivity articleListActivity;
	
	CircleTabCheckListener(CircleArticleListActivity articleListActivity) {
		this.articleListActivity = articleListActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Checked ids other than the two tabs leave all visibility unchanged and log nothing.
		switch (checkedId) {
		case R.id.article_radio:
			articleListActivity.articleListView.setVisibility(View.VISIBLE);
			articleListActivity.followListView.setVisibility(View.GONE);
			articleListActivity.blankLayout.setVisibility(View.GONE);
			MobclickAgent.onEvent(articleListActivity, "event_circle_list_tab_article");
			break;
		case R.id.follow_radio:
			articleListActivity.articleListView.setVisibility(View.GONE);
			// An empty followArticles hides the follow list and shows blankLayout instead. This is
			// decided only at the moment of the tab switch, so a later load does not update it
			// from here.
			if(articleListActivity.followArticles.size() == 0){
				articleListActivity.followListView.setVisibility(View.GONE);
				articleListActivity.blankLayout.setVisibility(View.VISIBLE);
			}else{
				articleListActivity.followListView.setVisibility(View.VISIBLE);
				articleListActivity.blankLayout.setVisibility(View.GONE);
			}
			MobclickAgent.onEvent(articleListActivity, "event_circle_list_tab_follow");
			break;
		}
	}
}
