/*
 * Hosts TestManagerFragment, which holds the user's paid tests, on a one-fragment screen opened
 * through start.
 */
package com.seltevo.yixinli.app.activity.test;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.seltevo.yixinli.app.activity.BaseFragmentActivity;
import com.seltevo.yixinli.app.fragment.test.TestManagerFragment;

/**
 * My paid tests: to take, taken, and not paid yet.
 */
public class TestManagerActivity extends BaseFragmentActivity {

    /**
     * Builds an intent with no extras and starts the screen from the given context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, TestManagerActivity.class));
    }

    @Override
    public Fragment createFragment() {
        return new TestManagerFragment();
    }
}
