/*
 * Builds the comments page address from the API base and the course id, and passes it to
 * WebFragment as its url argument.
 */
package com.seltevo.yixinli.app.fragment.course;

import com.seltevo.yixinli.api.ApiSettings;
import com.seltevo.yixinli.app.fragment.base.WebFragment;

/**
 * A course's comments page.
 */
public class CourseCommentFragment extends WebFragment {

    public static CourseCommentFragment newInstance(String courseId) {
        return withUrl(new CourseCommentFragment(), ApiSettings.base() + "/v2/course-comments?course_id=" + courseId);
    }
}
