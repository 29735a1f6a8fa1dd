package com.seltevo.yixinli.app.view.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.seltevo.component.MyWebView;

/**
 * The web view of the app web screens; {@link FullscreenChromeClient} plays its videos full screen.
 */
public class VideoEnabledWebView extends MyWebView {

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
