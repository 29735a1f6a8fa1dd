// Stand-in for the Umeng Social SDK's obfuscated o: an SSO handler with a QQ app id and key.
package com.umeng.socialize.sso;

import android.app.Activity;

public class o extends UMSsoHandler {

    public o(Activity activity, String appId, String appKey) {
        super(appId, appKey);
    }
}
