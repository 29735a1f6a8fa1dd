/*
 * Shows a detail page in a WebView, with the URL built from UrlConstants.qingtingDetailPageUrl,
 * the token, the "id" intent extra, the platform and the app version. Page loading is handled by a
 * ConfideDetailsWebViewClient built with this activity, and JavaScript is switched on for the
 * page.
 */
package com.seltevo.yixinli.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.seltevo.component.MyWebView;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.component.HeaderWithBack;
import com.seltevo.yixinli.url.UrlConstants;

/**
 * 描述： 轻听详情
 */
public class ConfideDetailsActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 控件
	 */
	private HeaderWithBack header;
	
	MyWebView webView;
	
	//文章ID
	private String articleId;
	
	/**
	 * Built when the field is initialised, before onCreate runs, and given this activity.
	 */
	WebViewClient webViewClient = new ConfideDetailsWebViewClient(this);
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confide_details);
        
        // Must be read before loadWebPage; a missing extra is joined into the URL as the text
        // "null".
        articleId = getIntent().getStringExtra("id");
        
        initViews();
        loadWebPage();
    }
	
	/**
	 * 初始化View
	 */
	private void initViews(){
		header = (HeaderWithBack) findViewById(R.id.header);
		webView = (MyWebView) findViewById(R.id.web_view);
	}
	
	protected void loadWebPage() {
		String token = AppHelper.getToken();
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new WebChromeClient());
		// String concatenation turns a null token into "null" in the query; the id is always
		// included here, unlike the evaluate and pay pages.
		webView.loadUrl(UrlConstants.qingtingDetailPageUrl + "key=YOUR_API_KEY&token="+token+"&id="+articleId+"&_platform=android&_version="+MyApplication.versionName);

		// The settings are applied after loadUrl is called: JavaScript on, wide viewport, zoomed
		// out to fit, and single-column layout.
		WebSettings webSettings = webView.getSettings();
		if (webSettings != null) {
			webSettings.setJavaScriptEnabled(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		
		}
	}
}
