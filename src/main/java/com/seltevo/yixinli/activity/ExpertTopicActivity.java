/*
 * Shows one topic's web page in a web view and offers a share dialog for it. onCreate reads the
 * topic id from the launching intent and binds the views. Only when an id was found does it
 * request the topic's share info through appService and load the page with the user's token;
 * without an id the screen stays blank. The header's share button builds a bottom dialog from the
 * topic field on first use and reuses it afterwards. onStop hides that dialog, and onDestroy
 * detaches and destroys the web view.
 */
package com.seltevo.yixinli.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.umeng.analytics.MobclickAgent;
import com.seltevo.component.MyWebView;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.component.HeaderWithBack;
import com.seltevo.yixinli.component.ShareDialogHelper;
import com.seltevo.yixinli.url.UrlConstants;
import com.seltevo.yixinli.model.ArticleCard;
import com.seltevo.yixinli.model.ShareInfo;
import com.seltevo.yixinli.AppHelper;

/**
 * 某一个专栏的webview
 *
 */

public class ExpertTopicActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled from the "topicId" extra or, when that is absent, from "topic_id"; null means neither
     * extra was present.
     */
    private String topicId = null;  // 专题id
    private HeaderWithBack header;  // 标题栏
    MyWebView webView;
    /**
     * Source of the share dialog's content; share() reads it, but nothing in this class assigns
     * it, so it stays null until set from elsewhere in the package.
     */
    ArticleCard topic = null;
    /**
     * Built once, on the first share tap after topic is set, then reused for later taps.
     */
    private Dialog shareDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_topic);
        //取参数
        Bundle b = getIntent().getExtras();
        if(b != null) {
            topicId = b.getString("topicId");  // 专题id
            if (topicId == null) {
                topicId = b.getString("topic_id");
            }
        }
        // Views must be bound before loadWebPage, which uses webView.
        initViews();
        if(topicId != null) {
            loadShareInfo();
            loadWebPage();
        }
    }

    private void initViews() {
        header = (HeaderWithBack) findViewById(R.id.header);
        webView = (MyWebView) findViewById(R.id.web_view);
        header.setBtnRightImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    /**
     * The analytics event is sent on every tap. While topic is still null no dialog is built, so
     * the tap shows nothing and the next tap tries again.
     */
    final void share() {
        MobclickAgent.onEvent(this, "event_article_share");
        if (shareDialog == null) {
            ShareInfo si = null;
            if (topic != null) {
                si = new ShareInfo();
                si.title = topic.title;
                si.url = topic.url;
                si.type = 2;
                si.imageUrl = topic.cover;
                si.content = topic.content;
            }

            if (si != null) {
                shareDialog = new ShareDialogHelper(this, si).createDialog();
                shareDialog.show();
                setWindowStyle(shareDialog.getWindow(), Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
            }
        } else {
            shareDialog.show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only hides the dialog; the instance is kept so the next share() shows it again.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    private void loadShareInfo() {
        appService.getShareInfo("topic", topicId, new ExpertTopicResponseHandler(this));
    }

    /**
     * Created during construction, before onCreate, so it exists when loadWebPage attaches it.
     */
    WebViewClient webViewClient = new ExpertTopicWebViewClient(this);

    protected void loadWebPage() {
        if(topicId != null) {
            String token = AppHelper.getToken();
            webView.setWebViewClient(webViewClient);
            // The id goes straight after the constant, so any separator before it must come from
            // the constant itself. With topicId "42" the query ends
            // "id=42&token=<token>&_platform=android&_version=<versionName>", and the values are
            // not URL-encoded.
            webView.loadUrl(UrlConstants.teacherTopicPageUrl+"id=" + topicId +
                    "&token=" + token + "&_platform=android&_version=" + MyApplication.versionName);
            // 设置各个参数
            WebSettings webSettings = webView.getSettings();
            if (webSettings != null) {
                webSettings.setJavaScriptEnabled(true);//支持javascript
                webSettings.setUseWideViewPort(true);//viewport的meta属性起作用，页面自适应的关键
                webSettings.setLoadWithOverviewMode(true);//适应屏幕
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            default:
                break;
        }
    }

    @Override
    public void refreshWebview() {
        webView.reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            // The web view is removed from its parent before destroy(), so the layout no longer
            // holds a destroyed view.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }

            webView.removeAllViews();
            webView.destroy();
        }
    }
}
