/*
 * Static helpers for session state plus thin wrappers for toasts, image loading, raw-resource
 * text, device identification and push settings. login stores the user JSON and token and raises
 * the refresh flag; isLogin, getToken and getUser read those keys back, and logout removes them
 * along with the IM token. setDisturbTime turns the stored do-not-disturb hours into a push-agent
 * quiet window. addUmengAlias and removeUmengAlias hand alias changes to background threads. Every
 * writer uses commit(), which writes synchronously, so a read right after a write sees the new
 * value.
 */
package com.seltevo.yixinli;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.message.PushAgent;
import com.seltevo.util.DateUtils;
import com.seltevo.yixinli.model.User;

import io.rong.imkit.RongIM;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;

/**
 * Static helpers over one private preferences file, "com.seltevo.yixinli", which holds the session
 * token, stored user, push settings and display flags.
 */
public class AppHelper {

	/**
	 * Resolves the file through the application context, so callers need no Context of their own,
	 * but MyApplication.getInstance() must already return a live instance.
	 */
	public static SharedPreferences getSP() {
		Context context = MyApplication.getInstance().getApplicationContext();
		SharedPreferences sharedPreferences = context.getSharedPreferences("com.seltevo.yixinli", Context.MODE_PRIVATE);
		return sharedPreferences;
	}
	
	/**
	 * Null when no token was stored or after logout removed it.
	 */
	public static String getToken() {
		return AppHelper.getSP().getString("token", null);
	}
	
	public static String getIMToken() {
		return AppHelper.getSP().getString("im_token", null);
	}
	
	public static void showToast(Context context, int resId) {
		Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	public static void showToast(Context context, String msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	/**
	 * Being logged in means only that a token key is present; the token is never checked against
	 * anything here.
	 */
	public static boolean isLogin() {
		String token = AppHelper.getSP().getString("token", null);
		return token != null;
	}
	
	/**
	 * getUser later parses this stored string as JSON into User, so user.toString() must produce
	 * that JSON. The token and user go in one commit, and the refresh flag follows in a second.
	 */
	public static void login(String token, User user) {
		String userJson = user.toString();
		SharedPreferences.Editor editor = AppHelper.getSP().edit();
		editor.putString("user", userJson);
		editor.putString("token", token);
		editor.commit();
		setNeedRefrechUser(true);
	}
	
	public static void setNeedRefrechUser(boolean flag) {
		SharedPreferences.Editor editor = AppHelper.getSP().edit();
		editor.putBoolean("need_refresh_user", flag);
		editor.commit();
	}
	
	/**
	 * Defaults to true, so a fresh install asks for a user refresh until something stores false.
	 */
	public static boolean getNeedRefrechUser() {
		return AppHelper.getSP().getBoolean("need_refresh_user", true);
	}
	
	/**
	 * Putting null removes a key, so afterwards isLogin is false and getToken, getIMToken and
	 * getUser return null; push settings and display flags are kept.
	 */
	public static void logout(Context context) {
		SharedPreferences.Editor editor = AppHelper.getSP().edit();
		editor.putString("user", null);
		editor.putString("token", null);
		editor.putString("im_token", null);
		editor.commit();
	}
	
	/**
	 * Replaces only the stored user JSON; token and refresh flag are untouched.
	 */
	public static void updateUser(String userJson) {
		SharedPreferences.Editor editor = AppHelper.getSP().edit();
		editor.putString("user", userJson);
		editor.commit();
	}
	
	public static void displayImage(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}
	
	public static void displayImage(String url, ImageView imageView, com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadingListener) {
		ImageLoader.getInstance().displayImage(url, imageView, loadingListener);
	}
	
	public static void displayImage(String url, ImageView imageView, com.nostra13.universalimageloader.core.DisplayImageOptions options) {
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}
	
	/**
	 * Shows defaultimg while loading, caches on disk but not in memory, decodes as RGB_565 (two
	 * bytes per pixel instead of four), and gives width to RoundedBitmapDisplayer as its corner
	 * radius.
	 */
	public static void displayRoundImage(String url, ImageView imageView, int width) {
		com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.defaultimg)
			    .cacheInMemory(false)
			    .cacheOnDisk(true)
			    .bitmapConfig(Bitmap.Config.RGB_565)
			    .displayer(new RoundedBitmapDisplayer(width))
			    .build();
		AppHelper.displayImage(url, imageView, options);
	}
	
	/**
	 * Builds the same options as the three-argument overload.
	 */
	public static void displayRoundImage(String url, ImageView imageView, int scaleType, int width) {
		com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.defaultimg)
		    .cacheInMemory(false)
		    .cacheOnDisk(true)
		    .bitmapConfig(Bitmap.Config.RGB_565)
		    .displayer(new RoundedBitmapDisplayer(width))
		    .build();
		AppHelper.displayImage(url, imageView, options);
	}
	
	public static void loadImage(String url, com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadingListener) {
		ImageLoader.getInstance().loadImage(url, loadingListener);
	}
	
	/**
	 * Reads the resource as UTF-8 line by line; readLine strips line terminators, so "a\nb" comes
	 * back as "ab". Returns null if opening or reading throws.
	 */
	@SuppressWarnings("deprecation")
	public static String getRawTxt(Context ctx, int id) {
        String result = null;
        try {
        	InputStream in = ctx.getResources().openRawResource(id);
            BufferedReader bin = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuffer buffer = new StringBuffer();
            String line = null;
            while ((line = bin.readLine()) != null)
                buffer.append(line);

            // 关闭流
            in.close();
            bin.close();
            result = buffer.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

	/**
	 * Cuts the name at its first dot, so "icon.png" looks up drawable "icon"; getIdentifier
	 * returns 0 when no such drawable exists, and a name without a dot makes substring throw
	 * because indexOf gives -1.
	 */
	public static int getDrawableResId(Context context, String imageName) {
		String name = imageName.substring(0, imageName.indexOf("."));

		int res = context.getResources().getIdentifier(name, "drawable",
				"com.seltevo.yixinli");
		return res;
	}
	
	/**
	 * Returns JSON with "mac" and "device_id", where device_id falls back from the telephony id to
	 * the Wi-Fi MAC and then to ANDROID_ID, taking the first non-empty one. Any exception, such as
	 * a missing phone-state permission, yields null.
	 */
	public static String getDeviceInfo(Context context) {
        try{
          org.json.JSONObject json = new org.json.JSONObject();
          String device_id = null;
          TelephonyManager tm = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);
          device_id = tm.getDeviceId();        
          
          
          WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);        
          String mac = wifi.getConnectionInfo().getMacAddress();
          json.put("mac", mac);

          if(TextUtils.isEmpty(device_id)){
            device_id = mac; 
          }
      
          if(TextUtils.isEmpty(device_id)){
            device_id = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID); 
          }
        
          json.put("device_id", device_id);
        
          return json.toString();
          }catch(Exception e){
            e.printStackTrace();
           
            return null;
          }
    }

	public static User getUser() {
		String userJson = AppHelper.getSP().getString("user", null);
		if(userJson != null) {
			return JSON.parseObject(userJson, User.class);
		}
		return null;
	}
	
	/**
	 * When the stored switch is on, the four stored strings (defaults 23:00 to 08:00) must parse
	 * as integers, or parseInt throws. When it is off, the window shrinks to 00:00–00:01. The
	 * follow-up task is posted only when RongIM has an instance.
	 */
	public static void setDisturbTime(Activity activity) {
		PushAgent mPushAgent = PushAgent.getInstance(activity);
		final boolean isSetDisturb = AppHelper.getSP().getBoolean("is_open_do_not_disturb", false);
		// new Handler() binds to the calling thread's Looper, so this method must run on a thread
		// that has one, such as the UI thread.
		Handler uiHandler = new Handler();
		if(isSetDisturb) {
			String start_hour = AppHelper.getSP().getString("not_disturb_start_hour", "23");
			String start_min = AppHelper.getSP().getString("not_disturb_start_min", "00");
			String end_hour = AppHelper.getSP().getString("not_disturb_end_hour", "08");
			String end_min = AppHelper.getSP().getString("not_disturb_end_min", "00");
			mPushAgent.setNoDisturbMode(Integer.parseInt(start_hour),Integer.parseInt(start_min),Integer.parseInt(end_hour),Integer.parseInt(end_min));
			
			// Builds "HH:mm:ss" text, e.g. "23" becomes "23:00:00" with the default minutes.
			start_hour += ":" + start_min + ":00";
			end_hour += ":" + end_min + ":00";
			Date s = DateUtils.stringToDate(start_hour, "HH:mm:ss");
			Date e = DateUtils.stringToDate(end_hour, "HH:mm:ss");
			DateUtils.compareMin(s, e);
			
			if(RongIM.getInstance() != null) {
				uiHandler.post(new NoDisturbEnabledTask());
			}
			
		} else {
			mPushAgent.setNoDisturbMode(0,0,0,1);
			if(RongIM.getInstance() != null) {
				uiHandler.post(new NoDisturbDisabledTask());
			}
		}
	}
	
	/**
	 * A null user is ignored; otherwise the push-agent call runs on its own thread, and this
	 * returns at once.
	 */
	public static void addUmengAlias(final User user, final Activity activity) {
		if(user != null) {
			PushAgent mPushAgent = PushAgent.getInstance(activity);
			Thread thread = new AddAliasThread(mPushAgent, user);
			thread.start();
		}
	}
	
	public static void removeUmengAlias(final User user, final Activity activity) {
		if(user != null) {
			PushAgent mPushAgent = PushAgent.getInstance(activity);
			Thread thread = new RemoveAliasThread(mPushAgent, user);
			thread.start();
		}
	}
	
	public static void setAskQuestionFlag(boolean flag) {
		SharedPreferences.Editor editor = AppHelper.getSP().edit();
		editor.putBoolean("has_seen_question_tips", flag);
		editor.commit();
	}
	
	public static boolean getAskQuestionFlag() {
		return AppHelper.getSP().getBoolean("has_seen_question_tips", false);
	}
	
	public static long getConfideStartDate() {
		return AppHelper.getSP().getLong("com.seltevo.yixinli.CONFIDE_START_DATE", 0);
	}
	
	/**
	 * Whole days since the stored start, by integer division of milliseconds by 86,400,000; a
	 * start 36 hours ago gives 1. With no start stored, the start is 0 and the count is days since
	 * the epoch.
	 */
	public static int getConfideHasStartDuration() {
		long startDate = AppHelper.getConfideStartDate();
		Date now = new Date();
		return (int)((now.getTime() - startDate) / (24 * 3600 * 1000));
	}
	
	/**
	 * True for counts up to and including 15, which also covers a start in the future, whose count
	 * is zero or negative.
	 */
	public static boolean ifConfideNew() {
		return AppHelper.getConfideHasStartDuration() <= 15;
	}
	
	public static void setConfideStartDate(long value) {
		SharedPreferences.Editor editor = AppHelper.getSP().edit();
		editor.putLong("com.seltevo.yixinli.CONFIDE_START_DATE", value);
		editor.commit();
	}
	
	/**
	 * Each flag getter below must use its setter's exact key string, including the trailing "a" on
	 * the cover keys; unset flags read false.
	 */
	public static void setFmFlag(boolean t) {
		SharedPreferences.Editor editor = AppHelper.getSP().edit();
		editor.putBoolean("com.seltevo.yixinli.HOME_FM_FLAG", t);
		editor.commit();
	}
	
	public static boolean getFmFlag() {
		return AppHelper.getSP().getBoolean("com.seltevo.yixinli.HOME_FM_FLAG", false);
	}
	
	public static void setTestFlag(boolean t) {
		SharedPreferences.Editor editor = AppHelper.getSP().edit();
		editor.putBoolean("com.seltevo.yixinli.HOME_TEST_FLAG", t);
		editor.commit();
	}
	
	public static boolean getTestFlag() {
		return AppHelper.getSP().getBoolean("com.seltevo.yixinli.HOME_TEST_FLAG", false);
	}
	
	public static void setHomeCoverFlag(boolean t) {
		SharedPreferences.Editor editor = AppHelper.getSP().edit();
		editor.putBoolean("com.seltevo.yixinli.HOME_COVER_FLAGa", t);
		editor.commit();
	}
	
	public static boolean getHomeCoverFlag() {
		return AppHelper.getSP().getBoolean("com.seltevo.yixinli.HOME_COVER_FLAGa", false);
	}
	
	public static void setTopicCoverFlag(boolean t) {
		SharedPreferences.Editor editor = AppHelper.getSP().edit();
		editor.putBoolean("com.seltevo.yixinli.TOPIC_COVER_FLAGa", t);
		editor.commit();
	}
	
	public static boolean getTopicCoverFlag() {
		return AppHelper.getSP().getBoolean("com.seltevo.yixinli.TOPIC_COVER_FLAGa", false);
	}
	
	public static void setMineCoverFlag(boolean t) {
		SharedPreferences.Editor editor = AppHelper.getSP().edit();
		editor.putBoolean("com.seltevo.yixinli.MINE_COVER_FLAGa", t);
		editor.commit();
	}
	
	public static boolean getMineCoverFlag() {
		return AppHelper.getSP().getBoolean("com.seltevo.yixinli.MINE_COVER_FLAGa", false);
	}
	
}
