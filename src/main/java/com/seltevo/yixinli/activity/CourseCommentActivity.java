/*
 * Shows the comment fragment for the course id passed in EXTRA_COURSE_ID.
 */
package com.seltevo.yixinli.activity;

import android.support.v4.app.Fragment;

import com.seltevo.yixinli.app.activity.BaseFragmentActivity;
import com.seltevo.yixinli.app.fragment.course.CourseCommentFragment;

public class CourseCommentActivity extends BaseFragmentActivity {
    /**
     * Read by createFragment. A missing extra passes null to newInstance.
     */
    public static final String EXTRA_COURSE_ID = "course_id";

    @Override
    public Fragment createFragment() {
        return CourseCommentFragment.newInstance(getIntent().getStringExtra(EXTRA_COURSE_ID));
    }
}
