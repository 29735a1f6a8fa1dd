/*
 * Makes factory.FavApiFactory reachable from this package as a single instance that getInstance
 * returns.
 */
package com.seltevo.yixinli.app.api.request.service;

/**
 * Another name of factory.FavApiFactory.
 */
public class FavApiFactory extends com.seltevo.yixinli.app.api.request.factory.FavApiFactory {
    private static final FavApiFactory instance = new FavApiFactory();

    public static FavApiFactory getInstance() {
        return instance;
    }
}
