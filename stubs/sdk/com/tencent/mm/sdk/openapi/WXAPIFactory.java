// Stand-in for the WeChat SDK's WXAPIFactory: WeChat is not installed, so a request is never delivered and nothing is paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api();
    }

    private static class Api implements IWXAPI {

        /** Registering is local and always succeeds. */
        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        /** Returns false: the request does not reach WeChat, so the order stays unpaid. */
        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }
    }
}
