package com.seltevo.util;

import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.api.YixinliApi;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imkit.RongIM;

/**
 * Asks the server for the signed-in user's IM token, keeps it under the "im_token" pref and
 * connects RongCloud IM with it.
 */
public class ImConnector {

    /**
     * Does nothing while no user is signed in.
     */
    public void connectIMServer() {
        if (AppHelper.isLogin()) {
            YixinliApi.getInstance().getIMToken(AppHelper.getUser().id, 0, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        String token = response.getJSONObject("data").getString("token");
                        AppHelper.getSP().edit().putString("im_token", token).commit();
                        RongIM.connect(token);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
