/*
 * Base screen holding helpers the app's activities share. These are a counted loading dialog,
 * navigation to article, topic, user, chat and radio-player screens, share-platform registration
 * and a double back-press check. On create it reports app start to the push agent and caches the
 * screen size in AppConstants once. Pause and resume report to the analytics agent, and destroy
 * stops any location updates begun by startLocation. Several setup hooks are empty for subclasses
 * to fill.
 */
package com.seltevo.yixinli.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppConstants;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.model.Broadcast;
import com.seltevo.yixinli.model.CoverEntry;

import io.rong.imkit.RongIM;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseActivity extends Activity {
    /**
     * Created on the first showLoading and reused after that; later calls only reshow it, and the
     * message set at creation stays.
     */
    private ProgressDialog progressDialog;
    /**
     * Shared API client; sendSms uses it to request a chat token.
     */
    public YixinliApi appService = YixinliApi.getInstance();
    // 引用计数器，用来统计showLoading和dimissLoading被调用的次数，保证showLoading和dimissLoading一一对应
    private int loadingCount = 0;

    /**
     * Social share service that initShareSdk registers platforms on and that onActivityResult asks
     * for a sign-in handler.
     */
    UMSocialService shareService = UMServiceFactory.getUMSocialService("com.seltevo.yixinli");

    /**
     * Back presses counted by handleBackPress; DelayedResetThread sets it back to 0 after 500 ms.
     */
    int backPressCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        // Screen width and height are cached once, in AppConstants.displayWidth and
        // screenHeight. Zero in either means not yet filled. setWindowStyle reads
        // displayWidth as the dialog width.
        if (AppConstants.displayWidth == 0 || AppConstants.screenHeight == 0) {
            WindowManager wm = getWindowManager();
            if (wm != null) {
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                AppConstants.displayWidth = dm.widthPixels;
                AppConstants.screenHeight = dm.heightPixels;
            }
        }
    }

    /**
     * Set by startLocation and released in onDestroy; null means no location updates were started.
     */
    LocationManagerProxy locationManager = null;
    /**
     * Created once per screen, so onDestroy removes the same instance that startLocation
     * registered.
     */
    AMapLocationListener locationListener = new LocationChangeListener(this);

    @Override
    protected void onDestroy() {
        // Runs only if startLocation was called: the listener is removed first, then destory is
        // called, and the field is cleared either way.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            locationManager.destory();
        }
        locationManager = null;
        super.onDestroy();
    }

    /**
     * Does nothing and leaves loadingCount unchanged, so it must not be paired with
     * dismissLoading.
     */
    public void showLoading() {
    }

    //当等待解析时，显示提示等待的dlg
    public void showLoading(String message) {
        // Each call raises the count, even while the dialog is already showing. With two requests
        // in flight the count is 2, so the first dismissLoading leaves the dialog up.
        loadingCount++;
        if (progressDialog == null) {
            Activity actv = this;
            // Climbs to the topmost parent activity so the dialog attaches to that window when
            // this screen is embedded in another.
            while (actv.getParent() != null) {
                actv = actv.getParent();
            }
            progressDialog = new ProgressDialog(actv);
            progressDialog.setTitle(R.string.app_name);
            if (message == null) {
                message = getString(R.string.my_loading);
            }
            progressDialog.setMessage(message);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Touches outside cannot close it. The dismiss listener calls dismissLoading whenever
            // the dialog closes, including by the back key.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog
                    .setOnDismissListener(new LoadingDismissListener(this));
            progressDialog.show();
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    //不显示等待的dlg
    public void dismissLoading() {
        // The dialog closes only once the count reaches 0 or below. After a successful dismiss the
        // count is reset to 0, so extra calls that drove it negative do not carry over.
        loadingCount--;
        if (loadingCount <= 0) {
            if (progressDialog != null && progressDialog.isShowing()) {
                // dismiss can throw when the host window is already gone, so the exception is only
                // logged.
                try {
                    progressDialog.dismiss();
                    loadingCount = 0;
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //带类型的文章跳转，这个跳转和底下的openAticle(String)在跳转的类型上不一样
    public void openAticle(String id, String ba) {
        // Null or empty ids return at once, and the id "0" builds an intent but starts nothing.
        if( id == null || "".equals(id))
            return;
        Intent intent = new Intent();
        intent.setClass(this, ArticleActivity.class);
        if(!"0".equals( id )) {
            intent.putExtra("id", id);
            // The second argument goes into the type extra, which is what sets this form apart
            // from the one-argument openAticle.
            intent.putExtra("type", ba);
            startActivity(intent);
        }
    }

    //文章跳转
    public void openAticle(String articleId ) {
        if( articleId == null || "".equals(articleId) )
            return;
        //事件统计
        Map<String, String> map = new HashMap<String, String>();
        // The logged value is 'articleId : ' plus the id, for example 'articleId : 42'. It is
        // logged before the "0" check, so id "0" is counted without opening a screen.
        map.put("article_id", "articleId : "+articleId);
        MobclickAgent.onEvent(this, "event_book_article", map);
        Intent intent = new Intent();
        intent.setClass(this, ArticleActivity.class);
        if(!"0".equals( articleId )) {
            intent.putExtra("id", articleId);
            startActivity(intent);
        }
    }
    
    //如果是专家主题,跳转到主题页
    public void openTopic(String topicId) {
        // A null or empty topicId opens nothing.
        if (!TextUtils.isEmpty(topicId)) {
            Intent intent = new Intent();
            intent.setClass(this, ExpertTopicActivity.class);
            intent.putExtra("topicId", topicId);
            startActivity(intent);
        }
    }


    /**
     * @功能描述 : 分享功能的回调方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sign-in results come back as activity results. The handler registered for this request
        // code completes the sign-in, and codes with no handler are ignored.
        UMSsoHandler ssoHandler = shareService.getConfig()
                .getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Registers each handler built here on the share service through its addToSocialSDK call. The
     * two WeChat handlers share one id and secret and differ only in setToCircle(true).
     */
    protected void initShareSdk() {
        // 添加QQ和微信的平台
        shareService.getConfig().setSsoHandler(new com.umeng.socialize.sso.k());

        // 第一个参数：context
        // 第二个参数：appId
        // 第三个参数：appSecret
        UMWXHandler wxHandler = new UMWXHandler(
                this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        wxHandler.addToSocialSDK();

        // 添加朋友圈的扩展
        UMWXHandler wxCircleHandler = new UMWXHandler(
                this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        // 参数1：上下文，最好是Activity
        // 参数2：腾讯APP ID
        // 参数3: 腾讯APP key
        com.umeng.socialize.sso.o qqSsoHandler = new com.umeng.socialize.sso.o(this,
                "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqSsoHandler.addToSocialSDK();

        com.umeng.socialize.sso.b_2 tencentWPLoginHandler = new com.umeng.socialize.sso.b_2(this,
                "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        tencentWPLoginHandler.addToSocialSDK();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the report in onResume so the analytics agent can time each screen visit.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    /**
     * Sizes a dialog window to the cached screen width and wrap-content height, then applies the
     * animation style and gravity. The width stays 0 until some BaseActivity's onCreate has cached
     * it.
     */
    public void setWindowStyle(Window dlgWindow, int alignType, int panelStyle) {
        int width = AppConstants.displayWidth;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;

        dlgWindow.setWindowAnimations(panelStyle);
        UiUtils.setWindowSize(dlgWindow, width, height);
        dlgWindow.setGravity(alignType);
    }

    /**
     * The chat is started right after the token request call; a null targetId skips only the token
     * request. Any exception from the chat library is only logged.
     */
    public void sendSms(String targetId, String targetName) {
    	if(targetId != null) {
    		appService.getIMToken(targetId, 0, new JsonResponseHandler());
    	}
    	try {
    		if(RongIM.getInstance()!=null) {
    			RongIM.getInstance().startPrivateChat(this, targetId, "与  " + targetName+ " 对话");
    		}
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * Needs two presses within about 500 ms. The first press raises the count to 1 and starts
     * DelayedResetThread, which clears it after 500 ms. A second press before then makes it 2,
     * calls onBackConfirmed and resets it.
     */
    protected void handleBackPress() {
        backPressCount++;
        if (backPressCount < 2) {
            new DelayedResetThread(this).start();
        } else {
            onBackConfirmed();
            backPressCount = 0;
        }
    }

    /**
     * Empty by default; subclasses put the confirmed back action here.
     */
    protected void onBackConfirmed() {

    }

    /**
     * Run once by the main screens: registers the share and sign-in platforms on the shared
     * social service, so every later screen can use them.
     */
    protected void initCommon() {
        initShareSdk();
    }

    /**
     * Setup hooks that screens call by name (preInit, initBaseViews, afterViewsInit,
     * onViewsReady); each is empty by default.
     */
    protected void preInit() {
    }

    protected void initBaseViews() {
    }

    protected void afterViewsInit() {
    }

    protected void onViewsReady() {
    }

    //开始地图定位
    protected void startLocation() {
        // Stores the proxy in the field so onDestroy can remove locationListener and release it.
        locationManager = LocationManagerProxy.getInstance(this);
        locationManager.requestLocationData("lbs", -1, 15, locationListener);
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void refreshWebview() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Passes every touch straight to the default dispatch.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns true only when v is an EditText and the point lies outside its bounds as placed in
     * the window. Edges count as outside, and a null or non-EditText view gives false. For a box
     * at left 10 and width 100, x 50 is inside and x 110 is outside.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean isOut = false;
        if (v != null && (v instanceof EditText)) {
            int[] l = { 0, 0 };
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
            } else {
                isOut = true;
            }
        }
        return isOut;
    }

    /**
     * A null token does nothing. Otherwise HIDE_NOT_ALWAYS hides the keyboard unless it was opened
     * with a forced request.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void openUserDetails(String uid, String nickname){
        Intent intent = new Intent(this,UserDetailsNewActivity.class);
        intent.putExtra("id", uid);
        intent.putExtra("username", nickname);
        startActivity(intent);
    }


    /**
     * The list is cast to Serializable for the extra, so the List passed in must be a serializable
     * type such as ArrayList, or the cast throws.
     */
    public void gotoFmPlayerPage(String from, CoverEntry caetgory, Broadcast model, List<Broadcast> fmlist, int index) {
        Intent intent=new Intent(this,FmPlayerActivity.class);
        intent.putExtra("fmModel", model);
        intent.putExtra("category", caetgory);
        intent.putExtra("flag", from);
        intent.putExtra("fmList", (Serializable)fmlist);
        intent.putExtra("playIndex", index);
        startActivity(intent);
    }

}
