// Stand-in for the Umeng Push SDK's UmengMessageHandler: custom (notification-less) messages are dropped unless a subclass handles them.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
