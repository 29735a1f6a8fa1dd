/*
 * Binds an ApiCallback to a Fragment; the constructor hands the fragment and host unchanged to
 * ApiCallback.
 */
package com.seltevo.yixinli.app.api.request.service.callback;

import android.support.v4.app.Fragment;

import com.seltevo.yixinli.app.api.request.ApiCallback;

/**
 * ApiCallback owned by a Fragment.
 */
public class FragmentApiCallback extends ApiCallback {

    public FragmentApiCallback(Fragment fragment, Object host) {
        super(fragment, host);
    }
}
