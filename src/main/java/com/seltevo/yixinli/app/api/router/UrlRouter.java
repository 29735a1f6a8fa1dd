package com.seltevo.yixinli.app.api.router;

import android.app.Activity;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;

/**
 * Routes the app's own "yixinli://" links of a web page through the main program's
 * appointment.UrlRouter; any other address is left to the WebView.
 */
public class UrlRouter {
    private static final UrlRouter instance = new UrlRouter();

    public static UrlRouter getInstance() {
        return instance;
    }

    /** True when the url was an app link and has been handled. */
    public boolean route(Activity activity, WebView webView, String url) {
        if (url == null || !url.startsWith("yixinli://")) {
            return false;
        }
        try {
            new com.seltevo.yixinli.appointment.UrlRouter().routeByUrl(activity, url);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }
}
