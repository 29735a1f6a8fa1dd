/*
 * Applies one batch of articles for a PageReleaseArticle. On a zero code it empties the list only
 * when refresh is set, appends each parsed "data" element, and sets whether more can be pulled. It
 * then refreshes the adapter and shows either the list or the blank layout. Because refresh is
 * fixed at construction, a reload and a load-more use separate handler objects.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Article;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReleaseArticleListHandler extends JsonResponseHandler {
    final PageReleaseArticle articlePage;
    final boolean refresh;


    ReleaseArticleListHandler(PageReleaseArticle page, boolean isRefresh) {
        articlePage = page;
        refresh = isRefresh;
    }


    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try{
            // Any other code leaves the articles, adapter and visibility untouched; a
            // JSONException from a missing key or bad element is printed and stops the update
            // midway.
            if (response.getInt("code") == 0) {
                if (refresh) {
                    articlePage.articles.clear();
                }

                if (response.has("data")) {
                    JSONArray list = response.optJSONArray("data");
                    if (list != null) {
                        int len = list.length();
                        for (int i = 0; i < len; i++) {
                            Article article = JSON.parseObject(list.getString(i), Article.class);
                            articlePage.articles.add(article);
                        }

                        // A batch shorter than 10 disables pull-to-load; for example, 4 entries
                        // turn it off and 12 turn it on.
                        if (len < 10) {
                            articlePage.listView.setPullLoadEnable(false);
                        } else {
                            articlePage.listView.setPullLoadEnable(true);
                        }
                    }
                }

                articlePage.adapter.notifyDataSetChanged();

                // The check uses the accumulated list, so an empty first reload shows blankLayout,
                // while an empty load-more after earlier pages keeps the list.
                if (articlePage.articles.size() == 0) {
                    articlePage.blankLayout.setVisibility(View.VISIBLE);
                    articlePage.listView.setVisibility(View.GONE);
                } else {
                    articlePage.blankLayout.setVisibility(View.GONE);
                    articlePage.listView.setVisibility(View.VISIBLE);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure stops the refresh indicator and shows the network_error toast; the status and error
     * bodies are not inspected.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, JSONObject errorJson, JSONArray errorArray) {
        articlePage.stopRefreshing();
        UiUtils.showToast((Activity) articlePage.getContext(), articlePage.getResources().getString(R.string.network_error));
    }

    @Override
    public void onFinish() {
        articlePage.stopRefreshing();
    }

}
