// Stand-in for the Umeng Social SDK's BaseShareContent: a platform's share content (title, link, text, image).
package com.umeng.socialize.media;

public class BaseShareContent {

    public String title;
    public String targetUrl;
    public String shareContent;
    public UMImage shareImage;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImage(UMImage shareImage) {
        this.shareImage = shareImage;
    }
}
