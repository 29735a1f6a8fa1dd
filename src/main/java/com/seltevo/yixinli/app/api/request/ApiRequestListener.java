package com.seltevo.yixinli.app.api.request;

/**
 * The callback type of the questionnaire requests; the same hooks as ApiCallback.
 */
public class ApiRequestListener extends ApiCallback {

    public ApiRequestListener(Object owner, Object host) {
        super(owner, host);
    }
}
