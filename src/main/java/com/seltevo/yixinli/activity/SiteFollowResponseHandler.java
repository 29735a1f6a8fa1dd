/*
 * Handles the follow and unfollow request on the site detail screen. onStart disables the follow
 * button and shows a loading dialog, and onFinish and each failure overload enable it again and
 * dismiss the dialog. A success with code 0 stores the server's is_favorite value on the site,
 * moves its follower count by one and redraws the button. Any other code shows the server's
 * message when one is given.
 */
package com.seltevo.yixinli.activity;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SiteFollowResponseHandler extends JsonHttpResponseHandler {
    final SiteDetailsActivity siteDetailsActivity;

    SiteFollowResponseHandler(SiteDetailsActivity siteDetailsActivity) {
        this.siteDetailsActivity = siteDetailsActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            int code = response.getInt("code");
            if (code == 0) {
                // Both a site and a data object are needed; without them a code 0 reply changes
                // nothing on screen.
                if (siteDetailsActivity.site != null && response.has("data")) {
                    JSONObject data = response.getJSONObject("data");
                    if (data != null && data.has("is_favorite")) {
                        int isFavorite = data.getInt("is_favorite");
                        siteDetailsActivity.site.is_favorite = isFavorite;

                        // Value 0 means unfollowed and lowers favnum, and 1 means followed and
                        // raises it, so a site with 12 followers goes to 11 or 13. Other values
                        // are stored but leave the count alone.
                        if (isFavorite == 0) {// 取消收藏
                            UiUtils.showToast(siteDetailsActivity, siteDetailsActivity.getString(R.string.site_unfollow_success));
                            siteDetailsActivity.site.favnum = siteDetailsActivity.site.favnum - 1;
                        } else if (isFavorite == 1) {
                            UiUtils.showToast(siteDetailsActivity, siteDetailsActivity.getString(R.string.site_follow_success));
                            siteDetailsActivity.site.favnum = siteDetailsActivity.site.favnum + 1;
                        }
                        // This runs for any is_favorite value, so the button matches the stored
                        // state.
                        siteDetailsActivity.updateFollowButton(siteDetailsActivity.site);
                    }
                }
            } else {
                // Without a message key, a failed code shows nothing.
                if (response.has("message")) {
                    UiUtils.showToast(siteDetailsActivity, response.getString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        // followButton may be null, so every re-enable is guarded.
        if (siteDetailsActivity.followButton != null) {
            siteDetailsActivity.followButton.setEnabled(true);
        }
        siteDetailsActivity.dismissLoading();
    }

    @Override
    public void onStart() {
        if (siteDetailsActivity.followButton != null) {
            siteDetailsActivity.followButton.setEnabled(false);
        }
        siteDetailsActivity.showLoading("数据提交中...");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (siteDetailsActivity.followButton != null) {
            siteDetailsActivity.followButton.setEnabled(true);
        }
        siteDetailsActivity.dismissLoading();
        UiUtils.showToast(siteDetailsActivity, "关注失败！");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray errorResponse) {
        if (siteDetailsActivity.followButton != null) {
            siteDetailsActivity.followButton.setEnabled(true);
        }
        siteDetailsActivity.dismissLoading();
        UiUtils.showToast(siteDetailsActivity, siteDetailsActivity.getResources().getString(R.string.network_error));
        super.onFailure(statusCode, headers, e, errorResponse);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        if (siteDetailsActivity.followButton != null) {
            siteDetailsActivity.followButton.setEnabled(true);
        }
        siteDetailsActivity.dismissLoading();
        UiUtils.showToast(siteDetailsActivity, siteDetailsActivity.getResources().getString(R.string.network_error));
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }
}
