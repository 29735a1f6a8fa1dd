/*
 * Parses a successful topic response with code 0 into an ArticleCard held in activity.topic;
 * nothing is displayed here.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.yixinli.model.ArticleCard;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ExpertTopicResponseHandler extends JsonResponseHandler {
    final ExpertTopicActivity activity;

    ExpertTopicResponseHandler(ExpertTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                String data = response.getString("data");
                if(data != null) {
                    activity.topic = JSON.parseObject(data, ArticleCard.class);
                }
            }

        } catch (JSONException e) {
            // A missing "code" or "data" key throws JSONException, which is printed here and
            // leaves topic unchanged.
            e.printStackTrace();
        }
    }
}
