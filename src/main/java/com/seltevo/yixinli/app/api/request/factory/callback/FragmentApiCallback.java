package com.seltevo.yixinli.app.api.request.factory.callback;

import android.support.v4.app.Fragment;

import com.seltevo.yixinli.app.api.request.ApiCallback;

/**
 * ApiCallback owned by a Fragment, with onComplete as its finishing hook.
 */
public class FragmentApiCallback extends ApiCallback {

    public FragmentApiCallback(Fragment fragment, Object host) {
        super(fragment, host);
    }

    @Override
    public void onFinish() {
        onComplete();
    }

    public void onComplete() {
    }
}
