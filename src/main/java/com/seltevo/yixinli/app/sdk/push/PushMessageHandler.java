/*
 * Receives custom push messages from the Umeng SDK and overrides the parent's handling; it only
 * checks that the message and its extra map are present, then takes no further action.
 */
package com.seltevo.yixinli.app.sdk.push;

import android.content.Context;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class PushMessageHandler extends UmengMessageHandler {
    private static final String TAG = "UmengMessage.Tinker.PushMessageHandler";

    private static final String PATCH_TYPE = "patch";

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage umessage) {
        if(umessage != null && umessage.extra != null){
        }
    }
}
