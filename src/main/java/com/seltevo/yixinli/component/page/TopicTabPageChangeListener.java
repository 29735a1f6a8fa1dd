/*
 * Maps a two-page pager to PageExpert's topic tabs: page 0 calls switchTab(tab_hot_topic), page 1
 * calls switchTab(tab_new_topic), and any other page changes nothing. The scroll callbacks are
 * empty.
 */
package com.seltevo.yixinli.component.page;

import android.support.v4.view.ViewPager;

import com.seltevo.yixinli.R;

class TopicTabPageChangeListener implements ViewPager.OnPageChangeListener {

    final PageExpert expert;

    TopicTabPageChangeListener(PageExpert expert) {
        this.expert = expert;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        if (arg0 == 0) {
            this.expert.switchTab(R.id.tab_hot_topic);
        } else if (arg0 == 1) {
            this.expert.switchTab(R.id.tab_new_topic);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
