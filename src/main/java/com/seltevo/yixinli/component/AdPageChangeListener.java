/*
 * Keeps the dots and auto-scroll handler in step with the pager: selection updates the dot and
 * sends the raw position in message 4, dragging sends message 2, and settling queues message 1.
 */
package com.seltevo.yixinli.component;

import android.os.Message;
import android.support.v4.view.ViewPager;

class AdPageChangeListener implements ViewPager.OnPageChangeListener {
	final AdBannerLayout owner;

	AdPageChangeListener(AdBannerLayout owner) {
		this.owner = owner;
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	public void onPageSelected(int position) {
		// Maps the position onto the dot range: with two banners shown as four pages, position 3
		// gives dot 1.
		owner.currentPosition = position % owner.pageCount;
		owner.updateDots();
		owner.scrollHandler.sendMessage(Message.obtain(owner.scrollHandler,
				4, position, 0));
	}

	public void onPageScrollStateChanged(int state) {
		switch (state) {
		case ViewPager.SCROLL_STATE_DRAGGING:
			owner.scrollHandler.sendEmptyMessage(2);
			break;
		case ViewPager.SCROLL_STATE_IDLE:
			owner.scrollHandler.sendEmptyMessageDelayed(1, 3000);
			break;

		}
	}
}
