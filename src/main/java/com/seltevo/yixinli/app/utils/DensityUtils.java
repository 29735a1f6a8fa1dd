package com.seltevo.yixinli.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.seltevo.yixinli.activity.ArticleActivity;
import com.seltevo.yixinli.activity.ConfideHomeActivity;
import com.seltevo.yixinli.activity.ExpertTopicActivity;
import com.seltevo.yixinli.activity.LoginActivity;
import com.seltevo.yixinli.activity.MainNewActivity;
import com.seltevo.yixinli.activity.SiteDetailsActivity;
import com.seltevo.yixinli.activity.TestIntroductionActivity;
import com.seltevo.yixinli.activity.UserDetailsNewActivity;
import com.seltevo.yixinli.app.activity.CourseInfoActivity;
import com.seltevo.yixinli.app.context.UserSession;
import com.seltevo.yixinli.model.Site;
import com.seltevo.yixinli.model.UserModel;

/**
 * Opening screens from a click, the login gate, the soft keyboard and dp units.
 */
public class DensityUtils {

    /** Starts intent, in a new task when context is not an Activity (e.g. a Service). */
    static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void start(Context context, Class<?> screen, String extra, String value) {
        start(context, new Intent(context, screen).putExtra(extra, value));
    }

    /** The listening service (instant confide). */
    public static void openConfide(Context context) {
        start(context, new Intent(context, ConfideHomeActivity.class));
    }

    /** The home screen on its tab of counselors; "teacher" is the only tab asked for. */
    public static void openConsult(Context context, String tab) {
        context.sendBroadcast(new Intent("com.seltevo.yixinli.TAB_EXPERT_TEACHER"));
        start(context, new Intent(context, MainNewActivity.class));
    }

    public static void openArticle(Context context, String articleId) {
        start(context, ArticleActivity.class, "id", articleId);
    }

    public static void openCourse(Context context, String courseId) {
        start(context, CourseInfoActivity.class, "course_id", courseId);
    }

    public static void openTeacher(Context context, String userId) {
        openUserPage(context, userId);
    }

    public static void openTopic(Context context, String topicId) {
        start(context, ExpertTopicActivity.class, "topicId", topicId);
    }

    /** paidFlag is the test's is_fufei: 1 opens the paid test's detail, any other value the free test. */
    public static void openTest(Context context, int paidFlag, String testId) {
        if (paidFlag == 1) {
            ItemNavigator.getInstance().openTestDetail(context, testId);
        } else {
            start(context, TestIntroductionActivity.class, "id", testId);
        }
    }

    public static void openUserPage(Context context, String userId) {
        start(context, UserDetailsNewActivity.class, UserDetailsNewActivity.EXTRA_ID, userId);
    }

    public static void openUserPage(Context context, UserModel user) {
        openUserPage(context, user.id);
    }

    /** A group (site) known by its id only. */
    public static void openGroup(Context context, String groupId) {
        Site site = new Site();
        site.id = groupId;
        start(context, new Intent(context, SiteDetailsActivity.class).putExtra("site", site));
    }

    /** Runs action at once when signed in; otherwise opens the login screen and drops it. */
    public static void requireLogin(Context context, OnActionCallback action) {
        if (UserSession.isLoggedIn()) {
            action.onAction(UserSession.getInstance().getToken());
        } else {
            start(context, new Intent(context, LoginActivity.class));
        }
    }

    public static void checkLogin(Context context, OnActionCallback action) {
        requireLogin(context, action);
    }

    public static void runWithLogin(Context context, OnActionCallback action) {
        requireLogin(context, action);
    }

    public static void showKeyboard(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, int dp) {
        return dpToPx(context, dp);
    }
}
