/*
 * Loads a payment page in a WebView in one of two modes chosen by the "isAgain" extra. When the
 * flag is true, the caller's "url" extra is loaded with the key, the token, an optional
 * teacher_id, the platform and the version appended. When it is false, the page is built from
 * UrlConstants.qingtingPayPageUrl with an optional id. In the first mode the token is sent only
 * when isPayPageHost accepts the URL, and otherwise an empty token is sent. A page view is
 * recorded in onCreate.
 */
package com.seltevo.yixinli.activity;

import android.net.Uri;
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
 * 描述： 轻听支付
 */
public class ConfidePayActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 控件
	 */
	private HeaderWithBack header;

	MyWebView webView;

	// 文章ID
	private String articleId;
	
	// 老师ID
	private String teacherId;
	
	// 继续还是首次
	private boolean isAgain;

	WebViewClient webViewClient = new ConfidePayWebViewClient(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confide_pay);
		// Defaults to false, so a caller that sets nothing gets the constant pay page.
		isAgain = getIntent().getBooleanExtra("isAgain", false);
		initViews();
		loadWebPage();
		AppointmentEvents.confidePayPagePv(this);
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		header = (HeaderWithBack) findViewById(R.id.header);
		webView = (MyWebView) findViewById(R.id.web_view);
	}

	protected void loadWebPage() {
		String token = AppHelper.getToken();
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new WebChromeClient());
		if (isAgain) {
			// The teacher id and url extras are read only in this mode; the id extra is ignored
			// here.
			teacherId = getIntent().getStringExtra("teacherId");
			String url = getIntent().getStringExtra("url");
			// An http or https URL on the same host as the pay page keeps the token; an https URL
			// on any other host, or an ftp URL, gets "token=" with an empty value.
			if (!isPayPageHost(url)) {
				token = "";
			}
			if(TextUtils.isEmpty(teacherId)){
				// The caller's URL gets "&key=..." appended, while the constant branch starts with
				// "key=" directly; a null url is joined as the text "null".
				webView.loadUrl(url + "&key=YOUR_API_KEY&token=" + token
						+ "&_platform=android&_version=" + MyApplication.versionName);
			}else{
				webView.loadUrl(url + "&key=YOUR_API_KEY&token=" + token + "&teacher_id=" + teacherId
						+ "&_platform=android&_version=" + MyApplication.versionName);
			}
		} else {
			articleId = getIntent().getStringExtra("id");
			// As on the evaluate page, a null or empty id leaves the id parameter out.
			if (TextUtils.isEmpty(articleId)) {
				webView.loadUrl(UrlConstants.qingtingPayPageUrl + "key=YOUR_API_KEY&token=" + token
						+ "&_platform=android&_version=" + MyApplication.versionName);
			} else {
				webView.loadUrl(UrlConstants.qingtingPayPageUrl + "key=YOUR_API_KEY&token=" + token
						+ "&id=" + articleId + "&_platform=android&_version=" + MyApplication.versionName);
			}
		}
		WebSettings webSettings = webView.getSettings();
		if (webSettings != null) {
			webSettings.setJavaScriptEnabled(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		}
	}

	/**
	 * Returns true only for an http or https scheme, compared case-insensitively, together with a
	 * host equal to the pay page host ignoring case. An empty or null url, a URL with no host, or
	 * a pay page constant with no host all give false.
	 */
	private static boolean isPayPageHost(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		String host = uri.getHost();
		String expectedHost = Uri.parse(UrlConstants.qingtingPayPageUrl).getHost();
		return ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
				&& host != null && host.equalsIgnoreCase(expectedHost);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}
}
