/*
 * Fills the site detail screen's article list from a paged JSON reply. Each data element is parsed
 * with fastjson into a CircleArticle and appended to articles, which a refresh clears first.
 * displayList is then rebuilt from articles, the page size decides whether load-more stays on, and
 * the adapter is notified. Success and every failure path stop the list's loading indicator.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.CircleArticle;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SiteItemsResponseHandler extends JsonHttpResponseHandler {

    final SiteDetailsActivity siteDetailsActivity;
    /**
     * True for pull-to-refresh, which replaces the articles. False for load-more, which appends to
     * them.
     */
    final boolean refresh;
    SiteItemsResponseHandler(SiteDetailsActivity siteDetailsActivity, boolean refresh) {
        this.siteDetailsActivity = siteDetailsActivity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            int code = response.getInt("code");
            if (code == 0) {
                if (refresh) {
                    // This clear runs before data is read, so a reply whose data key is missing
                    // throws after it, leaving articles empty while the shown rows stay.
                    siteDetailsActivity.articles.clear();
                }
                JSONArray list = response.getJSONArray("data");
                if (list != null) {
                    int len = list.length();
                    for (int i = 0; i < len; i++) {
                        CircleArticle article = JSON.parseObject(list.getString(i), CircleArticle.class);
                        siteDetailsActivity.articles.add(article);
                    }
                    // The comments handler also writes displayList, so showing articles replaces
                    // whatever rows it held.
                    siteDetailsActivity.displayList.clear();
                    siteDetailsActivity.displayList.addAll(siteDetailsActivity.articles);
                    // len counts only this page: 10 or more keeps load-more on, and 9 or fewer
                    // turns it off.
                    if (len < 10) {
                        siteDetailsActivity.articleListView.setPullLoadEnable(false);
                        siteDetailsActivity.articlePullLoadEnabled = false;
                    } else {
                        siteDetailsActivity.articleListView.setPullLoadEnable(true);
                        siteDetailsActivity.articlePullLoadEnabled = true;
                    }
                    siteDetailsActivity.adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFinish() {
        siteDetailsActivity.stopListLoading();
        super.onFinish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        UiUtils.showToast(siteDetailsActivity, "网络异常！");
        siteDetailsActivity.stopListLoading();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray errorResponse) {
        UiUtils.showToast(siteDetailsActivity, siteDetailsActivity.getResources().getString(R.string.network_error));
        siteDetailsActivity.stopListLoading();
        super.onFailure(statusCode, headers, e, errorResponse);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        UiUtils.showToast(siteDetailsActivity, siteDetailsActivity.getResources().getString(R.string.network_error));
        siteDetailsActivity.stopListLoading();
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }
}
