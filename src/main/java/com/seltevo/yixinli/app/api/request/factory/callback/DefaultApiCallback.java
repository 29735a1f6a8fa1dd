/*
 * Turns ApiCallback's success notification into a call to onResponse, so a Fragment-owned subclass
 * can override onResponse instead; the default onResponse ignores the response.
 */
package com.seltevo.yixinli.app.api.request.factory.callback;

import android.support.v4.app.Fragment;

import com.seltevo.yixinli.app.api.request.ApiCallback;
import com.seltevo.yixinli.app.api.request.ApiResponse;

/**
 * ApiCallback owned by a Fragment, with onResponse as its success hook.
 */
public class DefaultApiCallback extends ApiCallback {

    public DefaultApiCallback(Fragment fragment, Object host) {
        super(fragment, host);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        onResponse(response);
    }

    public void onResponse(ApiResponse response) {
    }
}
