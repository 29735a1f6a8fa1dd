/*
 * Listens for item clicks on the site detail screen's list and reads the activity's current tab to
 * decide what a click means.
 */
package com.seltevo.yixinli.activity;

import android.view.View;
import android.widget.AdapterView;

class SiteDetailsItemClickListener implements AdapterView.OnItemClickListener {
    final SiteDetailsActivity siteDetailsActivity;

    SiteDetailsItemClickListener(SiteDetailsActivity siteDetailsActivity) {
        this.siteDetailsActivity = siteDetailsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (siteDetailsActivity.currentTab == 1) {

        }
    }
}
