package com.seltevo.yixinli.app.view.webview;

import android.view.View;

/**
 * What a page may ask of the screen that shows it, through {@link JSBridge}.
 */
public interface WebViewCallbacks {

    void shareFromJs(String url);

    void setRightButton(View.OnClickListener listener, String text, String id);

    void setRightTwoButton(View.OnClickListener listener, String text, String id);

    void setRightButtonVisible(boolean visibility);

    void setRightTwoButtonVisible(boolean visibility);

    void setTitleText(String title);

    void closePage();

    void setBackListener(View.OnClickListener listener);
}
