/*
 * Shows one appointment's details page in a web view. onCreate reads the appointment id from the
 * launching intent, binds the header and web view, and loads the page only when an id was found.
 * The page URL carries the id, the stored session token, the platform and the app version.
 * refreshWebview and onRestart reload whatever page is loaded.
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
import com.seltevo.yixinli.component.HeaderWithBack;
import com.seltevo.yixinli.url.UrlConstants;

public class AppointmentDetailsActivity extends BaseActivity implements View.OnClickListener {

	/** appointment id */
	private String appointmentId = null;
	
	private HeaderWithBack header;
	MyWebView webView;
	WebViewClient webViewClient = new AppointmentDetailsWebViewClient(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointment_details);
		
		// Accepts the id under "appointmentId" first and falls back to the "appoint_id" key.
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null) {
			appointmentId = bundle.getString("appointmentId");
			if(appointmentId == null) {
				appointmentId = bundle.getString("appoint_id");
			}
		}
		
		initViews();
		
		if(appointmentId != null) {
			loadWebPage();
		}
	}

	private void initViews() {
		header = (HeaderWithBack) findViewById(R.id.header);
		webView = (MyWebView)findViewById(R.id.web_view);
		
		header.setBtnRightOnClickListener(new AppointmentDetailsClickListener(this));
	}
	

	/**
	 * The id is appended directly after the base constant, so that base must end where the query
	 * starts; a null token is concatenated as the text "null".
	 */
	protected void loadWebPage() {
		if(appointmentId == null) {
			return;
		}
		String url;
		String token = AppHelper.getToken();
		webView.setWebViewClient(webViewClient);
		url = UrlConstants.appointDetailPageUrl + "id=" + appointmentId + "&token=" + token +"&_platform=android&_version=" + MyApplication.versionName;
		webView.loadUrl(url);
		
		WebSettings webSettings = webView.getSettings();
		if(webSettings != null) {
			webSettings.setJavaScriptEnabled(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		}
	}
	
	@Override
	public void refreshWebview() {
		webView.reload();
	}

	/**
	 * Reloads each time the activity returns from being stopped, so the page is fetched fresh
	 * after leaving another screen.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		webView.reload();
	}

}
