/*
 * Keeps its own singleton, but shares ApiClient2's static client and request path.
 */
package com.seltevo.yixinli.app.api.request;

/**
 * Another name of ApiClient2.
 */
public class RequestManager extends ApiClient2 {
    private static final RequestManager instance = new RequestManager();

    public static RequestManager getInstance() {
        return instance;
    }
}
