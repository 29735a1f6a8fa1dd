/*
 * Loads a web page whose address arrives in the "url" intent extra and adds the user's token, the
 * platform and the app version as query parameters. When no url is given, the views are not bound
 * and nothing loads. reLoad later switches the same web view to another address, with the same
 * parameters.
 */
package com.seltevo.yixinli.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.seltevo.component.MyWebView;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.AppHelper;

/**
 * 某一个学程
 *
 */

public class FmActivity extends BaseActivity implements View.OnClickListener {
    private String url = null;
    MyWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fm);
        //取参数
        Bundle b = getIntent().getExtras();
        if(b != null) {
            url = b.getString("url");
        }
        // Without a url, webView is never looked up and stays null.
        if(url != null){
            initViews();
            loadWebPage();
        }
    }

    private void initViews() {
        webView = (MyWebView) findViewById(R.id.web_view);

    }

    WebViewClient webViewClient = new FmWebViewClient(this);

    protected void loadWebPage() {
        if(url != null) {
            String token = AppHelper.getToken();
            webView.setWebViewClient(webViewClient);

            // The query string is opened with "?", so the passed url serves as a base without its
            // own query: "<url>" becomes
            // "<url>?token=<token>&_platform=android&_version=<versionName>".
            webView.loadUrl(url + "?token=" + token + "&_platform=android&_version=" + MyApplication.versionName);
            // 设置各个参数
            WebSettings webSettings = webView.getSettings();
            if (webSettings != null) {
                webSettings.setJavaScriptEnabled(true);//支持javascript
                webSettings.setUseWideViewPort(true);//viewport的meta属性起作用，页面自适应的关键
                webSettings.setLoadWithOverviewMode(true);//适应屏幕
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            default:
                break;
        }
    }

    @Override
    public void refreshWebview() {
        webView.reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }

            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Stores the new address in url and loads it with the same parameters. The client and settings
     * set by loadWebPage stay in effect. webView must already be bound, which happens only when
     * onCreate received a url.
     */
    public void reLoad(String addr) {
        url = addr;
        String token = AppHelper.getToken();
        webView.loadUrl(addr + "?token=" + token + "&_platform=android&_version=" + MyApplication.versionName);
    }
}
