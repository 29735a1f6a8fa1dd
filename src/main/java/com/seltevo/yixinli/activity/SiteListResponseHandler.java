/*
 * Passes a site list reply to the activity's parseSites, handing the refresh flag along unchanged.
 * onFinish stops the list's loading state, and each failure shows the network error toast.
 */
package com.seltevo.yixinli.activity;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class SiteListResponseHandler extends JsonHttpResponseHandler {
    final SiteListActivity siteListActivity;
    /**
     * True when the request came from pull-to-refresh, false for a load-more page.
     */
    final boolean refresh;

    SiteListResponseHandler(SiteListActivity siteListActivity, boolean refresh) {
        this.siteListActivity = siteListActivity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        siteListActivity.parseSites(response, refresh);
    }

    @Override
    public void onFinish() {
        siteListActivity.stopLoading();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        siteListActivity.stopLoading();
        UiUtils.showToast(siteListActivity, siteListActivity.getResources().getString(R.string.network_error));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray errorResponse) {
        UiUtils.showToast(siteListActivity, siteListActivity.getResources().getString(R.string.network_error));
        super.onFailure(statusCode, headers, e, errorResponse);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        UiUtils.showToast(siteListActivity, siteListActivity.getResources().getString(R.string.network_error));
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }
}
