/*
 * Click listener that clears the filter selections on PageExpert by delegating to resetAllFilters.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;

class ExpertActionClickListener implements View.OnClickListener {

    final PageExpert expert;

    ExpertActionClickListener(PageExpert expert) {
        this.expert = expert;
    }

    @Override
    public void onClick(View v) {
        this.expert.resetAllFilters();
    }
}
