package com.seltevo.yixinli.app.activity;

import android.support.v4.app.Fragment;

import com.seltevo.yixinli.app.fragment.search.SearchResultFragment;

/**
 * More results of one kind for a keyword; reads the EXTRA_RESULT_* extras and EXTRA_KEYWORD.
 */
public class SearchResultActivity extends BaseFragmentActivity {

    @Override
    public Fragment createFragment() {
        return new SearchResultFragment();
    }
}
