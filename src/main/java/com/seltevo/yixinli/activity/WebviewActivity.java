/*
 * Generic web page screen: it loads the URL given in the "url" intent extra into a web view whose
 * navigation goes through WebviewWebViewClient, with JavaScript on and wide-viewport layout. The
 * title is left blank, the back button calls onBackPressed, and onDestroy detaches and destroys
 * the web view.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltevo.yixinli.R;

/**
 * 普通界面
 */
public class WebviewActivity extends BaseActivity implements View.OnClickListener {
	
	private View backButton = null;
	
	private TextView titleText = null;
	
	WebView webView = null;
	
	String url;
	
	WebViewClient webViewClient = new WebviewWebViewClient(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		//初始化控件
		initViews();
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		// Without a "url" extra the page stays blank.
		if (url != null) {
			loadUrl(url);
		}
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		backButton = findViewById(R.id.btn_back);
		titleText = (TextView)findViewById(R.id.title_text);
		titleText.setText("");
		webView = (WebView)findViewById(R.id.web_view);
		webView.setWebViewClient(webViewClient);
		
		backButton.setOnClickListener(this);
    }
	
	/**
	 * 加载传入的url
	 */
	private void loadUrl(String url) {
		if (url != null) {
			// This is the same client instance initViews already set.
			webView.setWebViewClient(webViewClient);
			WebSettings settings = webView.getSettings();
			if (settings != null) {
				//开启js脚本
				settings.setJavaScriptEnabled(true);
				//适应屏幕
				settings.setUseWideViewPort(true);
				settings.setLoadWithOverviewMode(true);
				settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			}
			// Settings are applied before loadUrl, the reverse of the order in UserQaListActivity.
			webView.loadUrl(url);
		}
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		// The back button is the only view given this listener.
		case R.id.btn_back:
			this.onBackPressed();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			//移除页面父组件
	         LinearLayout parent =(LinearLayout)webView.getParent();
	         if (parent != null) {
	             parent.removeView(webView);
	         }
	         //销毁此页面
	         webView.removeAllViews();
	         webView.destroy();
		}
	}
	
}
