/*
 * First step of a third-party login: after the platform authorizes, a non-empty uid from the
 * result bundle leads to a request for the user's platform profile, which ThirdPartyDataListener
 * handles with that uid. The platform and its name are kept for that next step.
 */
package com.seltevo.yixinli.activity;

import android.os.Bundle;

import com.umeng.a.f;
import com.umeng.socialize.a.a_2;
import com.umeng.socialize.bean.i;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

class ThirdPartyAuthListener implements SocializeListeners.UMAuthListener {

    final LoginActivity activity;
    final i platform;
    final String platformName;

    ThirdPartyAuthListener(LoginActivity activity, i platform, String platformName) {
        this.activity = activity;
        this.platform = platform;
        this.platformName = platformName;
    }

    @Override
    public void onStart(i sharePlatform) {
    }

    @Override
    public void onComplete(Bundle bundle, i sharePlatform) {
        // A null bundle, or a missing or empty uid, ends the flow without any message.
        if (bundle != null && bundle.getString("uid") != null && !bundle.getString("uid").isEmpty()) {
            String uid = bundle.getString("uid");
            f.onEvent(activity, "event_login_third_success");
            //用户资料
            activity.shareService.getPlatformInfo(activity, platform,
                    new ThirdPartyDataListener(this, uid));
        }
    }

    @Override
    public void onError(a_2 socializeException, i sharePlatform) {
        // Errors only build a reason map with "third" for the event_login_failed event; nothing on
        // the login screen changes.
        Map<String, String> param = new HashMap<String, String>();
        param.put("reason", "third");
        f.onEvent(activity, "event_login_failed", param);
    }

    @Override
    public void onCancel(i sharePlatform) {

    }
}
