/*
 * Lets an Activity, rather than a Fragment, own an ApiCallback; the constructor passes both
 * arguments up unchanged.
 */
package com.seltevo.yixinli.app.api.request.manager.callback;

import android.app.Activity;

import com.seltevo.yixinli.app.api.request.ApiCallback;

/**
 * ApiCallback owned by an Activity.
 */
public class ActivityApiCallback extends ApiCallback {

    public ActivityApiCallback(Activity activity, Object host) {
        super(activity, host);
    }
}
