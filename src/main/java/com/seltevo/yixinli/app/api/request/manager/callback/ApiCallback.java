package com.seltevo.yixinli.app.api.request.manager.callback;

import android.app.Activity;

import com.seltevo.yixinli.app.api.request.ApiRequestListener;

/**
 * Callback of the questionnaire requests, owned by an Activity.
 */
public class ApiCallback extends ApiRequestListener {

    public ApiCallback(Activity activity, Object host) {
        super(activity, host);
    }
}
