/*
 * Hosts TestDetailFragment on a one-fragment screen and offers intents that carry the test id
 * under the testId key.
 */
package com.seltevo.yixinli.app.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.seltevo.yixinli.app.fragment.test.TestDetailFragment;

/**
 * A paid test's detail; reads "testId" and, for an order in progress, "orderNo".
 */
public class TestDetailActivity extends BaseFragmentActivity {

    public static Intent createIntent(Context context, String testId) {
        return new Intent(context, TestDetailActivity.class).putExtra("testId", testId);
    }

    /**
     * Builds the same intent as createIntent, so callers may use either name with the same result.
     */
    public static Intent newIntent(Context context, String testId) {
        return createIntent(context, testId);
    }

    @Override
    public Fragment createFragment() {
        return new TestDetailFragment();
    }
}
