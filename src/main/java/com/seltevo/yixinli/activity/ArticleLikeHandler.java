/*
 * Handles the like toggle for an article. While the request runs, a loading dialog is shown and
 * the like button is disabled. On success the server's "is_like" flag sets the selection of the
 * button and the counter, updates the article's zannum and is_like fields, and refreshes the
 * displayed count. The count is adjusted locally rather than read from the reply.
 */
package com.seltevo.yixinli.activity;

import android.app.Dialog;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点赞文章 处理器
 */
class ArticleLikeHandler extends JsonResponseHandler {
    final ArticleActivity activity;
    private Dialog loadingDialog = null;

    ArticleLikeHandler(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        loadingDialog = UiUtils.showLoadingSecond(activity, null);
        activity.goodButton.setEnabled(false);
    }

    @Override
    public void onFinish() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        activity.goodButton.setEnabled(true);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

        try {
            int resultCode = response.getInt("code");
            if (resultCode == 0) {
                if (response.has("data")) {
                    JSONObject data = response.getJSONObject("data");
                    if (data != null) {
                        if (data.has("is_like")) {
                            // A value of 1 adds one to zannum and any other value subtracts one,
                            // so zannum 5 becomes 6 on a like and 4 on an unlike.
                            int isLike = data.getInt("is_like");
                            // 点赞
                            if (isLike == 1) {
                                activity.article.zannum += 1;
                                activity.goodButton.setSelected(true);
                                activity.goodCount.setSelected(true);
                            }
                            // 取消赞
                            else {
                                activity.article.zannum -= 1;
                                activity.goodButton.setSelected(false);
                                activity.goodCount.setSelected(false);
                            }
                            activity.article.is_like = isLike;
                        }
                    }
                }
                // Runs whenever code is 0, even without "data", so the shown count is redrawn from
                // zannum in either case.
                activity.updateGoodCount();
            }
            // Toasted regardless of the result code.
            if (response.has("message")) {
                UiUtils.showToast(activity, response.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String response, JSONObject jsonObject, JSONArray jsonArray) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        activity.goodButton.setEnabled(true);
        UiUtils.showToast(activity, activity.getString(R.string.comit_data_failed));
    }


}
