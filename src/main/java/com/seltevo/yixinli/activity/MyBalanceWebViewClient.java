package com.seltevo.yixinli.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltevo.yixinli.appointment.UrlRouter;

import java.io.UnsupportedEncodingException;

class MyBalanceWebViewClient extends WebViewClient {
    final MyBalanceActivity activity;

    MyBalanceWebViewClient(MyBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        UrlRouter router = new UrlRouter();
        try {
            router.routeByUrl((Activity)view.getContext(), url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            activity.webView.getSettings().setLoadsImagesAutomatically(true);
        }else{
            activity.webView.getSettings().setLoadsImagesAutomatically(false);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if(!activity.webView.getSettings().getLoadsImagesAutomatically()){
            activity.webView.getSettings().setLoadsImagesAutomatically(true);
        }
    }
}
