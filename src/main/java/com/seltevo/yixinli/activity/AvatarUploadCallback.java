/*
 * Handles the server reply to an avatar upload from UserModifyActivity. On a zero code it copies
 * the returned avatar into the screen's userDetails, the cached "user" JSON in shared preferences
 * and the application's current user. It then broadcasts the login_success action. The failure
 * callback only shows the update-failed toast.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadCallback extends JsonResponseHandler {

    final UserModifyActivity activity ;
    
    AvatarUploadCallback(UserModifyActivity activity){
        this.activity = activity ;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {

        try {
            int code = obj.getInt("code");
            // Only code 0 counts as success; any other code falls through with no toast.
            if (code == 0) {
                JSONObject dataObj = obj.getJSONObject("data");
                if (dataObj != null){
                    SharedPreferences dataSP = AppHelper.getSP();
                    String userJson = dataSP.getString("user", null);
                    if (userJson != null) {
                        try {
                            // This is set before the cached JSON is parsed, so a malformed cache
                            // string still leaves the in-memory details updated.
                            activity.userDetails.avatar= dataObj
                                    .getString("avatar");
                            JSONObject userObj = new JSONObject(userJson);
                            userObj.put("avatar",
                                    dataObj.getString("avatar"));
                            if(MyApplication.getInstance().getCurrentUser() != null){
                                MyApplication.getInstance().getCurrentUser().avatar = dataObj.getString("avatar");
                            }
                            SharedPreferences.Editor editor = AppHelper.getSP().edit();
                            editor.putString("user", userObj.toString());
                            // commit writes synchronously, so the new avatar is stored before the
                            // broadcast below goes out.
                            editor.commit();
                            
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // This is sent for every code 0 reply, even when no cached user exists or the
                // inner update threw; a JSONException from the outer block skips it.
                activity.sendBroadcast(new Intent("com.seltevo.yixinli.login_success"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }   
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, JSONObject obj,JSONArray array){
       UiUtils.showToast(activity, "更新失败！");
    }
}
