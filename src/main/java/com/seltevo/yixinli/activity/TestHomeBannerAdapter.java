/*
 * Shows the test home banner and logs an analytics event when a banner is tapped.
 */
package com.seltevo.yixinli.activity;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.seltevo.yixinli.component.AdBannerLayout;
import com.seltevo.yixinli.model.HomeBanner;

import java.util.List;

class TestHomeBannerAdapter extends AdBannerLayout {

    final TestHomeActivity testHomeActivity;
    TestHomeBannerAdapter(TestHomeActivity testHomeActivity,Context context, List banners, int size,
                          double ratio) {
        super(context, banners, size, ratio);
        this.testHomeActivity = testHomeActivity;
    }

    @Override
    public void adOnclick(HomeBanner ad) {
        // The base click handling runs first. Then the tap is logged as a test banner event
        // against the layout's context.
        super.adOnclick(ad);
        MobclickAgent.onEvent(getContext(), "event_test_banner");

    }
}
