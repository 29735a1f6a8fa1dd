/*
 * Runs rank list loads on this handler: message 204 calls loadRankList(true) and 203 calls
 * loadRankList(false). RankListRefreshListener sends these messages from its refresh and load-more
 * callbacks.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

class RankListMessageHandler extends Handler {

    final RankListActivity activity;

    RankListMessageHandler(final RankListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 204:
                activity.loadRankList(true);
                break;
            case 203:
                activity.loadRankList(false);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
