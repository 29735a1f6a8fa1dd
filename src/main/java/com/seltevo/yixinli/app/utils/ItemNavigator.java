package com.seltevo.yixinli.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.seltevo.yixinli.activity.LoginActivity;
import com.seltevo.yixinli.activity.MyBalanceActivity;
import com.seltevo.yixinli.activity.TestListActivity;
import com.seltevo.yixinli.app.activity.TestDetailActivity;
import com.seltevo.yixinli.app.activity.TestSpecificationActivity;
import com.seltevo.yixinli.app.activity.test.TestCompleteInfoActivity;
import com.seltevo.yixinli.app.activity.test.TestManagerActivity;
import com.seltevo.yixinli.app.activity.webview.BaseWebViewActivity;
import com.seltevo.yixinli.app.model.test.TestCategoryModel;
import com.seltevo.yixinli.model.MyNoticeNumber;
import com.seltevo.yixinli.model.Section;

/**
 * Opening the screens of the paid tests and of the mine tab. A paid test runs detail, then
 * complete-info (gender, when the order has none yet), then its instructions, then the questions.
 */
public class ItemNavigator {
    private static final ItemNavigator instance = new ItemNavigator();

    public static ItemNavigator getInstance() {
        return instance;
    }

    public void openWebView(Context context, String url, String title) {
        DensityUtils.start(context, BaseWebViewActivity.createIntent(context, url, title));
    }

    public void toWebPage(Activity activity, String url, String title) {
        openWebView(activity, url, title);
    }

    /** Income and withdrawal. */
    public void openCapitalManagement(Context context) {
        DensityUtils.start(context, new Intent(context, MyBalanceActivity.class));
    }

    public void openTestManagement(Context context) {
        DensityUtils.start(context, new Intent(context, TestManagerActivity.class));
    }

    /** The notice counts go along as the extra "notice". */
    public void openTestManagement(Context context, MyNoticeNumber notice) {
        DensityUtils.start(context, new Intent(context, TestManagerActivity.class).putExtra("notice", notice));
    }

    public void openTestDetail(Context context, String testId) {
        DensityUtils.start(context, new Intent(context, TestDetailActivity.class).putExtra("testId", testId));
    }

    /** The test's instructions, whose button starts the questions. */
    public void startTest(Context context, String testId) {
        DensityUtils.start(context, new Intent(context, TestSpecificationActivity.class).putExtra("test_id", testId));
    }

    public void toTestIntroduction(Activity activity, String testId) {
        startTest(activity, testId);
    }

    /** Asks for the gender first, then goes on to startTest. */
    public void toTest(Activity activity, String testId) {
        activity.startActivity(new Intent(activity, TestCompleteInfoActivity.class).putExtra("testId", testId));
    }

    public void toLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /** The main program's list of the category's tests. */
    public void openCategory(Context context, TestCategoryModel category) {
        Section section = new Section();
        section.id = FlagUtils.toInt(category.id);
        section.name = category.name;
        DensityUtils.start(context, new Intent(context, TestListActivity.class).putExtra("category", section));
    }
}
