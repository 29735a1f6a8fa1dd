/*
 * Keeps the sort radio group matched to the ViewPager: swiping to page 0 checks radio_qa_hot and
 * page 1 checks radio_qa_new. Any other page leaves the group unchanged, and scroll events are
 * ignored.
 */
package com.seltevo.yixinli.component.page;

import android.support.v4.view.ViewPager;

import com.seltevo.yixinli.R;

class QaPageChangeListener implements ViewPager.OnPageChangeListener { 

	final QAView qaView;
	
	QaPageChangeListener(QAView qaView) {
		this.qaView = qaView;
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) { }

	@Override
	public void onPageSelected(int position) {
		if (position == 0) {
			qaView.sortGroup.check(R.id.radio_qa_hot);
		} else if (position == 1) {
			qaView.sortGroup.check(R.id.radio_qa_new);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) { }
}
