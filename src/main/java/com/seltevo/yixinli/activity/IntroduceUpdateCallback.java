/*
 * Completes an introduction edit on UserModifyActivity. On a zero code it stores the sent text in
 * the loaded user details, clears the input box, shows the text in the profile and closes the
 * dialog. Otherwise it toasts the introduction-error message and leaves the dialog open.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class IntroduceUpdateCallback extends JsonResponseHandler {

    final UserModifyActivity activity;
    /**
     * The exact text sent to the server; the reply's data is never read.
     */
    final String introduce ;
    
    IntroduceUpdateCallback(UserModifyActivity activity , String introduce) {
        this.activity = activity;
        this.introduce = introduce ;
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {

        try {
            int code = obj.getInt("code");
            if (code == 0) {
                // The introduction is kept in base.brief; userDetails itself must already be
                // loaded.
                if(activity.userDetails.base != null){
                    activity.userDetails.base.brief = introduce;
                }
                // The input is cleared only after the code check passes, so on an error the typed
                // text stays for another try.
                activity.introduceEdit.setText("");
                activity.introductionText.setText(introduce);
                activity.introduceDialog.dismiss();
            } else {
                UiUtils.showToast(activity, "简介输入错误。");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, JSONObject obj,JSONArray array){
        // On network or HTTP failure the dialog and the input stay as they were.
        UiUtils.showToast(activity, "更新失败！");
    }
}
