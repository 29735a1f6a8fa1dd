package com.seltevo.yixinli.app.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.seltevo.yixinli.app.activity.webview.BaseWebViewActivity;
import com.seltevo.yixinli.app.api.router.UrlRouter;
import com.seltevo.yixinli.app.view.ImageSlider;
import com.seltevo.yixinli.model.AdModel;

/**
 * Opens the banner's ad: an app link through UrlRouter, any other url in BaseWebViewActivity. An
 * ad without url opens nothing. context must be an Activity.
 */
public class BannerClickListener implements ImageSlider.ItemClickListener {
    private final Context context;
    private final AdModel[] ads;

    public BannerClickListener(Context context, AdModel[] ads) {
        this.context = context;
        this.ads = ads;
    }

    @Override
    public void onItemClick(View view, int position) {
        onBannerClick(view, position);
    }

    public void onBannerClick(View view, int position) {
        AdModel ad = ads[position];
        if (ad.url != null && !UrlRouter.getInstance().route((Activity) context, null, ad.url)) {
            BaseWebViewActivity.start(context, ad.url, ad.title);
        }
    }
}
