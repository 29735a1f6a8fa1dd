/*
 * Runs article loading for a PageReleaseArticle on the handler's thread: message 204 reloads with
 * refresh true and 205 loads more with refresh false, both for the page's user id.
 */
package com.seltevo.yixinli.component.page;

import android.os.Handler;
import android.os.Message;

class ReleaseArticleHandler extends Handler {
    final PageReleaseArticle articlePage;

    ReleaseArticleHandler(PageReleaseArticle page) {
        articlePage = page;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 204:
                // If the page has no user yet, the message is dropped and no request is sent.
                if (articlePage.user != null) {
                    articlePage.loadArticles(true, articlePage.user.id);
                }
                break;
            case 205:
                if (articlePage.user != null) {
                    articlePage.loadArticles(false, articlePage.user.id);
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
