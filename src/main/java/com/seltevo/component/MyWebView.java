package com.seltevo.component;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView the H5 screens use; their pages keep state in DOM storage, so it is on.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
        getSettings().setDomStorageEnabled(true);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setDomStorageEnabled(true);
    }
}
