/*
 * Keeps its own singleton while sending through ApiClient2's shared static client and methods.
 */
package com.seltevo.yixinli.app.api.request;

/**
 * Another name of ApiClient2.
 */
public class AsyncRequestClient extends ApiClient2 {
    private static final AsyncRequestClient instance = new AsyncRequestClient();

    public static AsyncRequestClient getInstance() {
        return instance;
    }
}
