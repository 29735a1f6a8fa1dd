/*
 * Applies PageExpert's filters. It sets filterDirty so the next successful response saves the
 * filter state, refreshes the list for the checked side, and closes the filter dialog if it is
 * open.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;

import com.seltevo.component.XListView;
import com.seltevo.yixinli.R;

class RefreshClickListener implements View.OnClickListener {

    final PageExpert expert;

    RefreshClickListener(PageExpert expert) {
        this.expert = expert;
    }

    @Override
    public void onClick(View v) {
        this.expert.filterDirty = true;
        int selectTab = this.expert.topicExpertGroup.getCheckedRadioButtonId();
        // On the topic side it clicks the new topic tab and refreshes the new topic list; on the
        // expert side it refreshes the expertLists entry at expertPager's current page.
        if (selectTab == R.id.radio_left) {
            this.expert.newTopicTab.performClick();
            this.expert.newTopicList.performRefresh();
        } else if (selectTab == R.id.radio_right) {
            ((XListView) this.expert.expertLists.get(this.expert.expertPager.getCurrentItem())).performRefresh();
        }
        if (this.expert.filterDialog != null && this.expert.filterDialog.isShowing()) {
            this.expert.filterDialog.dismiss();
        }
    }
}
