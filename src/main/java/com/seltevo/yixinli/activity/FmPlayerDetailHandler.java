/*
 * When the reply code is 0, parses the "data" field into an ArticleCard and stores it as the
 * player activity's broadcastDetail. Other codes and JSON errors leave the previous detail in
 * place.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.yixinli.model.ArticleCard;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FmPlayerDetailHandler extends JsonResponseHandler {
    final FmPlayerActivity activity;

    FmPlayerDetailHandler(FmPlayerActivity fmPlayerActivity) {
        activity = fmPlayerActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            int code = response.getInt("code");
            if (code == 0) {
                // "data" is read as a string and handed to fastjson, which maps its fields onto
                // ArticleCard.
                String dataStr = response.getString("data");
                if (dataStr != null) {
                    activity.broadcastDetail = JSON.parseObject(dataStr, ArticleCard.class);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
