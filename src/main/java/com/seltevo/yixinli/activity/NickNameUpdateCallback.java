/*
 * Applies a nickname change from UserModifyActivity. On a zero code it first shows the locally
 * typed name and closes the dialog. It then copies the server-returned nickname into the cached
 * "user" JSON in shared preferences, the screen's userDetails and the application's current user,
 * and broadcasts login_success. A non-zero code gets the name-already-used toast, and a failed
 * request gets the generic update-failed toast.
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

class NickNameUpdateCallback extends JsonResponseHandler {

    final UserModifyActivity activity;

    final String nickName ;
    NickNameUpdateCallback(UserModifyActivity activity,String nickName) {
        this.activity = activity;
        this.nickName = nickName;
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {

        try {
            int code = obj.getInt("code");
            if (code == 0) {
                // The UI is updated before the data object is read, so the dialog closes even if
                // reading the reply's data then throws.
                activity.nickNameEdit.setText("");
                activity.nickNameText.setText(nickName);
                activity.nickNameDialog.dismiss();
                JSONObject data = obj.getJSONObject("data");
                if(data != null){
                    SharedPreferences dataSP = AppHelper.getSP();
                    String userJson = dataSP.getString("user", null);
                    if (userJson != null) {
                        try {
                            JSONObject userObj = new JSONObject(userJson);
                            // The stored value comes from the reply's data, not the local nickName
                            // field, so the cache follows what the server returned.
                            userObj.put("nickname",
                                    data.getString("nickname"));
                            activity.userDetails.nickname = data.getString("nickname");
                            if(MyApplication.getInstance().getCurrentUser() != null){
                                MyApplication.getInstance().getCurrentUser().nickname = data.getString("nickname");
                            }
                            SharedPreferences.Editor editor = AppHelper.getSP().edit();
                            editor.putString("user", userObj.toString());
                            editor.commit();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // This is sent for every zero code, including when no cached user existed; a
                // JSONException from reading data skips it.
                activity.sendBroadcast(new Intent("com.seltevo.yixinli.login_success"));
            } else {
                UiUtils.showToast(activity, "昵称已经使用过。");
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
