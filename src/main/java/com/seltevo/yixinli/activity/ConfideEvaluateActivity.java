/*
 * Shows an evaluation page in a WebView, built from UrlConstants.qingtingRatePageUrl with the
 * token, the platform, the app version and, when present, the "id" extra. The header's right
 * button is handled by a ConfideEvaluateClickListener, and each onCreate records a page view
 * through AppointmentEvents. Page loading goes through a ConfideEvaluateWebViewClient built with
 * this activity.
 */
package com.seltevo.yixinli.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.seltevo.component.MyWebView;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.appointment.AppointmentEvents;
import com.seltevo.yixinli.component.HeaderWithBack;
import com.seltevo.yixinli.url.UrlConstants;

/**
 * 描述： 轻听评价
 */
public class ConfideEvaluateActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 控件
	 */
	private HeaderWithBack header;
	
	MyWebView webView;
	
	//文章ID
	private String articleId;
	
	WebViewClient webViewClient = new ConfideEvaluateWebViewClient(this);
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confide_evaluate);
        
        // Read before loadWebPage, which decides from it whether an id parameter is added.
        articleId = getIntent().getStringExtra("id");
        
        initViews();
        loadWebPage();
        // The page view is recorded after the load has been started.
        AppointmentEvents.confideEvaluatePagePv(this);
    }
	
	/**
	 * 初始化View
	 */
	private void initViews(){
		header = (HeaderWithBack) findViewById(R.id.header);
		webView = (MyWebView) findViewById(R.id.web_view);
		
		// The right-hand header button is wired here, and the listener keeps a reference to this
		// activity.
		header.setBtnRightOnClickListener(new ConfideEvaluateClickListener(this));
	}
	
	protected void loadWebPage() {
		String token = AppHelper.getToken();
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new WebChromeClient());
		// TextUtils.isEmpty is true for both null and "", so a missing or blank id leaves the id
		// parameter out rather than sending "id=null".
		if (TextUtils.isEmpty(articleId)) {
			webView.loadUrl(UrlConstants.qingtingRatePageUrl + "key=YOUR_API_KEY&token="+token+"&_platform=android&_version="+MyApplication.versionName);
		} else {
			webView.loadUrl(UrlConstants.qingtingRatePageUrl + "key=YOUR_API_KEY&token="+token+"&id="+articleId+"&_platform=android&_version="+MyApplication.versionName);
		}
		// Same settings as the detail page: JavaScript, wide viewport, overview mode and
		// single-column layout.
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
