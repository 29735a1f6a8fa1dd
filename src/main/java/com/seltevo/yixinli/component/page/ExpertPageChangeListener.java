package com.seltevo.yixinli.component.page;

import android.support.v4.view.ViewPager;

import com.seltevo.yixinli.R;

/**
 * Keeps PageExpert's top radio group in step with a pager: page 0 checks radio_left, page 1 checks
 * radio_right, and other pages change nothing.
 */
class ExpertPageChangeListener implements ViewPager.OnPageChangeListener {

    final PageExpert expert;

    ExpertPageChangeListener(PageExpert expert) {
        this.expert = expert;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // If the checked id changes, RadioGroup.check fires the group's change listener, so that
        // tab logic runs too.
        if (arg0 == 0) {
            this.expert.topicExpertGroup.check(R.id.radio_left);
        } else if (arg0 == 1) {
            this.expert.topicExpertGroup.check(R.id.radio_right);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
