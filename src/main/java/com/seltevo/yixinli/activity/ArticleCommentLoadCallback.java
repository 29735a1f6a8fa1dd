/*
 * Handles the reply to a comment-list request for ArticleCommentActivity. On code 0 it parses each
 * entry of data into a ReplyComment and appends it to the activity's comments list, emptying the
 * list first on a refresh. It then redraws the adapter and decides whether pull-to-load-more stays
 * on. Finish and failure both hand back to finishLoading.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.ReplyComment;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ArticleCommentLoadCallback extends JsonResponseHandler {
    final ArticleCommentActivity activity;
    /**
     * True when the request reloads from the start, so the list is emptied before the new entries
     * go in.
     */
    final boolean isRefresh;
    ArticleCommentLoadCallback(ArticleCommentActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }
    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        activity.finishLoading();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // Any code other than 0 leaves the list untouched, and a missing field lands in the
            // catch below.
            if (response.getInt("code") == 0) {
                JSONArray ja = response.getJSONArray("data");
                if (ja != null) {
                    int len = ja.length();
                    if (isRefresh) {
                        activity.comments.clear();
                    }
                    for(int i = 0; i < len; i++) {
                        ReplyComment c = JSON.parseObject(ja.getString(i), ReplyComment.class);
                        activity.comments.add(c);
                    }
                    // An empty page redraws nothing unless it was a refresh, where the clear alone
                    // changed the list and the view must show it empty.
                    if (len > 0 || isRefresh) {
                        activity.commentAdapter.notifyDataSetChanged();
                    }
                    // Fewer than 10 entries is taken as the last page: with 4 entries load-more
                    // turns off, and with 10 it stays on for another request.
                    if (len < 10) {
                        activity.commentList.setPullLoadEnable(false);
                    } else {
                        activity.commentList.setPullLoadEnable(true);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            Throwable throwable, String errorResponse,
            JSONObject errorJson, JSONArray errorArray) {
        activity.finishLoading();
        UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
    }
}
