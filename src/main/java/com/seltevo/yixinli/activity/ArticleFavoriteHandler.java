/*
 * Drives the favourite toggle for an article. While the request runs it shows a loading dialog and
 * disables the favourite button. On success it copies the server's "is_favorite" flag into the
 * button's selected state and into the activity's article. onFinish and onFailure both close the
 * dialog and re-enable the button, and any "message" in the reply is toasted.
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
* 收藏文章 处理器
*/
class ArticleFavoriteHandler extends JsonResponseHandler {
    final ArticleActivity activity;
    /**
     * Created in onStart and stays null until a request starts; afterwards it is only dismissed.
     */
    private Dialog loadingDialog = null;

    ArticleFavoriteHandler(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        loadingDialog = UiUtils.showLoadingSecond(activity, null);
        activity.favButton.setEnabled(false);
    }

    @Override
    public void onFinish() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        activity.favButton.setEnabled(true);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

        try {
            int resultCode = response.getInt("code");
            if (resultCode == 0) {
                if (response.has("data")) {
                    JSONObject data = response.getJSONObject("data");
                    if (data != null) {
                        if (data.has("is_favorite")) {
                            // A value of 1 selects the button, and any other value, such as 0,
                            // clears it; the raw value is stored unchanged on the article.
                            int isFavorite = data.getInt("is_favorite");
                            // 已收藏
                            if (isFavorite == 1) {
                                activity.favButton.setSelected(true);
                            }
                            // 取消
                            else {
                                activity.favButton.setSelected(false);
                            }
                            activity.article.is_favorite = isFavorite;
                        }
                    }
                }
            }
            // Shown whatever the code is, so an error reply that carries a message still reaches
            // the user.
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
        activity.favButton.setEnabled(true);
        UiUtils.showToast(activity, activity.getString(R.string.comit_data_failed));
    }





}
