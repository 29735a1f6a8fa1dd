package com.seltevo.yixinli.app.helper;

import android.content.Context;

import com.seltevo.yixinli.app.activity.fm.FMPlayerActivity;
import com.seltevo.yixinli.app.utils.DensityUtils;

/**
 * DensityUtils' screens (openTeacher, openTopic, ...) plus an FM episode, a test without its paid
 * flag and the booking of a counselor.
 */
public class AppointmentHelper extends DensityUtils {

    public static void openFm(Context context, int fmId) {
        FMPlayerActivity.startById(context, String.valueOf(fmId));
    }

    /** Opens the test as a free one (see DensityUtils.openTest). */
    public static void openTest(Context context, String testId) {
        openTest(context, 0, testId);
    }

    /** The counselor's home page, where the user books. */
    public static void startAppointment(Context context, String teacherId) {
        openUserPage(context, teacherId);
    }
}
