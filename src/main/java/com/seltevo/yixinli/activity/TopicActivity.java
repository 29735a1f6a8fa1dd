/*
 * Shows a web page whose address comes from the "url" intent extra, with JavaScript enabled. A
 * long press on the page is handled by PhotoSaveListener. Tapping the title bar calls the base
 * class's handleBackPress. Back returns to the main screen when this activity is the only one in
 * its task.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevo.component.photosave.PhotoSaveListener;
import com.seltevo.yixinli.R;

public class TopicActivity extends BaseActivity implements View.OnClickListener {

	// UI elements
	private View titleBar = null;
	private ImageView backButton = null;
	private TextView titleText = null;
	private WebView webView = null;

	private String url = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic);

		// Get the url
		final Intent intent = getIntent();
		url = intent.getStringExtra("url");

		// Runs after the url has been read, because loadUrl passes that field to the WebView.
		initViews();
		loadUrl();
	}

	private void initViews() {
		titleBar = findViewById(R.id.title);
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(getResources().getString(R.string.topic));

		// WebView
		webView = (WebView) findViewById(R.id.web_view);
		webView.setOnLongClickListener(new PhotoSaveListener(this));

		backButton.setOnClickListener(this);
		titleBar.setOnClickListener(this);
	}

	private void loadUrl() {
		// JavaScript is switched on before the page load starts.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				onBackPressed();	// Back button
				break;
			case R.id.title:
				// The title bar and the back button are handled differently: the title bar goes
				// through the base-class handleBackPress.
				handleBackPress();
				break;
			default:
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// Return to home if this is a one-page activity
		if (isTaskRoot()) {
			startActivity(new Intent(this, MainNewActivity.class));
			finish();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onBackConfirmed() {
		// Base-class hook, overridden here to scroll the page back to its top.
		if (webView != null) {
			webView.scrollTo(0, 0);	// Scroll to top
		}
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before super.onDestroy().
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}
}
