/*
 * Exposes factory.ApiRequestManager under this package as one shared instance, created when the
 * class loads and returned by getInstance.
 */
package com.seltevo.yixinli.app.api.request.manager;

/**
 * Another name of factory.ApiRequestManager.
 */
public class ApiRequestManager extends com.seltevo.yixinli.app.api.request.factory.ApiRequestManager {
    private static final ApiRequestManager instance = new ApiRequestManager();

    public static ApiRequestManager getInstance() {
        return instance;
    }
}
