/*
 * Builds the course play URL from the course and play id extras and shows it in a
 * CoursePlayFragment.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.seltevo.yixinli.app.activity.BaseFragmentActivity;
import com.seltevo.yixinli.app.api.ApiUrls2;
import com.seltevo.yixinli.app.fragment.course.CoursePlayFragment;

public class CoursePlayActivity extends BaseFragmentActivity {

    public static final String EXTRA_PLAY_ID = "play_id";
    public static final String EXTRA_COURSE_ID = "course_id";

    @Override
    public Fragment createFragment() {
        Intent intent = getIntent();
        String url = ApiUrls2.coursePlayUrl(intent.getStringExtra(EXTRA_COURSE_ID), intent.getStringExtra(EXTRA_PLAY_ID));
        return CoursePlayFragment.newInstance(url);
    }
}
