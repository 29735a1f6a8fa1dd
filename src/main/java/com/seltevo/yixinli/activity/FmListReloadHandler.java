/*
 * Applies a broadcast list reply to FmListActivity, in the same way as the load handler. On code
 * 0, "data" entries become Broadcast objects appended to fmList, after clearing it when refresh is
 * set. The adapter is notified, and load-more stays on only after a full page. Failure shows a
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

class FmListReloadHandler extends JsonResponseHandler {
    final FmListActivity activity;
    /**
     * When true, the reply replaces fmList instead of adding to its end.
     */
    final boolean refresh;

    FmListReloadHandler(FmListActivity fmListActivity, boolean isRefresh) {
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
                    // An absent array returns early, before any change to fmList. onFinish still
                    // ends the loading state.
                    return;
                }
                int length = array.length();
                if (refresh) {
                    // fmList is emptied only after code 0, so an error reply keeps the current
                    // rows.
                    activity.fmList.clear();
                }
                for (int i = 0; i < length; i++) {
                    String str = array.getString(i);
                    Broadcast broadcastModel = JSON.parseObject(str, Broadcast.class);
                    activity.fmList.add(broadcastModel);
                }
                // The refresh clause makes an empty refresh page redraw the now-empty list. A
                // load-more that returned nothing skips the notify.
                if (length > 0 || refresh) {
                    activity.adapter.notifyDataSetChanged();
                }
                // a short page means there is nothing more to load
                if (length < 10) {
                    // For example, a page of 10 keeps load-more enabled, while a page of 7, or 0,
                    // turns it off.
                    activity.listView.setPullLoadEnable(false);
                } else {
                    activity.listView.setPullLoadEnable(true);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; earlier entries from this page stay added.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
        Throwable throwable, String responseString, JSONObject errorResponse,
        JSONArray errorArray) {
        activity.stopListLoading();
        UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
    }

    @Override
    public void onFinish() {
        activity.stopListLoading();
    }
}
