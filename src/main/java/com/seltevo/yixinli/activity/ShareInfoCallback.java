/*
 * Loads share details for UserDetailsNewActivity. On a zero code it parses the reply's data string
 * with fastjson into an ArticleCard and stores it as the activity's articleInfo.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.yixinli.model.ArticleCard;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ShareInfoCallback extends JsonResponseHandler {
	
	final UserDetailsNewActivity activity ;
	ShareInfoCallback(UserDetailsNewActivity activity){
		this.activity = activity ;
	}

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {

        try {
            int code = obj.getInt("code");
            // A non-zero code leaves articleInfo as it was.
            if (code == 0) {
                String dataStr = obj.getString("data");
                if (dataStr != null){
                	activity.articleInfo = JSON.parseObject(dataStr, ArticleCard.class);
                }
            } 
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
