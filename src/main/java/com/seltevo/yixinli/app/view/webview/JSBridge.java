package com.seltevo.yixinli.app.view.webview;

import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.seltevo.yixinli.app.view.webview.entity.ButtonItem;
import com.seltevo.yixinli.app.view.webview.entity.ButtonObject;

import java.util.List;

/**
 * Carries a page's calls to the screen and the screen's calls back into the page. A page calls
 * prompt("jsbridge:" + method, argument), see {@link FullscreenChromeClient}:
 * <ul>
 * <li>share: the argument is the ShareInfo JSON;</li>
 * <li>setTitle: the argument is the title;</li>
 * <li>close: closes the screen;</li>
 * <li>setBack: the back button calls the page function named by the argument;</li>
 * <li>setButtons: the argument is a ButtonObject JSON; its first and second items become the
 * right buttons, a tap calls the page function named by the item's name, and visible "0" hides
 * the button.</li>
 * </ul>
 */
public class JSBridge {

    private static final String JS_CALL = "javascript:%s();";

    private final WebViewCallbacks callbacks;

    public JSBridge(WebViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void call(WebView view, String method, String argument) {
        if ("share".equals(method)) {
            callbacks.shareFromJs(argument);
        } else if ("setTitle".equals(method)) {
            callbacks.setTitleText(argument);
        } else if ("close".equals(method)) {
            callbacks.closePage();
        } else if ("setBack".equals(method)) {
            callbacks.setBackListener(jsCall(view, argument));
        } else if ("setButtons".equals(method)) {
            List<ButtonItem> buttons = JSON.parseObject(argument, ButtonObject.class).btnList;
            if (buttons != null && buttons.size() > 0) {
                ButtonItem item = buttons.get(0);
                callbacks.setRightButton(jsCall(view, item.name), item.showName, item.name);
                callbacks.setRightButtonVisible(!"0".equals(item.visible));
            }
            if (buttons != null && buttons.size() > 1) {
                ButtonItem item = buttons.get(1);
                callbacks.setRightTwoButton(jsCall(view, item.name), item.showName, item.name);
                callbacks.setRightTwoButtonVisible(!"0".equals(item.visible));
            }
        }
    }

    /**
     * Tells the page the user went back, by calling its goBack function.
     */
    public void callJSGoback(WebView view) {
        view.loadUrl(String.format(JS_CALL, "goBack"));
    }

    private static View.OnClickListener jsCall(final WebView view, final String function) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.loadUrl(String.format(JS_CALL, function));
            }
        };
    }
}
