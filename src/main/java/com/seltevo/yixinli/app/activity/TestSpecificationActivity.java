/*
 * Hosts TestSpecificationFragment as the sole content of a one-fragment screen that shows a test's
 * instructions.
 */
package com.seltevo.yixinli.app.activity;

import android.support.v4.app.Fragment;

import com.seltevo.yixinli.app.fragment.test.TestSpecificationFragment;

/**
 * A test's instructions; reads "test_id".
 */
public class TestSpecificationActivity extends BaseFragmentActivity {

    @Override
    public Fragment createFragment() {
        return new TestSpecificationFragment();
    }
}
