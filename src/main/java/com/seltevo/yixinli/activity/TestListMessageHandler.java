/*
 * Routes list messages to TestListActivity.loadTests: message 204 passes true for a refresh and
 * 203 passes false for the next page, as sent by TestListRefreshListener. Other codes do nothing.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

class TestListMessageHandler extends Handler {
    final TestListActivity listActivity;
    TestListMessageHandler(TestListActivity activity){
        this.listActivity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 203:
                listActivity.loadTests(false);
                break;
            case 204:
                listActivity.loadTests(true);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
