package com.seltevo.yixinli.app.api.request;

/**
 * Holds FavApiFactory under its older, nested name.
 */
public class ApiRequestFactory {

    /** Another name of factory.FavApiFactory. */
    public static class FavApiFactory extends com.seltevo.yixinli.app.api.request.factory.FavApiFactory {
        private static final FavApiFactory instance = new FavApiFactory();

        public static FavApiFactory getInstance() {
            return instance;
        }
    }
}
