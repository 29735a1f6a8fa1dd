/*
 * Loads a page of system notices into MySystemMessageListActivity. Each data element is parsed
 * into an ActivityNotice and appended to the messages list, which is cleared first when refresh is
 * true. The handler also toggles pull-to-load and the blank layout. onFinish and onFailure stop
 * the list's loading state.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.ActivityNotice;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取系统消息列表数据处理.
 */
class SystemMessageListResponseHandler extends JsonResponseHandler {
    final MySystemMessageListActivity activity;
    /**
     * Set per request: true replaces the current notices, and false appends the next page.
     */
    final boolean refresh;

    SystemMessageListResponseHandler(MySystemMessageListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        activity.stopListLoading();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
        try {
            int code = jsonObject.getInt("code");
            if (code == 0) {
                JSONArray arr = jsonObject.getJSONArray("data");
                if (arr != null) {
                    int len = arr.length();
                    if (refresh) {
                        activity.messages.clear();
                    }
                    for (int i = 0; i < len; i++) {
                        ActivityNotice message = JSON.parseObject(arr.getString(i), ActivityNotice.class);
                        activity.messages.add(message);
                    }
                    // Only a non-empty page redraws the adapter.
                    if (len > 0) {
                        activity.messageAdapter.notifyDataSetChanged();
                    }
                    // Fewer than ten items ends paging: 4 notices disable load-more, and 10 keep
                    // it enabled.
                    if (len < 10) {
                        activity.listView.setPullLoadEnable(false);
                    } else {
                        activity.listView.setPullLoadEnable(true);
                    }
                }
                // Runs for every zero-code reply that parsed without error, so a refresh returning
                // zero notices hides the list and shows the blank layout with its title.
                if (activity.messages.size() == 0) {
                    activity.blankLayout.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                    activity.showBlankTitle();
                } else {
                    activity.blankLayout.setVisibility(View.GONE);
                    activity.listView.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String s,
                          JSONObject jsonObject1, JSONArray jsonArray) {
        activity.stopListLoading();
        UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
    }
}
