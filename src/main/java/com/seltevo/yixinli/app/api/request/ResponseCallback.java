package com.seltevo.yixinli.app.api.request;

/**
 * The callback of RequestManager and AsyncRequestClient; the same hooks as ApiCallback.
 */
public class ResponseCallback extends ApiCallback {

    public ResponseCallback() {
    }

    public ResponseCallback(Object owner) {
        super(owner);
    }
}
