/*
 * Routes messages for a HomePageLayout on the handler's thread: message code 204 calls the page's
 * refreshData, any other code is ignored, and every message then goes to the base Handler.
 */
package com.seltevo.yixinli.component.page;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler {
    final HomePageLayout page;

    HomeHandler(HomePageLayout home) {
        page = home;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 204:
                // refresh request
                page.refreshData();
                break;

            default:
                break;
        }

        super.handleMessage(msg);
    }
}
