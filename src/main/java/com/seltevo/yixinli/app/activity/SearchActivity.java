/*
 * Hosts SearchFragment as the only content of a one-fragment screen, created once and restored by
 * the fragment manager after re-creation.
 */
package com.seltevo.yixinli.app.activity;

import android.support.v4.app.Fragment;

import com.seltevo.yixinli.app.fragment.search.SearchFragment;

/**
 * Search; reads EXTRA_KEYWORD, EXTRA_TAG_ID and EXTRA_TAG_TYPE.
 */
public class SearchActivity extends BaseFragmentActivity {

    @Override
    public Fragment createFragment() {
        return new SearchFragment();
    }
}
