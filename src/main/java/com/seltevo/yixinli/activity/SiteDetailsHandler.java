/*
 * Runs list loads for the site detail screen on the handler's thread. Message 204 asks for a fresh
 * first page and 203 for the next page, of articles on tab 1 or comments on tab 2.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

class SiteDetailsHandler extends Handler {
    final SiteDetailsActivity siteDetailsActivity;

    SiteDetailsHandler(SiteDetailsActivity siteDetailsActivity) {
        this.siteDetailsActivity = siteDetailsActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 204:
            // Nothing loads until a site is set, and tabs other than 1 and 2 are ignored. Every
            // message, handled or not, still reaches the base Handler.
            if (siteDetailsActivity.site != null) {
                if (siteDetailsActivity.currentTab == 1) {
                    siteDetailsActivity.loadArticles(true, siteDetailsActivity.site.id);
                } else if (siteDetailsActivity.currentTab == 2) {
                    siteDetailsActivity.loadComments(true, siteDetailsActivity.site.id);
                }
            }
            break;
        case 203:
            if (siteDetailsActivity.site != null) {
                if (siteDetailsActivity.currentTab == 1) {
                    siteDetailsActivity.loadArticles(false, siteDetailsActivity.site.id);
                } else if (siteDetailsActivity.currentTab == 2) {
                    siteDetailsActivity.loadComments(false, siteDetailsActivity.site.id);
                }
            }
            break;
        }
        super.handleMessage(msg);
    }
}
