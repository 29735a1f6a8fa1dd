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
                // Skipped while there is no current item, because its id keys the request.
                if (testPage.currentItem != null) {
                    testPage.loadTests(true, testPage.currentItem.id);
                }
                break;
            case 205: // load more
                if (testPage.currentItem != null) {
                    testPage.loadTests(false, testPage.currentItem.id);
                }
                break;
        }

        super.handleMessage(msg);
    }
}
