/*
 * Shows a user's home page in a WebView and a share button in the header. The id, username and
 * teacher flag come from intent extras. With an id, onCreate requests share info from appService
 * and loads the page with the id, the token, the platform and the version. share() builds its
 * dialog from articleInfo once, and reuses that dialog after that. Each creation also logs an
 * appointment-entrance event tagged "user_home".
 */
package com.seltevo.yixinli.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.umeng.analytics.MobclickAgent;
import com.seltevo.component.MyWebView;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.appointment.AppointmentEvents;
import com.seltevo.yixinli.component.HeaderWithBack;
import com.seltevo.yixinli.component.ShareDialogHelper;
import com.seltevo.yixinli.model.ArticleCard;
import com.seltevo.yixinli.model.ShareInfo;
import com.seltevo.yixinli.url.UrlConstants;

/**
 * Activity showing user details
 */
public class UserDetailsNewActivity extends BaseActivity implements View.OnClickListener {

	// Intent extras
	public static final String EXTRA_ID = "id";
	public static final String EXTRA_USERNAME = "username";
	public static final String EXTRA_IS_TEACHER = "isteacher";
	/**
	 * Read from EXTRA_IS_TEACHER with false as the default; when true, a fixed suffix is added to
	 * the title.
	 */
	private boolean isTeacher;

	private String userId = null;	// user id
	private String userName = null;	// user name
	private String title = null;	// page title

	public static final int REQUEST_CODE = 1;

	// UI elements
	private HeaderWithBack header;
	MyWebView webView;

	// Share dialog
	ArticleCard articleInfo = null;
	private Dialog shareDialog = null;

	// webview client
	WebViewClient webViewClient = new DetailsWebViewClient(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_details);

		// Get user id from intent
		Intent intent = getIntent();
		userId = intent.getStringExtra(EXTRA_ID);
		userName = intent.getStringExtra(EXTRA_USERNAME);
		isTeacher = intent.getBooleanExtra(EXTRA_IS_TEACHER, false);

		initViews();

		// Load data
		if (userId != null) {
			loadShareInfo();
			loadWebPage();
		}

		AppointmentEvents.appointEntrancePvEvent(this, "user_home");

	}

	/** Initialize views */
	private void initViews() {
		webView = (MyWebView) findViewById(R.id.web_view);

		// Header bar
		header = (HeaderWithBack) findViewById(R.id.header);
		// With no username the title stays null and the header keeps its layout default.
		if (!TextUtils.isEmpty(userName)) {
			title = userName;
			if (isTeacher) {
				title += "心理工作室";
			}
			header.setTitle(title);
		}
		header.setBtnRightImageOnClickListener(new ShareClickListener(this));

	}

	private void setArticleTitle(String title) {
		if (articleInfo != null && title != null) {
			articleInfo.title = title;
		}
	}

	/*** share */
	final void share() {
		// The page title replaces the article title before sharing, but only when both are
		// non-null.
		setArticleTitle(title);
		MobclickAgent.onEvent(this, "event_article_share");
		// The dialog is built only once articleInfo exists; until then shareDialog stays null, so
		// each later tap tries again.
		if (shareDialog == null) {
			// Prepare data
			ShareInfo data = null;

			if (articleInfo != null) {
				// The fields are copied from articleInfo into a new ShareInfo, so later changes to
				// articleInfo do not reach a dialog that is already built.
				data = new ShareInfo();
				data.title = articleInfo.title;
				data.url = articleInfo.url;
				data.type = 2;
				data.imageUrl = articleInfo.cover;
				data.content = articleInfo.content;

			}
			if (data != null) {
				shareDialog = new ShareDialogHelper(this, data).createDialog();
				shareDialog.show();
				setWindowStyle(shareDialog.getWindow(), Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
			}
		} else {
			shareDialog.show();
		}
	}

	/** Activity Stop */
	@Override
	protected void onStop() {
		super.onStop();
		if (shareDialog != null && shareDialog.isShowing()) {
			shareDialog.dismiss();
		}
	}

	/** Load share info */
	private void loadShareInfo() {
		// Share info is requested under the "user" category for this id, and the reply goes to
		// ShareInfoCallback.
		appService.getShareInfo("user", userId, new ShareInfoCallback(this));
	}

	/**
	 * Load web page
	 */
	protected void loadWebPage() {
		if (userId != null) {

			// The token may be null when the user is not logged in; it is appended to the URL as
			// is.
			String token = AppHelper.getToken(); // can be null

			webView.setWebViewClient(webViewClient);
			// The client is set before the load so that it handles the first page as well.
			webView.loadUrl(UrlConstants.userHomePageUrl + "id=" + userId
					+ "&token=" + token + "&_platform=android&_version="
					+ MyApplication.versionName);

			// Setup WebView
			WebSettings webSettings = webView.getSettings();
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
		// Guards against being called before the WebView is found.
		if (webView != null) {
			webView.reload();
		}
	}

	/** Activity destroy */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			webView.destroy();
		}
	}
}
