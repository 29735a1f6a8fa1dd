/*
 * Shows a live course session. start packs the course and play ids into the intent. createFragment
 * builds the play URL from them and hands it to CourseLiveFragment.
 */
package com.seltevo.yixinli.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.seltevo.yixinli.app.activity.BaseFragmentActivity;
import com.seltevo.yixinli.app.api.ApiUrls2;
import com.seltevo.yixinli.app.fragment.course.CourseLiveFragment;

public class CourseLiveActivity extends BaseFragmentActivity {

    public static final String EXTRA_PLAY_ID = "play_id";
    public static final String EXTRA_COURSE_ID = "course_id";

    /**
     * The context is used as given, with no new-task flag added to the intent.
     */
    public static void start(Context context, String courseId, String playId) {
        Intent intent = new Intent();
        intent.setClass(context, CourseLiveActivity.class);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.putExtra(EXTRA_PLAY_ID, playId);
        context.startActivity(intent);

    }

    @Override
    public Fragment createFragment() {
        Intent intent = getIntent();
        // Both extras go through ApiUrls2.coursePlayUrl. If either is missing, null is passed.
        String url = ApiUrls2.coursePlayUrl(intent.getStringExtra(EXTRA_COURSE_ID), intent.getStringExtra(EXTRA_PLAY_ID));
        return CourseLiveFragment.newInstance(url);
    }
}
