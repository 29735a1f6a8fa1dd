package com.seltevo.yixinli.component.page;

import android.os.Handler;
import android.os.Message;

/**
 * Maps the refresh and load-more messages to test-result requests.
 */
class TestPageHandler extends Handler {
    final PageCollectionTest testPage;

    TestPageHandler(PageCollectionTest testPage) {
        this.testPage = testPage;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 204: // refresh
                // Skipped while the page has no user, because the user's id keys the request.
                if (testPage.user != null) {
                    testPage.loadCollections(true, testPage.user.id);
                }
                break;
            case 205: // load more
                if (testPage.user != null) {
                    testPage.loadCollections(false, testPage.user.id);
                }
                break;
        }

        super.handleMessage(msg);
    }
}
