/*
 * Runs refresh (204) and load-more (205) messages for the confide management page on the handler's
 * looper. It calls the page's loadDatas with true or false, and skips both while the page has no
 * user.
 */
package com.seltevo.yixinli.component.page;

import android.os.Handler;
import android.os.Message;

class ConfideHandler extends Handler {
    final PageConfideManagement confidePage;

    ConfideHandler(PageConfideManagement confidePage) {
        this.confidePage = confidePage;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 204: // refresh
                if(confidePage.user != null) {
                    confidePage.loadDatas(true);
                }
                break;
            case 205: // load more
                if(confidePage.user != null) {
                    confidePage.loadDatas(false);
                }
                break;
        }

        super.handleMessage(msg);
    }
}
