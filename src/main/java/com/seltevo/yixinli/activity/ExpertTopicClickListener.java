/*
 * Calls share on ExpertTopicActivity whenever its view is clicked.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

class ExpertTopicClickListener implements View.OnClickListener {
    final ExpertTopicActivity activity;

    ExpertTopicClickListener(ExpertTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.share();
    }
}
