package com.seltevo.yixinli.app.activity;

import android.support.v4.app.Fragment;

import com.seltevo.yixinli.app.fragment.qa.ExpertQADetailFragment;

/**
 * An expert question and its answer; reads "id" and EXTRA_CAN_FINISH.
 */
public class ExpertQADetailActivity extends BaseFragmentActivity {

    @Override
    public Fragment createFragment() {
        return new ExpertQADetailFragment();
    }
}
