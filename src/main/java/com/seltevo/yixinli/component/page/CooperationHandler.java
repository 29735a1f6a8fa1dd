/*
 * Dispatches refresh (204) and load-more (205) messages to the cooperation page's loadData with
 * true or false. Unlike the confide handler, it does not check for a user and does not call
 * super.handleMessage.
 */
package com.seltevo.yixinli.component.page;

import android.os.Handler;
import android.os.Message;

class CooperationHandler extends Handler {
    final PageCooperationConsultation cooperationPage;

    CooperationHandler(PageCooperationConsultation cooperationPage) {
        this.cooperationPage = cooperationPage;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 204: // refresh
                cooperationPage.loadData(true);
                break;
            case 205: // load more
                cooperationPage.loadData(false);
                break;
        }
    }
}
