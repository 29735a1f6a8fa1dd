/*
 * Handles the rank list request with the async HTTP library's JSON handler. A JSON object reply is
 * passed, together with the loadMore flag, to activity.parseRankList, which does all the parsing.
 * Each failure overload shows the network error text, and onFinish stops the refresh indicator.
 */
package com.seltevo.yixinli.activity;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.seltevo.yixinli.R;
import com.seltevo.util.UiUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class RankListResponseHandler extends JsonHttpResponseHandler {

    final RankListActivity activity;
    /**
     * Kept per request and passed unchanged to parseRankList.
     */
    final boolean loadMore;

    RankListResponseHandler(final RankListActivity activity, final boolean loadMore) {
        super();
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(int responseStatus, Header[] headers,
                          JSONObject response) {
        activity.parseRankList(response, loadMore);
    }

    /**
     * Called when the error body is not JSON; it stops refreshing itself as well as relying on
     * onFinish.
     */
    @Override
    public void onFailure(int responseStatus, Header[] headers,
                          String body, Throwable throwable) {
        activity.stopRefreshing();
        UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
    }

    @Override
    public void onFailure(int responseStatus, Header[] headers,
                          Throwable throwable, JSONArray responseErrorArray) {
        UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
        // The JSON error overloads call super after the toast so the library's default handling
        // still runs.
        super.onFailure(responseStatus, headers, throwable, responseErrorArray);
    }

    @Override
    public void onFailure(int responseStatus, Header[] headers,
                          Throwable throwable, JSONObject errorResponse) {
        UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
        super.onFailure(responseStatus, headers, throwable, errorResponse);
    }

    @Override
    public void onFinish() {
        activity.stopRefreshing();
    }
}
