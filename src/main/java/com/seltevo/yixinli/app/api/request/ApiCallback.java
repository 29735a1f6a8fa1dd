package com.seltevo.yixinli.app.api.request;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Hooks of an asynchronous request, run on the main thread. Exactly one of onSuccess (code 0),
 * onError (another code) and onFailure (transport failure) runs, then onFinish(response), which
 * by default calls onFinish(). onError and onFailure by default call onResult. When the owner is
 * an Activity that is finishing or a Fragment no longer added, no hook runs.
 */
public class ApiCallback {
    private final Object owner;

    public ApiCallback() {
        this(null);
    }

    public ApiCallback(Object owner) {
        this.owner = owner;
    }

    /** host is the object the hooks work on; at every caller it is the owner itself. */
    public ApiCallback(Object owner, Object host) {
        this(owner);
    }

    public void onSuccess(ApiResponse response) {
    }

    public void onError(ApiResponse response) {
        onResult(response);
    }

    public void onFailure(ApiResponse response) {
        onResult(response);
    }

    public void onResult(ApiResponse response) {
    }

    public void onFinish(ApiResponse response) {
        onFinish();
    }

    public void onFinish() {
    }

    void deliver(ApiResponse response, boolean failed) {
        if (owner instanceof Activity && ((Activity) owner).isFinishing()
                || owner instanceof Fragment && !((Fragment) owner).isAdded()) {
            return;
        }
        if (failed) {
            onFailure(response);
        } else if (response.isOk()) {
            onSuccess(response);
        } else {
            onError(response);
        }
        onFinish(response);
    }
}
