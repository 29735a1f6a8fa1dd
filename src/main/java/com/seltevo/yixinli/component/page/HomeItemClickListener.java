/*
 * Opens a tapped home feed row through homeView.open, with an event name chosen from the item's
 * type and object_name.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;
import android.widget.AdapterView;

import com.seltevo.yixinli.model.ContentItem;

class HomeItemClickListener implements AdapterView.OnItemClickListener {

	final HomeView homeView;
	
	HomeItemClickListener(HomeView homeView) {
		this.homeView = homeView;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) { // position 从 0 开始
		// Subtracts the header rows so the index matches items. Taps on a header, or past the last
		// item, return early, and entries that are not ContentItem are ignored.
		int start = position - homeView.listView.getHeaderViewsCount();
		if (start < 0 || start > homeView.items.size() - 1) {
			return;
		}
		Object maybeitem = homeView.items.get(start);
		if (maybeitem != null && maybeitem instanceof ContentItem) {
			// This is the default name. A type of "test" or an object_name of "ceshi" switches it
			// to the test event, and a type of "quan" then overrides either one with the circle
			// event, because it is checked last.
			String eventName = "event_home_article";
			if("test".equals(((ContentItem) maybeitem).type) || "ceshi".equals(((ContentItem) maybeitem).object_name)){
				eventName ="event_home_test";
			}
			if("quan".equals(((ContentItem) maybeitem).type)){
				eventName="event_home_circle_article";
			}
			homeView.open((ContentItem) maybeitem,eventName);
		}
	}
}
