/*
 * Receives the two list message codes for MyReleaseListActivity, checks currentUser for each, and
 * passes every message on to the base Handler.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 列表下拉、上拉 消息处理.
 */
@SuppressWarnings("unused")
class MyReleaseListHandler extends Handler {

    final MyReleaseListActivity activity;

    /**
     * 0x00cb and 0x00cc equal 203 and 204, the load-more and refresh codes used by the other list
     * handlers in this package.
     */
    static final int MESSAGE_REFRESH_LOAD_RELEASES = 0x00cb;
    static final int MESSAGE_REFRESH_REFRESH_RELEASES = 0x00cc;

    MyReleaseListHandler(MyReleaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_REFRESH_LOAD_RELEASES:
                if (activity.currentUser != null) {
                }
                break;
            case MESSAGE_REFRESH_REFRESH_RELEASES:
                if (activity.currentUser != null) {
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
