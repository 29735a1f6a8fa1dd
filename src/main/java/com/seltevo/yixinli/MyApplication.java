package com.seltevo.yixinli;

import android.app.Application;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.seltevo.util.ImConnector;
import com.seltevo.yixinli.api.ApiSettings;
import com.seltevo.yixinli.app.sdk.push.PushMessageHandler;
import com.seltevo.yixinli.app.sdk.push.PushNotificationClickHandler;
import com.seltevo.yixinli.model.LoginUser;
import com.seltevo.yixinli.model.User;
import com.umeng.message.PushAgent;

import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The application. The signed-in user lives in AppHelper's preferences; every user getter here
 * reads it from there, so a logout through AppHelper is seen at once.
 */
public class MyApplication extends Application {

	private static MyApplication instance;

	public static String versionName;

	/** The city the last location fix reported, used as the default counselor city. */
	public static String locatedCity;

	/** Kind of the payment in progress, "appoint" or "confide"; cleared by the payment result. */
	public String serverUrl;

	/** Order id of the confide payment in progress. */
	public String appTag;

	/** IM profiles already fetched, by user id. */
	private final Map<String, UserInfo> rongUsers = new HashMap<String, UserInfo>();

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		ApiSettings.apply();
		super.onCreate();
		instance = this;
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		AppConstants.screenWidth = getResources().getDisplayMetrics().widthPixels;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		PushAgent pushAgent = PushAgent.getInstance(this);
		pushAgent.enable();
		pushAgent.setMessageHandler(new PushMessageHandler());
		pushAgent.setNotificationClickHandler(new PushNotificationClickHandler());
		registerActivityLifecycleCallbacks(com.seltevo.yixinli.app.utils.ActivityStack.getInstance());
	}

	/** There is no getUser() here: Application already has one, for the Android user. */
	public User getCurrentUser() {
		return AppHelper.getUser();
	}

	public User getUser_2() {
		return getCurrentUser();
	}

	public LoginUser getLoginUser() {
		String userJson = AppHelper.getSP().getString("user", null);
		return userJson == null ? null : JSON.parseObject(userJson, LoginUser.class);
	}

	/** Stores the user, or removes the stored one for null. */
	public void setUser(User user) {
		AppHelper.updateUser(user == null ? null : user.toString());
	}

	public void onLoginSuccess(User user) {
		setUser(user);
	}

	public void connectIMServer() {
		new ImConnector().connectIMServer();
	}

	public UserInfo getRongConversationUser(String userId) {
		return rongUsers.get(userId);
	}

	public void addRongConversationUser(UserInfo userInfo) {
		rongUsers.put(userInfo.getUserId(), userInfo);
	}
}
