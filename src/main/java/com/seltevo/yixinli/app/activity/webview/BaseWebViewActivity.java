/*
 * Shows a web page inside the app. It reads the URL, title and an optional Config from the
 * launching Intent, sets up the WebView, title bar and pull-to-refresh, and then loads the page.
 * Before loading, URLs on the app's own hosts get the common API parameters appended. When a user
 * token exists but no cookies are stored yet, cookies are first fetched from the server, saved
 * under key_cookies2 and injected into the WebView's CookieManager. The load, error and finish
 * callbacks share the pageError and pageFinished flags, which decide whether content or the error
 * view is shown. Page scripts reach the title bar, sharing and closing through the
 * WebViewCallbacks methods at the end.
 */
package com.seltevo.yixinli.app.activity.webview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.kennyc.view.MultiStateView;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.BaseActivity;
import com.seltevo.yixinli.app.event.EventBusHelper;
import com.seltevo.yixinli.app.event.LoginEvent;
import com.seltevo.yixinli.app.api.router.UrlRouter;
import com.seltevo.yixinli.app.api.request.ApiClient;
import com.seltevo.yixinli.app.api.request.ApiClient2;
import com.seltevo.yixinli.app.api.request.ApiCallback;
import com.seltevo.yixinli.app.api.request.ApiResponse;
import com.seltevo.yixinli.app.api.request.RequestParam;
import com.seltevo.yixinli.app.api.request.manager.ApiRequestManager;
import com.seltevo.yixinli.app.api.request.manager.callback.ActivityApiCallback;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.app.context.PreferenceStore;
import com.seltevo.yixinli.app.context.UserSession;
import com.seltevo.yixinli.app.dialog.ShareDialog;
import com.seltevo.yixinli.app.utils.DelayedMessenger;
import com.seltevo.yixinli.app.utils.StringUtils;
import com.seltevo.yixinli.app.utils.ToastUtils;
import com.seltevo.yixinli.app.utils.network.NetworkUtils;
import com.seltevo.yixinli.app.view.TitleBarView;
import com.seltevo.yixinli.app.view.ptr.PtrClassicLayout;
import com.seltevo.yixinli.app.view.webview.FullscreenChromeClient;
import com.seltevo.yixinli.app.view.webview.JSBridge;
import com.seltevo.yixinli.app.view.webview.VideoEnabledWebView;
import com.seltevo.yixinli.app.view.webview.WebViewCallbacks;
import com.seltevo.yixinli.app.view.webview.entity.ShareInfo;
import com.seltevo.yixinli.model.ShareModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import okhttp3.Headers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 加载网页的基础Activity
 * <p/>
 * 主要功能：
 * <p/>
 * 1，Webview初始化默认值。<br/>
 * 2，统一Cookie。<br/>
 * 3，后退与关闭。<br/>
 * 4，增加下拉刷新。<br/>
 */
public class BaseWebViewActivity extends BaseActivity  implements WebViewCallbacks{

  /**
   * 跳转参数key，string
   */
  protected static final String extraUrlKey = "EXTRA_URL";
  /**
   * 跳转参数key，string
   */
  protected static final String extraTitleKey = "EXTRA_TITLE";
  /**
   * 跳转参数key，BuildConfig
   * 详细参考{@link Config}
   */
  protected static final String extraBuildConfigKey = "EXTRA_BUILD_CONFIG";

  /**
   * 参数
   */
  protected String url;
  /**
   * Title from the Intent; when it is empty or null, the title bar follows the titles the pages
   * report (see updateTitle).
   */
  private String title = "";
  /**
   * When true, http links clicked in the page skip shouldInterceptUrl and UrlRouter and are loaded
   * directly after appendAuthParams.
   */
  private boolean notProcess = false;
  private boolean shareEnabled = false;
  private String shareCallBackUrl = "";
  /**
   * Whether the progress bar under the title is shown and updated while pages load.
   */
  private boolean progressVisible = false;

  @Bind(R.id.tbv_title) public TitleBarView mTbvTitle;
  @Bind(R.id.wv_progressBar) ProgressBar mWvProgressBar;
  @Bind(R.id.wv_web) protected VideoEnabledWebView mWvWeb;
  @Bind(R.id.rl_no_fullscreen) LinearLayout mRlNoFullscreen;
  @Bind(R.id.fl_fullsrcell) FrameLayout mFlFullsrcell;
  @Bind(R.id.msv_view) protected MultiStateView mMsvView;
  @Bind(R.id.pcl_refresh_layout) PtrClassicLayout mPclRefreshLayout;

  /**
   * Deferred work is posted through this one messenger: loading, reloading, hiding the progress
   * bar and JS calls.
   */
  private DelayedMessenger handler = new DelayedMessenger();
  /**
   * Built on the first cookie fetch and reused by later calls, for example after a login event.
   */
  private ApiCallback cookieRequestCallback;

  private ApiCallback shareRequestCallback;
  /**
   * Set while a share-content request is in flight, so repeated taps on the share button send only
   * one request.
   */
  private boolean shareRequesting;
  private ShareModel shareModel;
  protected ShareDialog shareDialog;

  /**
   * Last title received for each URL. onPageFinished reads it to restore the title when the user
   * goes back to an earlier page.
   */
  protected Map<String, String> pageTitles = new HashMap<>();
  /**
   * Set by any main-frame load error and cleared when a page starts loading; onPageFinished reads
   * it to choose the error view or the content.
   */
  protected boolean pageError = false;
  /**
   * Becomes true once a load finishes or fails; until then the error view's retry click does
   * nothing.
   */
  protected boolean pageFinished = false;
  private static final String jsCallTemplate = "javascript:%s();";

  /**
   * 调用JS分享的dialog
   */
  protected ShareDialog jsShareDialog;
  private FullscreenChromeClient chromeClient;
  private JSBridge jsBridge;

  /**
   * 跳转到当前Activity
   *
   * @param context Context.
   * @param url url.
   */
  public static void start(Context context, String url, String title) {
    // Only URL and title are passed, so every Config option keeps its default: no share button, no
    // progress bar, and URLs are processed.
    Intent i = new Intent(context, BaseWebViewActivity.class);
    i.putExtra(extraUrlKey, url);
    i.putExtra(extraTitleKey, title);
    context.startActivity(i);
  }

  /**
   * 创建 Intent，不传递 Config
   */
  public static Intent createIntent(Context context, String url, String title) {
    // Same extras as start, but the Intent is returned so the caller decides how to start it.
    Intent i = new Intent(context, BaseWebViewActivity.class);
    i.putExtra(extraUrlKey, url);
    i.putExtra(extraTitleKey, title);
    return i;
  }

  /**
   * 创建 Intent，使用 Config 传递其他参数
   */
  public static Intent createIntentWithConfig(Context context, String url, String title, Config config) {
    Intent i = new Intent(context, BaseWebViewActivity.class);

    i.putExtra(extraUrlKey, url);
    i.putExtra(extraTitleKey, title);
    // Config is Serializable, so it travels as an extra and readIntentExtras restores it with
    // getSerializableExtra.
    i.putExtra(extraBuildConfigKey, config);

    return i;
  }

  /**
   * 需要使用传递附加参数 使用{@link Config}传递
   */
  public static void startWithConfig(Context context, String url, String title, Config config) {
    Intent i = new Intent(context, BaseWebViewActivity.class);

    i.putExtra(extraUrlKey, url);
    i.putExtra(extraTitleKey, title);
    i.putExtra(extraBuildConfigKey, config);

    context.startActivity(i);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_webview);
    // Registered here and unregistered in onDestroy, so onLoginEvent can reload the page after a
    // login.
    EventBusHelper.register(this);
    // Views must be bound before the setup calls below, because they all use the bound fields.
    ButterKnife.bind(this);
    // Extras must be read before setupTitleBar, which uses title, shareEnabled and
    // progressVisible.
    readIntentExtras();
    setupWebView();
    setupTitleBar();
    setupListeners();//设置各种监听
    if (!StringUtils.isEmpty(url)) {//url不为空时
      // The start URL gets the common parameters here, so routing and cookie sync work on the
      // completed URL.
      this.url = appendAuthParams(url);
    }
    syncCookiesAndLoad();//同步cookie并加载url
  }

  /**
   * 同步cookie并加载url
   */
  protected void syncCookiesAndLoad() {
    String token = UserSession.getInstance()
        .getToken();//获取用户token
    String cookies = PreferenceStore.getString("key_cookies2");//获取cookies
    // Server cookies are fetched only for a logged-in user who has nothing stored yet; once they
    // are saved, later calls go straight to loading. With no token, or with cookies already
    // stored, the page loads at once.
    if (!StringUtils.isEmpty(token) && StringUtils.isEmpty(cookies)) {
      //从服务器获取cookie，并注入到webview
      if (cookieRequestCallback == null) {
        cookieRequestCallback = new ActivityApiCallback(BaseWebViewActivity.this, this) {

          @Override public void onSuccess(ApiResponse response) {
            super.onSuccess(response);

            // onSuccess hands the response to onResult, which does the cookie handling.
            onResult(response);
          }

          @Override public void onResult(ApiResponse response) {
            if (response == null) {
              // A missing response or missing headers show the error view instead of loading the
              // page.
              showErrorState();
            } else {
              Headers headers = response.getHeaders();
              if (headers == null) {
                showErrorState();
              } else {
                String SetCookie = new String();
                // Only headers named exactly Set-Cookie are collected, each appended as
                // name=value. The stored string therefore contains the text Set-Cookie, which
                // syncCookies later looks up by name.
                for (int i = 0; i < headers.size(); i++) {
                  String name = headers.name(i);
                  if (name != null && name.equals("Set-Cookie")) {
                    SetCookie += name + "=" + headers.value(i);
                  }
                }
                PreferenceStore.putString("key_cookies2", SetCookie.trim());

                // The page loads only after the cookies are stored, because loadUrlWithCookies
                // reads them back from PreferenceStore.
                loadUrlWithCookies(mWvWeb, url);
              }
            }
          }
        };
      }
      ApiRequestManager.getInstance().fetchCookies(cookieRequestCallback);
    } else {//有cookie,直接加载url
      loadUrlWithCookies(mWvWeb, url);
    }
  }

  /**
   * 获取Intent传递的数据
   */
  protected void readIntentExtras() {
    url = getIntent().getStringExtra(extraUrlKey);
    title = getIntent().getStringExtra(extraTitleKey);
    //读取Config
    Config config = (Config) getIntent().getSerializableExtra(extraBuildConfigKey);
    // If no Config was passed, applyConfig leaves every option at its default.
    applyConfig(config);
  }

  /**
   * 应用config的值.
   */
  protected void applyConfig(Config config) {
    if (config != null) {
      notProcess = config.isNotProcess;
      shareEnabled = config.shareEnable;
      shareCallBackUrl = config.shareCallBackUrl;
      shareModel = config.shareModel;
      progressVisible = config.isProgressVisible;
    }
  }

  /**
   * 设置标题栏
   */
  protected void setupTitleBar() {
    if (!StringUtils.isEmpty(title)) {
      mTbvTitle.setTitle(title);
    }

    // The left button always reads 返回. Its click goes back in the WebView or closes the activity
    // (see setupListeners).
    mTbvTitle.setLeftText("返回");
    // When progressVisible is false the bar stays hidden, because onProgressChanged never shows
    // it.
    mWvProgressBar.setVisibility(progressVisible ? View.VISIBLE : View.GONE);

    setupShareButton(shareEnabled);
  }

  /**
   * 设置WebView
   */
  public void setupWebView() {
    //启用WebView对文件访问功能
    mWvWeb.getSettings().setAllowFileAccess(true);
    //让WebView能够执行javaScript
    mWvWeb.getSettings().setJavaScriptEnabled(true);
    //启用WebView对JS Dom Storage功能
    mWvWeb.getSettings().setDomStorageEnabled(true);
    //启用数据库存储
    mWvWeb.getSettings().setDatabaseEnabled(true);
    //设置支持放大缩小
    mWvWeb.getSettings().setSupportZoom(true);
    //支持设置视窗模式布局
    mWvWeb.getSettings().setLoadWithOverviewMode(true);
    String userAgent = mWvWeb.getSettings().getUserAgentString();
    // Appended to the system default rather than replacing it; for version name 1.0 the result is
    // the default string followed by ;demoApp;1.0.
    userAgent = userAgent + ";demoApp;" + MyApplication.versionName;
    mWvWeb.getSettings().setUserAgentString(userAgent);
    //根据cache-control决定是否从网络上取数据。
    if (NetworkUtils.isNetworkAvailable(this)) {
      mWvWeb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    } else {
      //没网，则优先从本地缓存获取，即离线加载
      mWvWeb.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }
    // Downloads are not handled in the WebView; the file URL is handed to whichever app handles
    // ACTION_VIEW for it.
    mWvWeb.setDownloadListener(new DownloadListener() {
      @Override
      public void onDownloadStart(String url, String userAgent, String contentDisposition,
          String mimetype, long contentLength) {
        Uri uri = Uri.parse(url);
        // 使用Intent.ACTION_VIEW方式
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
      }
    });

    //根据屏幕密度设置默认缩放方式
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    // 120, 160 and 240 are the standard low, medium and high densities. xhigh and TV also zoom
    // out, and every other density uses MEDIUM.
    int mDensity = metrics.densityDpi;
    if (mDensity == 240) {
      mWvWeb.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
    } else if (mDensity == 160) {
      mWvWeb.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
    } else if (mDensity == 120) {
      mWvWeb.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
    } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
      mWvWeb.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
    } else if (mDensity == DisplayMetrics.DENSITY_TV) {
      mWvWeb.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
    } else {
      mWvWeb.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
    }
    //设置自适应屏幕，两者合用
    mWvWeb.getSettings().setUseWideViewPort(true);
    //自动加载图片
    mWvWeb.getSettings().setLoadsImagesAutomatically(true);
    //算法设置网页的布局，可以让网页自适应屏幕
    mWvWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

    mWvWeb.requestFocus(View.FOCUS_DOWN);

    // Every navigation in the page passes through this client, and its callbacks drive pageError
    // and the content or error view.
    mWvWeb.setWebViewClient(new WebViewClient() {
      @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        onPageStart();
        // Cleared at the start of each load, so an error from the previous page does not carry
        // over. With no network, the load is stopped and marked failed so that onPageFinished
        // shows the error view.
        pageError = false;
        if (!NetworkUtils.isNetworkAvailable(BaseWebViewActivity.this)) {//无网络情况下显示错误页
          markPageError();
          mWvWeb.stopLoading();
        }
      }

      // Returns true in every case, so the WebView never follows a link on its own. A link is
      // loaded here with the common parameters, taken by a subclass in shouldInterceptUrl, or
      // handed to UrlRouter. A link that UrlRouter routes is simply not loaded; for the start URL,
      // a routed URL closes the activity instead.
      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (notProcess && StringUtils.isHttpUrl(url)) {
          url = appendAuthParams(url);
          mWvWeb.loadUrl(url);
        } else if (!shouldInterceptUrl(view, url)) {//未被拦截
          if (!UrlRouter.getInstance().route(BaseWebViewActivity.this, mWvWeb, url)) {
            url = appendAuthParams(url);
            mWvWeb.loadUrl(url);//直接加载该url
          }
        }
        return true;
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // This older callback reports only main-frame failures, so it marks the page as failed
        // without checking the frame.
        markPageError();
      }

      @Override public void onReceivedError(WebView view, WebResourceRequest request,
          WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failures of sub-resources such as images are ignored; only the main document decides the
        // error state.
        if (request.isForMainFrame()) {
          markPageError();
        }
      }

      @Override public void onReceivedHttpError(WebView view, WebResourceRequest request,
          WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (request.isForMainFrame()) {
          markPageError();
        }
      }

      @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        //通知下拉刷新完成
        mPclRefreshLayout.refreshComplete();
        pageFinished = true;
        if (pageError) {
          showErrorState();
        } else {
          mMsvView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
          onContentShown();
        }
        // The close button depends on back history, which is checked again after each navigation.
        updateCloseButton();
        // Restores the cached title of the page now shown, for example after going back.
        if (!StringUtils.isEmpty(pageTitles.get(view.getUrl()))) {
          mTbvTitle.setTitle(pageTitles.get(view.getUrl()));
        }
      }
    });
    jsBridge = new JSBridge(this);
    chromeClient = new FullscreenChromeClient(mRlNoFullscreen, mFlFullsrcell, this,
        jsBridge) {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        // At 100 the bar is filled and then hidden 1500 ms later. Any lower value makes it visible
        // again, so a new load after a finished one shows the bar again.
        if (progressVisible) {
          //完成自定义ProgressBar
          if (newProgress == 100) {//加载结束
            mWvProgressBar.setProgress(newProgress);
            handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                mWvProgressBar.setVisibility(View.GONE);
              }
            }, 1500);
          } else {
            if (mWvProgressBar.getVisibility() == View.GONE) {
              mWvProgressBar.setVisibility(View.VISIBLE);
            }
            mWvProgressBar.setProgress(newProgress);
          }
        }
      }

      @Override public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        updateTitle(view, title);
      }
    };
    final Window window = getWindow();
    // Entering fullscreen video forces landscape, hides the status bar and keeps the screen on.
    // Leaving fullscreen clears both flags and forces portrait, whatever orientation was set
    // before.
    chromeClient.setOnFullscreenChangeListener(new FullscreenChromeClient.OnFullscreenChangeListener() {
      @Override public void onFullscreenChange(boolean fullscreen) {
        if (fullscreen) {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
          WindowManager.LayoutParams attrs = window.getAttributes();
          attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
          attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
          window.setAttributes(attrs);
          if (Build.VERSION.SDK_INT >= 14) {
            //noinspection all
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
          }
        } else {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          WindowManager.LayoutParams attrs = window.getAttributes();
          attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
          attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
          window.setAttributes(attrs);
          if (Build.VERSION.SDK_INT >= 14) {
            //noinspection all
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
          }
        }
      }
    });
    mWvWeb.setWebChromeClient(chromeClient);
  }

  public void reloadPage() {
    // The reload is posted through the messenger rather than run inline.
    handler.post(new Runnable() {
      @Override public void run() {
        mWvWeb.reload();
      }
    });
  }

  /**
   * 根据是否可后退决定是否显示关闭按钮
   * 子类可重写{@link #canGoBackInWebView()}禁止在WebView内后退
   */
  protected void updateCloseButton() {
    // Close is offered only when there is history to go back through; without history, the back
    // button already closes the page.
    if (mWvWeb.canGoBack() && canGoBackInWebView()) {
      mTbvTitle.setLeftTwoText("关闭");
      mTbvTitle.setLeftTwoVisibility(true);
    } else {
      mTbvTitle.setLeftTwoVisibility(false);
    }
  }
  protected void updateTitle(WebView view, String title){
    // A title passed in the Intent takes priority over page titles. Page titles are still cached
    // per URL for onPageFinished, and a null URL is not cached.
    if ( TextUtils.isEmpty(this.title)) {
      mTbvTitle.setTitle(title);
    }
    if (view.getUrl() != null) {
      pageTitles.put(view.getUrl(), title);
    }
  }
  /**
   * 标记page错误
   */
  protected void markPageError() {
    // Only sets the flag; the error view appears later, in onPageFinished.
    pageError = true;
  }

  /**
   * 显示错误状态
   */
  private void showErrorState() {
    mPclRefreshLayout.refreshComplete();
    // Also sets pageFinished, so the error view's retry click is accepted even when no page load
    // ever finished, for example after a failed cookie fetch.
    pageFinished = true;
    pageError = true;
    mMsvView.setViewState(MultiStateView.VIEW_STATE_ERROR);

    onErrorShown();
  }

  /**
   * 页面内容显示后调用，子类可重写
   */
  protected void onContentShown() {
  }

  /**
   * 错误页显示后调用，子类可重写
   */
  protected void onErrorShown() {
  }

  /**
   * 页面开始加载时调用，子类可重写
   */
  protected void onPageStart() {
  }

  /**
   * 设置事件监听
   */
  private void setupListeners() {
    setupGestureDetector(true);

    //返回 关闭
    mTbvTitle.setOnClickLeftListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // With history and canGoBackInWebView true, the button goes back one page; otherwise it
        // closes the activity.
        if (mWvWeb.canGoBack() && canGoBackInWebView()) {//如子类不想在WebView内后退，可重写{@link #canGoBackInWebView()}
          mWvWeb.goBack();
        } else {
          finish();
        }
      }
    });
    mTbvTitle.setOnClickLeftTwoListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The second left button always closes the activity, skipping the page history.
        finish();
      }
    });
    //下拉刷新
    mPclRefreshLayout.setPtrHandler(new PtrHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        // Offline, the pull ends at once with a toast instead of reloading a page that would fail.
        if (!NetworkUtils.isNetworkAvailable(BaseWebViewActivity.this)) {
          ToastUtils.show(BaseWebViewActivity.this, getResources().getString(R.string.network_invalid));
          mPclRefreshLayout.refreshComplete();
        } else {
          mWvWeb.reload();
        }
      }

      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when the content is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
      }
    });
    //重新加载
    mMsvView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Ignored while a load is still running. Otherwise it shows the loading view, clears the
        // error flag and reloads the same page.
        if (pageFinished) {
          mMsvView.setViewState(MultiStateView.VIEW_STATE_LOADING);
          onPageStart();
          pageError = false;
          mWvWeb.reload();
        }
      }
    });
  }

  /**
   * 同步cookie并加载url
   */
  protected void loadUrlWithCookies(final WebView view, final String url) {
    handler.post(new Runnable() {
      @Override public void run() {
        // Cookies are injected only for app hosts, so stored cookies are never set for other
        // sites.
        if (isAppHost(url)) {
          String cookie2 = PreferenceStore.getString("key_cookies2");
          syncCookies(view, url, cookie2);
        }
        if (!shouldInterceptUrl(view, url)) {//未被拦截
          // If UrlRouter takes the URL, the activity finishes instead of loading anything. A URL
          // that a subclass intercepts gets neither a load nor a finish.
          if (UrlRouter.getInstance().route(BaseWebViewActivity.this, mWvWeb, url)) {
            finish();
          } else {
            view.loadUrl(url);//直接加载该url
          }
        }
      }
    });
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Follows the same rule as the title bar's back button, so the back key first walks back
    // through the page history.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && mWvWeb.canGoBack() && canGoBackInWebView()) {
      mWvWeb.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * 是否允许在WebView内后退
   */
  protected boolean canGoBackInWebView() {
    // A subclass returns false to make both back actions close the page at once, which also keeps
    // the close button hidden.
    return true;
  }

  /**
   * completeUrl.
   */
  protected String appendAuthParams(String url) {
    // Null or empty input returns an empty string, never null.
    if (StringUtils.isEmpty(url)) {//url为空返回空字符串
      return "";
    }
    url = url.trim();//去掉首尾空白字符

    if (isAppHost(url)) {//url地址属于指定域名
      //拼接公共参数的地址
      StringBuilder urlBuilder = new StringBuilder(url);
      if (!url.contains("?")) {//不含'?'，参数未拼接
        urlBuilder.append('?');
      } else {//含有'?'，已有参数，追加'&'
        urlBuilder.append('&');
      }
      //在url上拼接公共参数
      RequestParam[] params = ApiClient.getInstance().buildCommonParams(url, (RequestParam[]) null);
      // Names already in the query are skipped, so parameters already present keep their values
      // and are not added twice.
      Map<String, String> hrefQueryParams = StringUtils.parseQueryParams(url);//url上的参数
      for (int i = 0; i < params.length; i++) {
        if (hrefQueryParams == null || !hrefQueryParams.containsKey(params[i].getName())) {
          //url上没有此参数时追加，每项参数末尾带'&'
          urlBuilder.append(params[i].getName()).append("=").append(params[i].getValue()).append('&');
        }
      }
      //删除末尾多余的字符
      urlBuilder.deleteCharAt(urlBuilder.length() - 1);
      return urlBuilder.toString();
    } else {
      return url;
    }
  }

  /**
   * url的主机是否为指定域名或其子域名.
   */
  private static boolean isAppHost(String url) {
    if (StringUtils.isEmpty(url)) {
      return false;
    }
    // Returns false for a URL without a host.
    String host = Uri.parse(url.trim()).getHost();
    if (host == null) {
      return false;
    }
    host = host.toLowerCase(Locale.US);
    // The comparison ignores case, and the suffix check needs the leading dot, so m.webapp.example
    // matches but xwebapp.example does not. The host of the API base URL also counts.
    return host.equals("webapp.example") || host.endsWith(".webapp.example") || host.equals(Uri.parse(com.seltevo.yixinli.api.ApiSettings.base()).getHost());
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBusHelper.unregister(this);
    if (mWvWeb != null) {
      ((ViewGroup) mWvWeb.getParent()).removeView(mWvWeb);
      mWvWeb.removeAllViews();
      mWvWeb.destroy();
      mWvWeb = null;
    }
  }

  /**
   * 设置双击标题栏时，滚动首部.
   */
  protected void setupGestureDetector(boolean enabled){
    // Does nothing before the views are bound.
    if (mTbvTitle != null) {
      if (enabled) {
        final GestureDetector detector = new GestureDetector(this,
            new GestureDetector.SimpleOnGestureListener() {
              @Override
              public boolean onDown(MotionEvent e) {
                return true;//这里必须让TitleView能够拿到Down以后的事件
              }

              @Override
              public boolean onDoubleTap(MotionEvent e) {
                // A double tap on the title text scrolls the page back to its top.
                mWvWeb.scrollTo(0, 0);
                return true;
              }
            });
        mTbvTitle.getTvTitle().setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            return detector.onTouchEvent(event);
          }
        });
      } else {
        mTbvTitle.getTvTitle().setOnTouchListener(null);
      }
    }
  }

  /**
   * 设置分享按钮和回调.
   */
  protected void setupShareButton(boolean enabled) {
    // The icon is always set but shown only when enabled is true. The request callback is rebuilt
    // on every call.
    mTbvTitle.setRightIcon(R.drawable.ic_fm_share_bottom);
    mTbvTitle.setRightVisibility(enabled);

    shareRequestCallback = new ApiCallback(this) {
      @Override public void onSuccess(ApiResponse response) {
        shareModel = (ShareModel) response.getData();
        showShareDialog();
      }

      @Override
      public void onFinish() {
        // Clearing the flag here lets the next tap send a new request once this one has ended.
        shareRequesting = false;
      }
    };
    mTbvTitle.setOnClickRightListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // A shareModel from Config, or from an earlier successful fetch, opens the dialog at once.
        // Otherwise the content is fetched from shareCallBackUrl, one request at a time.
        if (shareModel != null) {
          showShareDialog();
        } else if (!shareRequesting) {
          shareRequesting = true;
          ApiClient2.getInstance().get(shareCallBackUrl,
              ShareModel.class, shareRequestCallback);
        }
      }
    });
  }

  /**
   * 展示分享Dialog.
   */
  private void showShareDialog() {
    // The dialog is built on first use and then reused, so a shareModel that changes later does
    // not reach it.
    if (shareDialog == null) {
      shareDialog = new ShareDialog(this, shareModel).build();
      shareDialog.setItemListener(new ShareDialog.ShareItemListener() {
        @Override public void onItemClick(ShareDialog dialog, int position, String platformName) {
          onShareAction(position, platformName);
        }
      });
      shareDialog.show();
    } else {
      shareDialog.show();
    }
  }

  /**
   * 是否拦截该url，子类可重写.
   */
  protected boolean shouldInterceptUrl(WebView view, String url) {
    // Returning true leaves the URL to the subclass: neither UrlRouter nor the WebView loads it.
    return false;
  }

  /**
   * 当点击分享Dialog时的回调.
   */
  protected void onShareAction(int position, String platformName) {
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLoginEvent(LoginEvent event) {
    // Only status 1 reloads. appendAuthParams skips parameters already present, so the URL does
    // not grow on repeated logins.
    if (event.status == 1) {
      url = appendAuthParams(url);
      syncCookiesAndLoad();
    }
  }

  /**
   * 注入cookie
   *
   * @param url url.
   * @param value value
   */
  public void syncCookies(WebView webview, String url, String value) {
    // Before API 21, a CookieSyncManager must exist before cookies are changed and synced.
    if (Build.VERSION.SDK_INT < 21) {
      //同步cookie
      CookieSyncManager.createInstance(BaseWebViewActivity.this);
    }

    // 截取 Cookie
    try {
      // Each value is looked up by name in the stored cookie string. Any exception while
      // extracting or setting is caught and printed, and the page still loads.
      String commonAuthValue = StringUtils.extractValue(value, "common_auth_key");
      String sessionValue = StringUtils.extractValue(value, "laravel_session");
      String xlValue = StringUtils.extractValue(value, "log_session_id");
      String set_cookie = StringUtils.extractValue(value, "Set-Cookie");

      //同步cookie
      CookieManager cookieManager = CookieManager.getInstance();
      // Every existing cookie is removed first, then the four extracted values are set for the
      // URL. The sync or flush runs before the caller goes on to load the page.
      if (value != null) {
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieManager.setCookie(url, commonAuthValue);
        cookieManager.setCookie(url, sessionValue);
        cookieManager.setCookie(url, xlValue);
        cookieManager.setCookie(url, set_cookie);
        cookieManager.getCookie(url);

        if (Build.VERSION.SDK_INT < 21) {
          CookieSyncManager.getInstance().sync();
        } else {
          cookieManager.flush();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 本地跳转H5该页面，调用js GoBack
   */
  public void callJsGoBack() {
    handler.post(new Runnable() {
      @Override public void run() {
        // Skipped once onDestroy has cleared the WebView.
        if (mWvWeb != null) {
          jsBridge.callJSGoback(mWvWeb);
        }
      }
    });
  }

  /**
   * 参数.
   */
  public final static class Config implements Serializable {
    /**
     * 不处理url地址
     */
    public boolean isNotProcess = false;
    /**
     * 显示分享
     */
    public boolean shareEnable = false;
    /**
     * 获取分享内容连接
     */
    public String shareCallBackUrl = "";
    /**
     * 分享类
     */
    public ShareModel shareModel = null;
    /**
     * 显示进度
     */
    public boolean isProgressVisible = false;

    /**
     * 设置{@link #isNotProcess}
     */
    public Config setNotProcess(boolean notProcess) {
      // Each setter returns this so options can be chained, as in new
      // Config().setShareEnable(true).setProgressVisible(true).
      isNotProcess = notProcess;
      return this;
    }

    /**
     * 设置{@link #shareEnable}
     */
    public Config setShareEnable(boolean shareEnable) {
      this.shareEnable = shareEnable;
      return this;
    }

    /**
     * 设置{@link #shareCallBackUrl}
     */
    public Config setShareCallBackUrl(String shareCallBackUrl) {
      this.shareCallBackUrl = shareCallBackUrl;
      return this;
    }

    /**
     * 设置{@link #shareModel}
     */
    public Config setShareModel(ShareModel shareModel) {
      this.shareModel = shareModel;
      return this;
    }

    /**
     * 设置{@link #isProgressVisible}
     */
    public Config setProgressVisible(boolean progressVisible) {
      isProgressVisible = progressVisible;
      return this;
    }
  }

  @Override public void shareFromJs(String url) {
    if (url != null) {
      //分享的本地框
      ShareInfo shareInfo = JSON.parseObject(url, ShareInfo.class);
      ShareModel webShareModel = new ShareModel();
      webShareModel.title = shareInfo.title;
      webShareModel.content = shareInfo.desc;
      webShareModel.url = shareInfo.link;
      webShareModel.cover = shareInfo.imgUrl;
      // A new dialog is built on every call, unlike the title-bar share dialog, which is reused.
      jsShareDialog=new ShareDialog(this,webShareModel).build();
      jsShareDialog.show();
    }
  }

  @Override public void setRightButton(View.OnClickListener listener, String text, String id) {
    // Replaces the share click handler set in setupShareButton.
    mTbvTitle.setOnClickRightListener(listener);
    mTbvTitle.setRightVisibility(true);
    // The id shareReportBtn shows an icon and ignores the text; any other id or a null id shows
    // the text.
    if (id != null && id.equals("shareReportBtn")){
      mTbvTitle.setRightIcon(R.drawable.ic_test_detail_share);
    }else {
      mTbvTitle.setRightText(text);
    }
  }

  @Override public void setRightTwoButton(View.OnClickListener listener, String text, String id) {
    mTbvTitle.setOnClickRightTwoListener(listener);
    mTbvTitle.setRightTwoText(text);
    mTbvTitle.setRightTwoVisibility(true);
  }

  @Override public void setRightButtonVisible(boolean visibility) {
    mTbvTitle.setRightVisibility(visibility);
  }

  @Override public void setRightTwoButtonVisible(boolean visibility) {
    mTbvTitle.setRightTwoVisibility(visibility);
  }

  @Override public void setTitleText(String title) {
    mTbvTitle.setTitle(title);
  }

  @Override public void closePage() {
    finish();
  }

  @Override public void setBackListener(View.OnClickListener listener) {
    // Replaces the default back-or-close listener from setupListeners. The back key and the close
    // button keep their own handling.
    mTbvTitle.setOnClickLeftListener(listener);
  }
}
