package com.seltevo.yixinli.app.fragment.course;

import com.seltevo.yixinli.app.api.ApiUrls;
import com.seltevo.yixinli.app.fragment.base.WebFragment;

/**
 * A course's comments page.
 */
public class CourseCommentFragment extends WebFragment {

    public static CourseCommentFragment newInstance(String courseId) {
        return withUrl(new CourseCommentFragment(), ApiUrls.url("courseComments") + "?course_id=" + courseId);
    }
}
