/*
 * Banner carousel for FmHomeActivity. It keeps AdBannerLayout's click handling and, after it,
 * passes "event_fm_banner" to f.onEvent using the view's context.
 */
package com.seltevo.yixinli.activity;

import android.content.Context;

import com.seltevo.yixinli.component.AdBannerLayout;
import com.seltevo.yixinli.model.HomeBanner;

import java.util.List;

class FmHomeBannerAdapter extends AdBannerLayout {
    final FmHomeActivity activity;

    FmHomeBannerAdapter(FmHomeActivity activity, Context context, List<HomeBanner> datas, int defaultImg, double ratio) {
        super(context, datas, defaultImg, ratio);
        this.activity = activity;
    }

    @Override
    public void adOnclick(HomeBanner ad) {
        // The base behaviour runs first, so the event is sent only after it returns.
        super.adOnclick(ad);

        com.umeng.a.f.onEvent(getContext(), "event_fm_banner");
    }
}
