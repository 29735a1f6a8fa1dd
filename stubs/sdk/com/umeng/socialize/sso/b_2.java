// Stand-in for the Umeng Social SDK's obfuscated b_2: an SSO handler with a QQ app id and key.
package com.umeng.socialize.sso;

import android.app.Activity;

public class b_2 extends UMSsoHandler {

    public b_2(Activity activity, String appId, String appKey) {
        super(appId, appKey);
    }
}
