/*
 * Loads an article together with its similar articles. On success it stores the parsed Article on
 * the activity and pushes it onto the article history. It then rebuilds the similar-article list
 * and calls loadWebView, so the page renders from that state. A loading dialog covers the request
 * and is closed in both onFinish and onFailure.
 */
package com.seltevo.yixinli.activity;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Article;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取文章详情
 */
class ArticleSimilarHandler extends JsonResponseHandler {
    final ArticleActivity activity;
    private Dialog loadingDialog = null;

    ArticleSimilarHandler(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        loadingDialog = UiUtils.showLoadingSecond(activity, null);
    }

    @Override
    public void onFinish() {
        dismissLoadingDialog();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

        try {
            int resultCode = response.getInt("code");
            if (resultCode == 0) {
                if (response.has("data")) {
                    String dataStr = response.getString("data");
                    if (dataStr != null) {
                        activity.article = JSON.parseObject(dataStr, Article.class);
                        activity.articleHistory.push(activity.article);
                    }
                }
                // The list is replaced only when "similar_article" is present; without that key
                // the activity keeps its previous list, and an empty array gives an empty list.
                if (response.has("similar_article")) {
                    activity.articleList = new ArrayList<Article>();
                    JSONArray data = response.getJSONArray("similar_article");
                    int length = data.length();
                    if (length > 0) {
                        for (int i = 0; i < length; i ++) {
                            // Each element is read back as a JSON string and parsed on its own
                            // with fastjson.
                            String str = data.getString(i);
                            Article article = JSON.parseObject(str,Article.class);
                            activity.articleList.add(article);
                        }
                    }
                }
                // Called for any reply with code 0, after the article and list are set, even when
                // neither key was present.
                activity.loadWebView();
            }
        } catch (JSONException e) {
                // Reached on malformed replies: loadWebView is skipped, and a list being built
                // keeps the items added before the failure.
                e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String response,
                          JSONObject jsonObject, JSONArray jsonArray) {
        dismissLoadingDialog();
        UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
    }

    /**
     * Dismisses only a dialog that exists and is still showing, so calling it a second time does
     * nothing.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
