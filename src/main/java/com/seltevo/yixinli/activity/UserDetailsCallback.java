/*
 * Loads the full profile for UserModifyActivity. On a zero code it parses the reply's data with
 * fastjson into a User, stores it as the activity's userDetails and renders it through
 * showUserDetails. The update callbacks in this package read activity.userDetails, so they rely on
 * this load having completed. A failed request shows the network-error string.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.User;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserDetailsCallback extends JsonResponseHandler {
    
	final UserModifyActivity activity ;
	UserDetailsCallback(UserModifyActivity activity ){
		this.activity= activity ;
	}
	
    /**
     * An empty override, so nothing is shown or hidden around the request here.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {

        try {
            int code = obj.getInt("code");
            if (code == 0) {
                String dataStr = obj.getString("data");
                if (dataStr != null){
                	activity.userDetails = JSON.parseObject(dataStr, User.class);
                	activity.showUserDetails(activity.userDetails);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, JSONObject obj,JSONArray array){
        UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
    }

}
