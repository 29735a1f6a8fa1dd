/*
 * Opens the detail screen for the tapped site, passing the site as a serializable extra.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class SiteListItemClickListener implements AdapterView.OnItemClickListener {
    final SiteListActivity siteListActivity;

    SiteListItemClickListener(SiteListActivity siteListActivity) {
        this.siteListActivity = siteListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include header rows, so with one header, position 1 maps to sites index 0. A
        // tap on the header gives -1 and is ignored, as is any index past the end of the list.
        int index = position - siteListActivity.listView.getHeaderViewsCount();
        if (index < 0 || index >= siteListActivity.sites.size()) {
            return;
        }
        Intent intent = new Intent(siteListActivity, SiteDetailsActivity.class);
        intent.putExtra("site", (Serializable) siteListActivity.sites.get(index));
        siteListActivity.startActivity(intent);
    }
}
