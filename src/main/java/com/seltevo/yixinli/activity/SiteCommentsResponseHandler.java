/*
 * Fills the site detail screen's comment list from a paged JSON reply. Each element of data is
 * parsed with fastjson into a DialogInfo and appended to comments, and a refresh drops the old
 * comments first. Unless introPullLoadEnabled is set, displayList is rebuilt from comments and the
 * page size decides whether load-more stays on. Success and every failure path stop the list's
 * loading indicator.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.DialogInfo;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SiteCommentsResponseHandler extends JsonHttpResponseHandler {

    final SiteDetailsActivity siteDetailsActivity;
    /**
     * True for a pull-to-refresh request, false for a load-more page that is added to the comments
     * already held.
     */
    final boolean refresh;

    SiteCommentsResponseHandler(SiteDetailsActivity siteDetailsActivity, boolean refresh) {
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
                    // throws after it, leaving comments empty while displayList keeps the old
                    // rows.
                    siteDetailsActivity.comments.clear();
                }
                JSONArray list = response.getJSONArray("data");
                if (list != null) {
                    int len = list.length();
                    for (int i = 0; i < len; i++) {
                        DialogInfo dialogInfo = JSON.parseObject(list.getString(i), DialogInfo.class);
                        siteDetailsActivity.comments.add(dialogInfo);
                    }
                    if (!siteDetailsActivity.introPullLoadEnabled) {
                        siteDetailsActivity.displayList.clear();
                        siteDetailsActivity.displayList.addAll(siteDetailsActivity.comments);
                        // A short page means there is no more to fetch: 7 comments turns load-more
                        // off, while 10 or more leaves it on.
                        if (len < 10) {
                            siteDetailsActivity.articleListView.setPullLoadEnable(false);
                            siteDetailsActivity.messagePullLoadEnabled = false;
                        } else {
                            siteDetailsActivity.articleListView.setPullLoadEnable(true);
                            siteDetailsActivity.messagePullLoadEnabled = true;
                        }
                        siteDetailsActivity.adapter.notifyDataSetChanged();
                    }else{
                        // With introPullLoadEnabled set, the comments are stored but not shown,
                        // and the flag is cleared so the next reply updates the list.
                        siteDetailsActivity.introPullLoadEnabled = false;
                    }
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
        // This plain-text failure overload does not call the superclass. The JSON failure
        // overloads do.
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
