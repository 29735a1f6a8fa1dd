/*
 * Handles the expert list response for DarenListActivity through JsonHttpResponseHandler's
 * callbacks. A JSON object on success goes to parseExperts with the append flag, and onFinish
 * calls stopListRefresh. Each of the three failure overloads shows the network_error toast.
 */
package com.seltevo.yixinli.activity;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class DarenListResponseHandler extends JsonHttpResponseHandler {
    final DarenListActivity activity;
    final boolean append;

    DarenListResponseHandler(DarenListActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        activity.parseExperts(response, append);
    }

    @Override
    public void onFinish() {
        activity.stopListRefresh();
    }

    /**
     * Covers a failure whose body arrived as plain text. Besides showing the toast, it calls
     * stopListRefresh itself.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        activity.stopListRefresh();
        UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
    }

    /**
     * The JSON array and JSON object failure overloads show the toast and then pass the call on to
     * the base class.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, JSONArray errorResponse) {
        UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, JSONObject errorResponse) {
        UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

}
