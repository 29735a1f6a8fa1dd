/*
 * Merges one page of the user's articles into MyArticleListActivity and switches between the list
 * and an empty placeholder. A code-0 reply may clear the list, then appends each data element
 * parsed as an Article, sets load-more and notifies the adapter. onFinish and onFailure both stop
 * the loading indicator.
 */
package com.seltevo.yixinli.activity;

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

class MyArticleListResponseHandler extends JsonResponseHandler {
    final MyArticleListActivity activity;
    /**
     * True for a refresh, which empties articleList before appending; false adds the page to the
     * end.
     */
    final boolean refresh;

    MyArticleListResponseHandler(MyArticleListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject result) {
        try {
            // A non-zero code leaves the list, the adapter and both visibilities unchanged.
            if (result.getInt("code") == 0) {

                if (refresh) activity.articleList.clear();

                if (result.has("data")) {
                    JSONArray array = result.getJSONArray("data");
                    if (array != null) {
                        int len = array.length();
                        for (int i = 0; i < len; i++) {
                            Article article = JSON.parseObject(array.getString(i), Article.class);
                            activity.articleList.add(article);
                        }
                        // Fewer than 10 items disables load-more: 3 items turns it off, and 10 or
                        // more turns it on.
                        if (len < 10) {
                            activity.listView.setPullLoadEnable(false);
                        } else {
                            activity.listView.setPullLoadEnable(true);
                        }
                    }
                }

                activity.articleAdapter.notifyDataSetChanged();

                // Checks the whole list, not just this page: a load-more that returns nothing
                // keeps the list visible, while a refresh that returns nothing shows blankLayout.
                if (activity.articleList.size() == 0) {
                    activity.blankLayout.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                } else {
                    activity.blankLayout.setVisibility(View.GONE);
                    activity.listView.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String s, JSONObject jsonObject, JSONArray jsonArray) {
        activity.stopLoading();
        UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
    }

    @Override
    public void onFinish() {
        activity.stopLoading();
    }
}
