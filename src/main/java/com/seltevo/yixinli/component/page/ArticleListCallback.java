/*
 * Handles the server reply for one page of articles on the article collection page. A successful
 * reply replaces or extends the page's shared dataList, redraws the adapter, and then shows either
 * the list or the blank layout. The refresh flag fixed at construction decides whether existing
 * rows are cleared first. onFinish and onFailure both end the page's loading state.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Article;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ArticleListCallback extends JsonResponseHandler {
    final PageCollectionArticle articlePage;
    /**
     * True for a pull-to-refresh request and false for load-more; onSuccess reads it to decide
     * whether to clear the list.
     */
    final boolean refresh;

    ArticleListCallback(PageCollectionArticle articlePage, boolean refresh) {
        this.articlePage = articlePage;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {
        articlePage.stopLoading();
    }

    @Override
    public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
        try {
            // Only code 0 changes the list, so a failed refresh keeps the old rows. A missing or
            // non-int code makes getInt throw, and the catch leaves the UI untouched.
            if (response.getInt("code") == 0) {
                if (refresh) {
                    articlePage.dataList.clear();
                }
                if (response.has("data")) {
                    JSONArray dataArray = response.optJSONArray("data");
                    if (dataArray != null) {
                        int size = dataArray.length();
                        for (int i = 0; i < size; i++) {
                            Article item = JSON.parseObject(dataArray.getString(i), Article.class);
                            articlePage.dataList.add(item);
                        }
                        // A batch shorter than ten turns off load-more: 7 rows disables it, while
                        // 10 rows keeps it on.
                        if (size < 10) {
                            articlePage.listView.setPullLoadEnable(false);
                        } else {
                            articlePage.listView.setPullLoadEnable(true);
                        }
                    }
                }

                // This runs even when there is no data array, so a refresh that cleared the list
                // still redraws it empty.
                articlePage.adapter.notifyDataSetChanged();

                if (articlePage.dataList.size() == 0) {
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

    @Override
    public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, String content, JSONObject response, JSONArray errorResponse) {
        articlePage.stopLoading();

        UiUtils.showToast((Activity) articlePage.getContext(), articlePage.getResources().getString(R.string.network_error));
    }
}
