/*
 * Shows a user's day and overall rankings as web pages in two WebViews with JavaScript enabled,
 * switched through a radio group whose listener receives this activity, and lets the user share
 * the ranking. onCreate reads the intent first because the page URLs are built from showUserId;
 * without that extra no page loads and currentUrl stays null. The share dialog is built once, and
 * each opening sets its title from the checked radio button and its link from currentUrl.
 */
package com.seltevo.yixinli.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.component.ShareDialogHelper;
import com.seltevo.yixinli.model.ShareInfo;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.api.ApiClient;

public class RankingsActivity extends BaseActivity implements View.OnClickListener{
	private String showUserId;
	private ImageView backButton = null;
	private ImageView shareButton = null;
	private RadioGroup rankingsGroup = null;
	WebView dayWebView = null;
	WebView wholeWebView = null;
	
	private Dialog shareDialog = null;
	/**
	 * Share link read each time the share dialog opens; loadWebViews sets it to the day ranking
	 * URL.
	 */
	String currentUrl = null;
	private ShareInfo shareInfo = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rankings);
		// Intent data must come first, since loadWebViews builds its URLs from showUserId.
		loadIntentData();
		initViews();
		loadWebViews();
		afterViewsInit();
	}
	
	private void initViews() {
		backButton = (ImageView)findViewById(R.id.btn_back);
		shareButton = (ImageView)findViewById(R.id.btn_share);
		rankingsGroup = (RadioGroup)findViewById(R.id.rankings_group);
		dayWebView = (WebView)findViewById(R.id.rankings_day);
		wholeWebView = (WebView)findViewById(R.id.rankings_whole);
	
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		rankingsGroup.setOnCheckedChangeListener(new RankingsCheckedChangeListener(this));
	}
	/**
	 * 加载Intent包括的数据
	 */
	private void loadIntentData() {
		
		Intent intent = getIntent();
		if (intent != null && intent.hasExtra("showUserId")) {
			showUserId = intent.getStringExtra("showUserId");
		}
	}
	/**
	 * 加载显示排名的webview
	 */
	private void loadWebViews() {
		if (dayWebView.getSettings() != null) {
			dayWebView.getSettings().setJavaScriptEnabled(true);
		}
		if (wholeWebView.getSettings() != null) {
			wholeWebView.getSettings().setJavaScriptEnabled(true);
		}
		// The code asks for the day ranking with 0 and the overall ranking with 1, loading each
		// into its own WebView.
		if (showUserId != null && !showUserId.isEmpty()) {
			String dayRankUrl = ApiClient.getRankingsUrl(showUserId, 0);
		    currentUrl = dayRankUrl;
			String wholeRlankUrl = ApiClient.getRankingsUrl(showUserId, 1);
			dayWebView.loadUrl(dayRankUrl);
			wholeWebView.loadUrl(wholeRlankUrl);
		}
	}
	/**
	 * 加载显示分享对话框
	 */
	private void showShareDialog() {
		if (shareDialog == null) {
			shareInfo = new ShareInfo();
			// The share title follows the checked radio button; if neither is checked, the title
			// is left unset.
			if (rankingsGroup.getCheckedRadioButtonId() == R.id.day_radio) {
				shareInfo.title = "我的"+getResources().getString(R.string.rankings_day);
			} else if (rankingsGroup.getCheckedRadioButtonId() == R.id.whole_radio) {
				shareInfo.title = "我的"+getResources().getString(R.string.rankings_whole);
			}
			shareInfo.url = currentUrl;
			shareInfo.type = 2;
			User user = AppHelper.getUser();
			// The avatar becomes the share image only when a user is logged in.
			if (user != null) {
				shareInfo.imageUrl = user.avatar;
			}
			shareDialog = new ShareDialogHelper(RankingsActivity.this, shareInfo).createDialog();
			shareDialog.show();
			setWindowStyle(shareDialog.getWindow(), Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
		} else {
			// Later openings rewrite title and url on the same ShareInfo instance given to the
			// dialog helper, then reshow the existing dialog.
			if (rankingsGroup.getCheckedRadioButtonId() == R.id.day_radio) {
				shareInfo.title = "我的"+getResources().getString(R.string.rankings_day);
			} else if (rankingsGroup.getCheckedRadioButtonId() == R.id.whole_radio) {
				shareInfo.title = "我的"+getResources().getString(R.string.rankings_whole);
			}
			shareInfo.url = currentUrl;
			shareDialog.show();
		}
		
	}
	
	@Override
    protected void onStop() {
        super.onStop();
        // A share dialog that is still showing is dismissed when the activity stops.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_share:
			showShareDialog();
			break;

		default:
			break;
		}
	}


}
