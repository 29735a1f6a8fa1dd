// Stand-in for the Umeng Analytics SDK's obfuscated f: MobclickAgent under another name; b records an event like onEvent.
package com.umeng.a;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class f extends MobclickAgent {

    public static void b(Context context, String eventId) {
        onEvent(context, eventId);
    }
}
