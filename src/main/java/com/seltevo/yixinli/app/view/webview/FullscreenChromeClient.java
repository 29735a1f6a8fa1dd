/*
 * Moves a page's full screen video into a given container and back. onShowCustomView hides the
 * normal view, fills the container with the video view and keeps the callback. onHideCustomView
 * undoes each of those steps and then reports through that callback. A listener, if set, hears
 * each switch. Prompts whose message starts with the bridge prefix go to the JSBridge and are
 * confirmed by the client, so no prompt dialog shows; other prompts get the default handling.
 */
package com.seltevo.yixinli.app.view.webview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Chrome client that plays a page's video full screen: the normal layout is hidden and the
 * video view is put into the full screen container until the page leaves full screen. It also
 * hands prompt("jsbridge:" + method, argument) calls to the {@link JSBridge}.
 */
public class FullscreenChromeClient extends WebChromeClient {

    public interface OnFullscreenChangeListener {
        void onFullscreenChange(boolean fullscreen);
    }

    private static final String BRIDGE_PREFIX = "jsbridge:";

    private final View normalView;
    private final ViewGroup fullscreenView;
    private final Activity activity;
    private final JSBridge bridge;
    private View customView;
    private CustomViewCallback customViewCallback;
    private OnFullscreenChangeListener listener;

    public FullscreenChromeClient(View normalView, ViewGroup fullscreenView, Activity activity, JSBridge bridge) {
        this.normalView = normalView;
        this.fullscreenView = fullscreenView;
        this.activity = activity;
        this.bridge = bridge;
    }

    public void setOnFullscreenChangeListener(OnFullscreenChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view at a time: a second request is declined at once by telling its own
        // callback the view is hidden, and the current video stays.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        normalView.setVisibility(View.INVISIBLE);
        fullscreenView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        fullscreenView.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onFullscreenChange(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // With no custom view shown there is nothing to undo, so a repeated hide call does nothing
        // and the listener is not told.
        if (customView == null) {
            return;
        }
        fullscreenView.removeView(customView);
        fullscreenView.setVisibility(View.GONE);
        normalView.setVisibility(View.VISIBLE);
        customViewCallback.onCustomViewHidden();
        customView = null;
        if (listener != null) {
            listener.onFullscreenChange(false);
        }
    }

    /**
     * Shown while a full screen video loads.
     */
    @Override
    public View getVideoLoadingProgressView() {
        return new ProgressBar(activity);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (message != null && message.startsWith(BRIDGE_PREFIX)) {
            // The argument travels in the prompt's default value. Example: message
            // "jsbridge:setTitle" with default value "Tips" calls the bridge with method setTitle
            // and argument "Tips".
            bridge.call(view, message.substring(BRIDGE_PREFIX.length()), defaultValue);
            result.confirm();
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
