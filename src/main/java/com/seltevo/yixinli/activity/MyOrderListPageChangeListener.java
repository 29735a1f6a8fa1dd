package com.seltevo.yixinli.activity;

import android.support.v4.view.ViewPager;

import com.seltevo.yixinli.R;

class MyOrderListPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyOrderListActivity activity;

    MyOrderListPageChangeListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        activity.onPageSelected(index);
        if (index == 0) {
            activity.appointConfideGroup.check(R.id.rb_1);
        } else if (index == 1) {
            activity.appointConfideGroup.check(R.id.rb_2);
        } else if (index == 2) {
            activity.appointConfideGroup.check(R.id.rb_3);
        }
    }

}
