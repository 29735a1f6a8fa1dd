/*
 * Runs comment loads for ArticleCommentActivity from posted messages. Message 204 asks
 * loadComments for a refresh (true) and 203 for the next page (false);
 * ArticleCommentRefreshListener posts these codes.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

class ArticleCommentHandler extends Handler {
    final ArticleCommentActivity activity;
    ArticleCommentHandler(ArticleCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 203:
                activity.loadComments(false);
                break;
            case 204:
                activity.loadComments(true);
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
