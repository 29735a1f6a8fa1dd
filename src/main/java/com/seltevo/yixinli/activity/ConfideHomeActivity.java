/*
 * Shows the home page in a WebView, built from UrlConstants.qingtingHomePageUrl with the token,
 * the platform and the app version, and reloads it each time the activity restarts. Unlike the
 * detail, evaluate and pay screens, it sets no WebChromeClient and uses NARROW_COLUMNS layout. The
 * header's right button goes to a ConfideHomeClickListener, and onCreate records a page view.
 */
package com.seltevo.yixinli.activity;

import android.os.Bundle;
import android.view.View;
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
 * 描述： 轻听首页
 */
public class ConfideHomeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 控件
	 */
	private HeaderWithBack header;

	MyWebView webView;
	/**
	 * Created along with the activity object and handed this activity.
	 */
	WebViewClient webViewClient = new ConfideHomeWebViewClient(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confide_home);

		initViews();
		loadWebPage();
		AppointmentEvents.confideHomePagePv(this);
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		header = (HeaderWithBack) findViewById(R.id.header);
		webView = (MyWebView) findViewById(R.id.web_view);

		header.setBtnRightOnClickListener(new ConfideHomeClickListener(this));
	}

	protected void loadWebPage() {
		String token = AppHelper.getToken();
		webView.setWebViewClient(webViewClient);
		// No id is passed, so this page depends only on the token and the app version.
		webView.loadUrl(UrlConstants.qingtingHomePageUrl + "key=YOUR_API_KEY&token=" + token
				+ "&_platform=android&_version=" + MyApplication.versionName);

		WebSettings webSettings = webView.getSettings();
		if (webSettings != null) {
			webSettings.setJavaScriptEnabled(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);
			// Narrow columns are used here, while the other pages use single-column layout.
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	/**
	 * 返回页面时重新加载
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		loadWebPage();
	}
}
