/*
 * Shows one web page in a WebView that fills the fragment. The address comes from getUrl, which
 * reads the argument stored by withUrl unless a subclass overrides it.
 */
package com.seltevo.yixinli.app.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltevo.yixinli.app.view.webview.VideoEnabledWebView;

/**
 * A web page filling the fragment; links open in the same view.
 */
public class WebFragment extends Fragment {

    private static final String ARG_URL = "url";

    private WebView webView;

    /**
     * Stores url in new arguments and returns the same fragment, typed as the subclass, so each
     * newInstance can return it directly.
     */
    protected static <F extends WebFragment> F withUrl(F fragment, String url) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The page to show: the url argument unless a screen has a fixed page.
     */
    protected String getUrl() {
        return getArguments().getString(ARG_URL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new VideoEnabledWebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The page loads each time the view is created, so a recreated view starts again from this
        // address.
        webView.loadUrl(getUrl());
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView goes with the view; the next onCreateView builds a new one.
        webView.destroy();
    }
}
