/*
 * Switches PageExpert between the topic side (radio_left) and the expert side (radio_right) of its
 * top radio group. Each side moves consultationPager to page 0 or 1, hides or shows the city and
 * price filter bars, clicks the reset button, and sets currentTab from an inner pager's current
 * page. The filter button state is refreshed afterwards for any checked id.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;
import android.widget.RadioGroup;

import com.seltevo.yixinli.R;

class ExpertTabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final PageExpert expert;

    ExpertTabCheckedListener(PageExpert expert) {
        this.expert = expert;
    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int arg1) {
        switch (arg1) {
            case R.id.radio_left:
                this.expert.consultationPager.setCurrentItem(0);
                this.expert.cityLayout.setVisibility(View.GONE);
                this.expert.priceLayout.setVisibility(View.GONE);
                this.expert.resetButton.performClick();
                // The topic side reads expertPager: page 0 maps to tab_hot_topic and page 1 to
                // tab_new_topic; any other page leaves currentTab unchanged.
                int pagerIndex = this.expert.expertPager.getCurrentItem();
                if (pagerIndex == 0) {
                    this.expert.currentTab = R.id.tab_hot_topic;
                    break;
                } else if (pagerIndex == 1) {
                    this.expert.currentTab = R.id.tab_new_topic;
                    break;
                }
                break;
            case R.id.radio_right:
                this.expert.consultationPager.setCurrentItem(1);
                this.expert.cityLayout.setVisibility(View.VISIBLE);
                this.expert.priceLayout.setVisibility(View.VISIBLE);
                this.expert.resetButton.performClick();
                // The expert side reads topicPager. Pages 0 to 3 map to the recommend, evaluate,
                // appoint and new expert tabs; for example, page 2 sets tab_appoint_expert.
                int topicPagerIndex = this.expert.topicPager.getCurrentItem();
                if (topicPagerIndex == 0) {
                    this.expert.currentTab = R.id.tab_recommend_expert;
                    break;
                } else if (topicPagerIndex == 1) {
                    this.expert.currentTab = R.id.tab_evaluate_expert;
                    break;
                } else if (topicPagerIndex == 2) {
                    this.expert.currentTab = R.id.tab_appoint_expert;
                    break;
                } else if (topicPagerIndex == 3) {
                    this.expert.currentTab = R.id.tab_new_expert;
                    break;
                }
                break;
        }
        this.expert.updateFilterButtonState();
    }
}
