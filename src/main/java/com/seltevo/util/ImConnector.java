package com.seltevo.util;

import com.seltevo.yixinli.AppHelper;

import io.rong.imkit.RongIM;

/**
 * Connects RongCloud IM with the token stored under the "im_token" pref.
 */
public class ImConnector {

    /**
     * Does nothing while no IM token is stored.
     */
    public void connectIMServer() {
        String token = AppHelper.getIMToken();
        if (token != null) {
            RongIM.connect(token);
        }
    }
}
