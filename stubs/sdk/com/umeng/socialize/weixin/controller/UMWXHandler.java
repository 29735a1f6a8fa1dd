// Stand-in for the Umeng Social SDK's UMWXHandler: the WeChat SSO handler, for chats or (setToCircle) Moments.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(appId, appSecret);
    }

    public UMWXHandler setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
        return this;
    }

    @Override
    public int getRequestCode() {
        return super.getRequestCode() ^ (toCircle ? 1 : 0);
    }
}
