package com.seltevo.yixinli.app.fragment.course;

import com.seltevo.yixinli.app.fragment.base.WebFragment;

/**
 * The course's live page at the given address.
 */
public class CourseLiveFragment extends WebFragment {

    public static CourseLiveFragment newInstance(String url) {
        return withUrl(new CourseLiveFragment(), url);
    }
}
