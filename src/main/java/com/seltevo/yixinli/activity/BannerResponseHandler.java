/*
 * Turns a JSON reply with code 0 into a new share record on the settings screen. It copies the
 * title, cover image and link from the reply's data object and marks the record as type 1. Other
 * codes are ignored, and a JSONException is only printed.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.yixinli.model.ShareInfo;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class BannerResponseHandler extends JsonResponseHandler {
    final SettingActivity settingActivity;

    BannerResponseHandler(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            int code = response.getInt("code");
            if(code == 0) {
                JSONObject dataObj = response.getJSONObject("data");
                if(dataObj != null) {
                    // A new ShareInfo replaces any earlier one. If a later getString throws on a
                    // missing key, the object is already assigned with only some fields filled.
                    settingActivity.shareInfo = new ShareInfo();
                    settingActivity.shareInfo.title = dataObj.getString("title");
                    settingActivity.shareInfo.imageUrl = dataObj.getString("cover");
                    settingActivity.shareInfo.url = dataObj.getString("url");
                    settingActivity.shareInfo.type = 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
