/*
 * Maps a four-page pager to PageExpert's expert tabs: pages 0, 1, 2 and 3 call switchTab with
 * tab_recommend_expert, tab_evaluate_expert, tab_appoint_expert and tab_new_expert, and any other
 * page is ignored. The scroll callbacks are empty.
 */
package com.seltevo.yixinli.component.page;

import android.support.v4.view.ViewPager;

import com.seltevo.yixinli.R;

class ExpertTabPageChangeListener implements ViewPager.OnPageChangeListener {

    final PageExpert expert;

    ExpertTabPageChangeListener(PageExpert expert) {
        this.expert = expert;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        if (arg0 == 0) {
            this.expert.switchTab(R.id.tab_recommend_expert);
        } else if (arg0 == 1) {
            this.expert.switchTab(R.id.tab_evaluate_expert);
        } else if (arg0 == 2) {
            this.expert.switchTab(R.id.tab_appoint_expert);
        } else if (arg0 == 3) {
            this.expert.switchTab(R.id.tab_new_expert);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
