/*
 * Hosts TestFavListFragment as the sole content of a one-fragment screen for the favourite tests
 * list.
 */
package com.seltevo.yixinli.app.activity;

import android.support.v4.app.Fragment;

import com.seltevo.yixinli.app.fragment.test.TestFavListFragment;

/**
 * My favourite tests.
 */
public class TestFavsActivity extends BaseFragmentActivity {

    @Override
    public Fragment createFragment() {
        return new TestFavListFragment();
    }
}
