/*
 * Drives the follow-toggle request started by SiteFollowAdapter.toggleFavorite: while the request
 * runs, the button is disabled and the adapter's progress dialog is shown, and when it ends both
 * are restored. A reply with code 0 writes the new is_favorite into the Site and restyles the
 * button. That Site is the same object the adapter bound from its list, so the change also
 * survives later redraws of the row. Other codes show the server's message, and failures show an
 * error toast.
 */
package com.seltevo.yixinli.adapter;

import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Site;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

 class FollowResponseHandler extends JsonHttpResponseHandler {
    final SiteFollowAdapter adapter;
    final Site site;
    final TextView button;

    FollowResponseHandler(SiteFollowAdapter adapter, Site site, TextView button) {
        this.adapter = adapter;
        this.site = site;
        this.button = button;
    }

    @Override
    public void onFinish() {
        if (button != null) {
            button.setEnabled(true);
        }
        adapter.dismissProgress();
    }

    @Override
    public void onStart() {
        if (button != null) {
            button.setEnabled(false);
        }
        adapter.showProgress("数据提交中...");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // getInt throws JSONException when code is missing; the catch below prints it and
            // leaves the button untouched.
            final int code = response.getInt("code");
            if (code == 0) {
                if (site != null && response.has("data")) {
                    final JSONObject data = response.getJSONObject("data");
                    if (data != null && data.has("is_favorite")) {
                        // The server's value replaces the local flag instead of flipping it, so
                        // the displayed state follows the server.
                        site.is_favorite = data.getInt("is_favorite");

                        if (site.is_favorite == 1) {
                            button.setText("已关注");
                            button.setBackgroundResource(R.drawable.shape_button_bg_16);
                            // The follower count moves by one in each direction locally; for
                            // example, 10 becomes 11 on follow and goes back to 10 on unfollow. An
                            // is_favorite other than 1 or 0 leaves both the count and the button
                            // unchanged.
                            site.favnum = site.favnum + 1;

                        } else if (site.is_favorite == 0) {
                            button.setText("关注");
                            button.setBackgroundResource(R.drawable.shape_button_bg_9);
                            site.favnum = site.favnum - 1;
                        }
                    }

                }
            } else {
                if (response.has("message")) {
                    UiUtils.showToast(adapter.activity, response.getString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(int error, Header[] headers, String errorText, Throwable e) {
        if (button != null) {
            button.setEnabled(true);
        }
        adapter.dismissProgress();
        UiUtils.showToast(adapter.activity, "关注失败！");
    }

    @Override
    public void onFailure(int error, org.apache.http.Header[] headers, Throwable e, org.json.JSONArray errorResponse) {
        if (button != null) {
            button.setEnabled(true);
        }
        adapter.dismissProgress();
        UiUtils.showToast(adapter.activity, adapter.activity.getResources().getString(R.string.network_error));
        super.onFailure(error, headers, e, errorResponse);
    }

    @Override
    public void onFailure(int error, org.apache.http.Header[] headers, Throwable e, org.json.JSONObject errorResponse) {
        if (button != null) {
            button.setEnabled(true);
        }
        adapter.dismissProgress();
        UiUtils.showToast(adapter.activity, adapter.activity.getResources().getString(R.string.network_error));
        super.onFailure(error, headers, e, errorResponse);
    }
}
