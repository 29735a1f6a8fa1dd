/*
 * Finishes a region change from UserModifyActivity. On a zero code it stores the sent province and
 * city in the loaded details, shows them in regionText and closes the region dialog. Any other
 * code shows an error toast and keeps the dialog open.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RegionUpdateCallback extends JsonResponseHandler {
    
    final UserModifyActivity activity;
    final String province;
    final String city;
    
    RegionUpdateCallback(UserModifyActivity activity,String province,String city){
        this.activity = activity ;
        this.province = province;
        this.city = city ;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {

        try {
            int code = obj.getInt("code");
            if (code == 0) {
                // base may be null; the label below still updates in that case.
                if (activity.userDetails.base != null) {
                    activity.userDetails.base.province = province;
                    activity.userDetails.base.city = city;
                }
                // The two are joined with one space, so "Zhejiang" and "Hangzhou" give "Zhejiang
                // Hangzhou".
                activity.regionText.setText(province + " " + city);
                activity.regionDialog.dismiss();
            } else {
                UiUtils.showToast(activity, "日期输入错误。");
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
