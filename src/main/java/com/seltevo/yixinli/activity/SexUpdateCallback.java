/*
 * Handles the reply to a gender update started by SexOptionClickListener. On a zero code it maps
 * the tapped option's label back to "male" or "female", stores that in the loaded user details,
 * shows the label in sexText and closes the gender dialog. A non-zero code or a failed request
 * shows the update-failed toast.
 */
package com.seltevo.yixinli.activity;

import android.view.View;
import android.widget.TextView;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SexUpdateCallback extends JsonResponseHandler {
    
    /**
     * Gives access to the screen through clickListener.activity.
     */
    final SexOptionClickListener clickListener ;
    final View view ;
    
    SexUpdateCallback(SexOptionClickListener clickListener,View view){
        this.clickListener = clickListener ;
        this.view = view ;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {

        try {
            int code = obj.getInt("code");
            if (code == 0) {
                // In the shown code the listener creates this callback only for views that passed
                // its TextView check, so the cast holds.
                TextView textView = (TextView)view;
                String name = textView.getText().toString();
                if(clickListener.activity.userDetails.base != null){
                    // This repeats the listener's label mapping because only the view is kept
                    // here, not the value that was sent.
                    String sex = null;
                    if("男".equalsIgnoreCase(name)){
                        sex = "male";
                    }else if("女".equalsIgnoreCase(name)){
                        sex = "female";
                    }
                    clickListener.activity.userDetails.base.gender = sex;
                }
                clickListener.activity.sexText.setText(name);
                clickListener.activity.sexDialog.dismiss();
            }else{
                UiUtils.showToast(clickListener.activity, "更新失败！");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, JSONObject obj,JSONArray array){
       UiUtils.showToast(clickListener.activity, "更新失败！");
    }

}
