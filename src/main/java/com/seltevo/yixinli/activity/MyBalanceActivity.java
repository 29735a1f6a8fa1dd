/*
 * Shows the user's balance as a web page in a MyWebView. The page URL carries the session token,
 * the platform and the app version as query parameters, and the WebView uses
 * MyBalanceWebViewClient, which is built over this activity.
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

public class MyBalanceActivity extends BaseActivity implements View.OnClickListener 
{
	MyWebView webView;
	/**
	 * Created at field initialisation with a reference to this activity, and attached in
	 * loadBalancePage.
	 */
	WebViewClient webClient = new MyBalanceWebViewClient(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_balance);
		initViews();
		loadBalancePage();
	}
		
	private void initViews()
	{
		webView = (MyWebView) findViewById(R.id.web_view);
	}
	
	protected void loadBalancePage()
	{
		String token = AppHelper.getToken();
		webView.setWebViewClient(webClient);
		// The parameters are appended directly after myBalancePageUrl, so that constant must
		// already end where a query parameter can begin.
		webView.loadUrl(UrlConstants.myBalancePageUrl + 
				"token=" + token + "&_platform=android&_version=" + MyApplication.versionName);
		
		WebSettings wSet = webView.getSettings();
		if (wSet!=null) 
		{
			//设置WebView属性
			wSet.setJavaScriptEnabled(true);
			
			// Lays the page out at its own viewport width and zooms out to fit the screen, then
			// fits text into a single column.
			wSet.setUseWideViewPort(true);
			wSet.setLoadWithOverviewMode(true);
			wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		}
	}
	
	@Override
	public void onClick(View v) 
	{
		// No view ids are handled, so any click is ignored.
		switch(v.getId())
		{
		}
	}
}
