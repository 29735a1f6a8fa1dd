/*
 * Supplies a new CourseHomeFragment as this activity's only content.
 */
package com.seltevo.yixinli.activity;

import android.support.v4.app.Fragment;

import com.seltevo.yixinli.app.activity.BaseFragmentActivity;
import com.seltevo.yixinli.app.fragment.course.CourseHomeFragment;

public class CourseHomeActivity extends BaseFragmentActivity {
    @Override
    public Fragment createFragment() {
        return new CourseHomeFragment();
    }
}
