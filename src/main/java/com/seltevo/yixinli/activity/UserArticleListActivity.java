/*
 * Shows one user's article list as a web page built from UrlConstants.userArticleListPageUrl plus
 * the user id, the platform and the app version. The "userId" and "title" extras are read in
 * onCreate. The header title is set only when a title is given, and the page loads only when a
 * user id is given. The WebView is detached and destroyed when the activity ends.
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

public class UserArticleListActivity extends BaseActivity implements View.OnClickListener {

	private String userId = null;	// user id
	private String title = null;	// page title

	// UI elements
	private HeaderWithBack header;
	MyWebView webView;

	// webview client
	WebViewClient webViewClient = new ArticleWebViewClient2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_article_list);

		// Get user id from intent
		Intent intent = getIntent();
		userId = intent.getStringExtra("userId");
		title = intent.getStringExtra("title");

		// Must run before loadWebUrl, which uses the webView found here.
		initViews();

		// Load web page
		if (userId != null) {
			loadWebUrl();
		}
	}

	/*** Initialize views */
	private void initViews() {
		if (title != null) {
			// The header is looked up only when a title was passed, so the header field stays null
			// otherwise.
			header = (HeaderWithBack) findViewById(R.id.header);
			header.setTitle(title);
		}
		// web view
		webView = (MyWebView) findViewById(R.id.web_view);
	}

	/*** Load web page */
	protected void loadWebUrl() {
		if (userId != null) {

			// The client is set before the load so that it handles the first page as well.
			webView.setWebViewClient(webViewClient);
			// Example: user id 42 gives the base URL followed by
			// "user_id=42&_platform=android&_version=" and MyApplication.versionName.
			webView.loadUrl(UrlConstants.userArticleListPageUrl + "user_id=" + userId
					+ "&_platform=android" + "&_version=" + MyApplication.versionName);

			// Setup WebView
			WebSettings webSettings = webView.getSettings();
			// The settings are applied after loadUrl has been called for the same page.
			if (webSettings != null) {
				webSettings.setJavaScriptEnabled(true);
				webSettings.setUseWideViewPort(true);
				webSettings.setLoadWithOverviewMode(true);
				webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			}
		}
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		switch (id) {
			default:
				break;
		}
	}

	@Override
	public void refreshWebview() {
		// Reloads the current page; calling it before initViews has run would use a null webView.
		webView.reload();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Removes the WebView from its parent and from its children before destroying it.
		if (webView != null) {
			ViewGroup parent = (ViewGroup) webView.getParent();
			if (parent != null) {
				parent.removeView(webView);
			}
			webView.removeAllViews();
			webView.destroy();
		}
	}
}
