/*
 * Keeps its own singleton, but shares ApiClient2's static client and request path.
 */
package com.seltevo.yixinli.app.api.request;

/**
 * Another name of ApiClient2.
 */
public class AsyncApiClient extends ApiClient2 {
    private static final AsyncApiClient instance = new AsyncApiClient();

    public static AsyncApiClient getInstance() {
        return instance;
    }
}
