package com.seltevo.yixinli.activity;

import android.os.Message;

class TestHomeHandler extends android.os.Handler {
    final TestHomeActivity testHomeActivity;

    TestHomeHandler(TestHomeActivity testHomeActivity) {
        this.testHomeActivity = testHomeActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Refresh reloads ads, home tests and categories together.
            case 204:
                testHomeActivity.loadAds();
                testHomeActivity.loadTestList(true, false);
                testHomeActivity.loadCategories(false);
                break;
            // Load more fetches the next page of tests. Ads and categories are left as they are.
            case 203:
                testHomeActivity.loadTestList(false, false);
                break;
        }
        super.handleMessage(msg);
    }
}
