// Stand-in for the Umeng Social SDK's UMSsoHandler: a platform's sign-in handler, registered in the app-wide SocializeConfig under its request code.
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

public class UMSsoHandler {

    final String appId;
    final String appKey;

    public UMSsoHandler() {
        this(null, null);
    }

    public UMSsoHandler(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    /** One code per handler class, within the 16 bits startActivityForResult allows. */
    public int getRequestCode() {
        return getClass().getName().hashCode() & 0xffff;
    }

    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }

    /** Only a platform app answers a sign-in request, and there is none here, so no result is passed on. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
