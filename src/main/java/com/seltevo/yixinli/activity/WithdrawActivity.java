/*
 * Shows the withdrawal page in a web view whose navigation goes through WithdrawWebViewClient. The
 * page URL carries the current token plus platform and version parameters. Without a token nothing
 * is loaded and the screen stays blank.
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
import com.seltevo.yixinli.url.UrlConstants;

/**
 * 提现
 */
public class WithdrawActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * 显示webView
	 */
	MyWebView webView = null;
	
	/**
	 * 跳转规则
	 */
	WebViewClient webViewClient = new WithdrawWebViewClient(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw);
		
		//初始化控件
		initViews();
		/**
		 * 打开提现页
		 */
		loadWithdrawPage();
	}
	

	/**
	 * 初始化
	 */
	private void initViews() {
		webView = (MyWebView)findViewById(R.id.web_view);
	}

	/**
	 * 打开提现页
	 */
	protected void loadWithdrawPage() {
		String token = AppHelper.getToken();
		// A null token leaves the web view without its client and without a page.
		if (token != null) {
			//跳转规则
			webView.setWebViewClient(webViewClient);
			StringBuilder builder = new StringBuilder();
			builder.append(UrlConstants.myProcessWithdrawPageUrl);
			// The token goes into the query string as "token=" followed by the value, so the URL
			// constant must already end with a separator.
			builder.append("token=");
			builder.append(token);
			builder.append("&_platform=android");
			builder.append("&_version=").append(MyApplication.versionName);
			// Settings are applied after loadUrl is issued.
			webView.loadUrl(builder.toString());
			WebSettings settings = webView.getSettings();
			if (settings != null) {
				//开启js脚本
				settings.setJavaScriptEnabled(true);
				//适应屏幕
				settings.setUseWideViewPort(true);
				settings.setLoadWithOverviewMode(true);
				settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		// No view ids are handled here, so clicks do nothing.
		default:
			break;
		}
	}
	
}
