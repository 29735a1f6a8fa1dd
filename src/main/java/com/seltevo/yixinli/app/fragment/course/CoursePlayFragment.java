package com.seltevo.yixinli.app.fragment.course;

import com.seltevo.yixinli.app.fragment.base.WebFragment;

/**
 * The course's player page at the given address.
 */
public class CoursePlayFragment extends WebFragment {

    public static CoursePlayFragment newInstance(String url) {
        return withUrl(new CoursePlayFragment(), url);
    }
}
