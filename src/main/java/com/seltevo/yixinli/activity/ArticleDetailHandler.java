/*
 * Response handler for an article card request. On a successful reply it stores the parsed card on
 * the activity and pushes it onto the activity's summary history. On failure it shows a network
 * error toast.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.ArticleCard;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取文章详情 处理器
 */
class ArticleDetailHandler extends JsonResponseHandler {
    final ArticleActivity activity;

    ArticleDetailHandler(ArticleActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty, so this request shows no loading dialog and disables no controls.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    /**
     * The card is stored only when "code" is 0 and "data" is present, and the "data" text is
     * parsed with fastjson into ArticleCard. A JSONException is only printed, which leaves the
     * activity unchanged and shows the user nothing.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

        try {
            int resultCode = response.getInt("code");
            if (resultCode == 0) {
                if (response.has("data")) {
                    String dataStr = response.getString("data");
                    if (dataStr != null) {
                        activity.articleCard = JSON.parseObject(dataStr, ArticleCard.class);
                        // Each successful reply adds one entry, so repeated loads stack up history
                        // entries.
                        activity.summaryHistory.push(activity.articleCard);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String response, JSONObject jsonObject, JSONArray jsonArray) {
        UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
    }
}
