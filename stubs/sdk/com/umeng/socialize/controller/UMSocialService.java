// Stand-in for the Umeng Social SDK's UMSocialService: keeps the share content set on it; shares report "not shared" (status NOT_SHARED), as no platform app is here; sign-in answers only from the system property "umeng.socialize.signin.<platform>" (platform in lower case, e.g. weixin) holding the uid, with profile fields in "umeng.socialize.signin.<platform>.<field>" (e.g. .nickname); without it sign-in is cancelled and the profile fails.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.i;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMSocialService {

    /** Share status: not shared. 200 means shared, 40000 cancelled by the user. */
    public static final int NOT_SHARED = -1;

    /** Profile status: not signed in to the platform. */
    public static final int NOT_SIGNED_IN = -1;

    private BaseShareContent shareMedia;

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public boolean setShareMedia(BaseShareContent shareMedia) {
        this.shareMedia = shareMedia;
        return true;
    }

    public BaseShareContent getShareMedia() {
        return shareMedia;
    }

    public void directShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        postShare(context, platform, listener);
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        listener.onComplete(platform, NOT_SHARED, null);
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        String uid = System.getProperty(signInKey(platform));
        if (uid == null) {
            listener.onCancel(platform);
            return;
        }
        Bundle value = new Bundle();
        value.putString("uid", uid);
        listener.onComplete(value, platform);
    }

    public void getPlatformInfo(Context context, i platform, SocializeListeners.UMDataListener listener) {
        listener.onStart();
        String key = signInKey(platform);
        if (System.getProperty(key) == null) {
            listener.onComplete(NOT_SIGNED_IN, null);
            return;
        }
        Map<String, Object> info = new HashMap<String, Object>();
        info.put("uid", System.getProperty(key));
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(key + ".")) {
                info.put(name.substring(key.length() + 1), System.getProperty(name));
            }
        }
        listener.onComplete(200, info);
    }

    private static String signInKey(i platform) {
        return "umeng.socialize.signin." + platform.toString().toLowerCase(Locale.ROOT);
    }
}
