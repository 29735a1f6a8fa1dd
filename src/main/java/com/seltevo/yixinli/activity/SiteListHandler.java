/*
 * Runs site list loads on the handler's thread. Message 204 reloads from the first page and 203
 * fetches the next page; other messages go only to the base Handler.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

class SiteListHandler extends Handler {
    final SiteListActivity siteListActivity;

    SiteListHandler(SiteListActivity siteListActivity) {
        this.siteListActivity = siteListActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 204:
            siteListActivity.loadSites(true);
            break;
        case 203:
            siteListActivity.loadSites(false);
            break;
        }
        super.handleMessage(msg);
    }
}
