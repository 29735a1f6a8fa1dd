// Stand-in for the Umeng Social SDK's ShareAction: collects a share; share() reports an error, as no platform app is here to share with.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    final Activity activity;
    SHARE_MEDIA platform;
    UMShareListener callback;
    String text;
    String title;
    String targetUrl;
    UMImage media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    /**
     * The text, title, target URL and image set above are stored but never read here. In the Umeng
     * SDK they make up the content sent to the platform.
     */
    public void share() {
        callback.onError(platform, new IllegalStateException("no " + platform + " app to share with"));
    }
}
