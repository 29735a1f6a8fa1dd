/*
 * Shows the expert answer detail fragment for the question id passed as "id".
 */
package com.seltevo.yixinli.activity;

import android.support.v4.app.Fragment;

import com.seltevo.yixinli.app.activity.BaseFragmentActivity;
import com.seltevo.yixinli.app.fragment.qa.ExpertAnswerDetailFragment;

public class ExpertAnswerDetailActivity extends BaseFragmentActivity {

    @Override
    public Fragment createFragment() {
        return ExpertAnswerDetailFragment.newInstance(getIntent().getStringExtra("id"));
    }
}
