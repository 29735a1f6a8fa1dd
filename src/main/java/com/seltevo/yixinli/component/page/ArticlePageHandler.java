package com.seltevo.yixinli.component.page;

import android.os.Handler;
import android.os.Message;

/**
 * Turns the list's refresh and load-more messages into article requests.
 */
class ArticlePageHandler extends Handler {
    final PageCollectionArticle articlePage;

    ArticlePageHandler(PageCollectionArticle articlePage) {
        this.articlePage = articlePage;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 204: // refresh
                // Nothing loads until the page has a user, because the user's id selects the articles.
                if (articlePage.user != null) {
                    articlePage.loadCollections(true, articlePage.user.id);
                }
                break;
            case 205: // load more
                if (articlePage.user != null) {
                    articlePage.loadCollections(false, articlePage.user.id);
                }
                break;
        }

        super.handleMessage(msg);
    }
}
