/*
 * Shows a user's answer list as a web page. onCreate reads the user id and title from the intent,
 * finds the views and loads the page only when an id was given. Links on the page go through
 * QaListWebViewClient. refreshWebview reloads the current page, and onDestroy detaches and
 * destroys the web view.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.seltevo.component.MyWebView;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.component.HeaderWithBack;
import com.seltevo.yixinli.url.UrlConstants;

/**
 * 个人回答列表
 */
public class UserQaListActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * 顶部标题栏
	 */
	private HeaderWithBack header = null;
	
	/**
	 * 显示webView
	 */
	MyWebView webView = null;
	
	/**
	 * 用户ID
	 */
	private String userId = null;
	
	/**
	 * 标题
	 */
	private String title = null;
	
	/**
	 * 跳转规则
	 */
	WebViewClient webViewClient = new QaListWebViewClient(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_qa_list);
		/**
		 * 获取用户ID和标题
		 */
		Intent intent = getIntent();
		userId = intent.getStringExtra("userId");
		title = intent.getStringExtra("title");
		
		//初始化控件
		initViews();
		
		// Without a "userId" extra no page is loaded and the web view stays blank.
		if (userId != null ) {
			loadQaPage();			
		}
	}
	

	/**
	 * 初始化
	 */
	private void initViews() {
		// The header is only looked up when a title was passed, so header stays null otherwise.
		if (title != null) {
			header = (HeaderWithBack)findViewById(R.id.header);
			header.setTitle(title);			
		}
		webView = (MyWebView)findViewById(R.id.web_view);
	}

	/**
	 * 打开回答列表页
	 */
	protected void loadQaPage() {
		if (userId != null) {
			//跳转规则
			webView.setWebViewClient(webViewClient);
			// Builds the constant followed by "user_id=" plus the id, then the platform and
			// version; for an id of 42 that adds "user_id=42&_platform=android&_version=" plus
			// versionName. The constant must already end with a separator.
			StringBuilder builder = new StringBuilder();
			builder.append(UrlConstants.userAnswerListPageUrl);
			builder.append("user_id=");
			builder.append(userId);
			builder.append("&_platform=android");
			builder.append("&_version=").append(MyApplication.versionName);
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
	
	/**
	 * 刷新webView
	 */
	@Override
	public void refreshWebview() {
		// Reloads whatever page is current, which may be one reached by navigating away from the
		// list.
		webView.reload();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The web view is detached from its parent before removeAllViews and destroy are called.
		if (webView != null) {
			//移除页面父组件
	         ViewGroup parent =(ViewGroup)webView.getParent();
	         if (parent != null) {
	             parent.removeView(webView);
	         }
	         //销毁此页面
	         webView.removeAllViews();
	         webView.destroy();
		}
	}
	
}
