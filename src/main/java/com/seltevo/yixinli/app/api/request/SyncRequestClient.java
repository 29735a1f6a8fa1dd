/*
 * Keeps its own singleton, but sends through ApiClient's static blocking client and its methods.
 */
package com.seltevo.yixinli.app.api.request;

/**
 * Another name of ApiClient.
 */
public class SyncRequestClient extends ApiClient {
    private static final SyncRequestClient instance = new SyncRequestClient();

    public static SyncRequestClient getInstance() {
        return instance;
    }
}
