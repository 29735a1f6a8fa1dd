/*
 * Keeps the tab buttons in step with swiping. Selecting page 0, 1 or 2 of the ViewPager simulates
 * a click on btn_one, btn_two or btn_three, so the button's own click handling switches the tab.
 * Any other page number does nothing.
 */
package com.seltevo.yixinli.component.page;

import android.support.v4.view.ViewPager;

class AppointmentTabListener implements ViewPager.OnPageChangeListener {

	final PageAppointmentManagement management;
	
	AppointmentTabListener(PageAppointmentManagement management) {
		this.management = management;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) { }

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) { }

	@Override
	public void onPageSelected(int page) {
		if (page == 0) {
            management.btn_one.performClick();
        } else if (page == 1) {
        	management.btn_two.performClick();
        } else if (page == 2) {
        	management.btn_three.performClick();
        }
	}
}
