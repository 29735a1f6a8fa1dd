/*
 * Applies one page of the broadcast list reply to FmListActivity. On code 0, each "data" entry is
 * parsed into a Broadcast and appended to fmList, which is cleared first when refresh is set. The
 * adapter is then notified and load-more is enabled only for a full page. Failure shows a
 * network-error toast, and both failure and finish stop the list's loading state.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Broadcast;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FmListLoadHandler extends JsonResponseHandler {
    final FmListActivity activity;
    /**
     * True for a pull-to-refresh load, which replaces fmList rather than appending to it.
     */
    final boolean refresh;

    FmListLoadHandler(FmListActivity fmListActivity, boolean isRefresh) {
        activity = fmListActivity;
        refresh = isRefresh;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            int code = response.getInt("code");
            if (code == 0) {
                JSONArray array = response.getJSONArray("data");
                if (array == null) {
                    // Returning here skips the adapter and load-more updates. onFinish still stops
                    // the loading indicator.
                    return;
                }
                int length = array.length();
                if (refresh) {
                    // Clearing happens only once a successful reply is in hand, so a failed
                    // refresh leaves the previous list visible.
                    activity.fmList.clear();
                }
                for (int i = 0; i < length; i++) {
                    String str = array.getString(i);
                    Broadcast broadcastModel = JSON.parseObject(str, Broadcast.class);
                    activity.fmList.add(broadcastModel);
                }
                // A refresh notifies the adapter even when the page is empty, so a cleared list is
                // redrawn as empty. A load-more with no rows changes nothing and skips the notify.
                if (length > 0 || refresh) {
                    activity.adapter.notifyDataSetChanged();
                }
                // a short page means there is nothing more to load
                if (length < 10) {
                    activity.listView.setPullLoadEnable(false);
                } else {
                    activity.listView.setPullLoadEnable(true);
                }
            }
        } catch (JSONException e) {
            // JSON errors are only logged; entries added before the failing one remain in fmList.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
        Throwable throwable, String responseString, JSONObject errorResponse,
        JSONArray errorArray) {
        // Loading is stopped before the toast; onFinish stops it again after this.
        activity.stopListLoading();
        UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
    }

    @Override
    public void onFinish() {
        activity.stopListLoading();
    }
}
