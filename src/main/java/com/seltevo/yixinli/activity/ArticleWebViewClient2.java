/*
 * Hands every link the article-list page tries to open to UrlRouter instead of the WebView. On API
 * levels below 19 it holds back image loading until the page has finished. The settings it toggles
 * belong to activity.webView, so this client expects to be installed on that same view.
 */
package com.seltevo.yixinli.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltevo.yixinli.appointment.UrlRouter;

import java.io.UnsupportedEncodingException;

class ArticleWebViewClient2 extends WebViewClient{
	
	/**
	 * The owning screen; only its webView field is read here.
	 */
	final UserArticleListActivity activity ;

	ArticleWebViewClient2(UserArticleListActivity activity){
		this.activity = activity ;
	}
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urls) {
        UrlRouter router = new UrlRouter();

        try {
            router.routeByUrl((Activity) view.getContext(), urls);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Returning true stops the WebView from loading the URL itself, so navigation happens only
        // through the router, even when routing throws.
        return true;
    }
	
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    	 super.onPageStarted(view, url, favicon);
        if (Build.VERSION.SDK_INT >= 19) {
            activity.webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            activity.webView.getSettings().setLoadsImagesAutomatically(false);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!activity.webView.getSettings().getLoadsImagesAutomatically()) {
            activity.webView.getSettings().setLoadsImagesAutomatically(true);
        }
    }

}
