package com.seltevo.yixinli.app.activity.test;

import android.support.v4.app.Fragment;

import com.seltevo.yixinli.app.activity.BaseFragmentActivity;
import com.seltevo.yixinli.app.fragment.test.TestCompleteInfoFragment;

/**
 * Asks for the gender before a paid test; reads "testId".
 */
public class TestCompleteInfoActivity extends BaseFragmentActivity {

    @Override
    public Fragment createFragment() {
        return TestCompleteInfoFragment.newInstance();
    }
}
