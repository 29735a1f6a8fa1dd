/*
 * Applies one page of tests to TestListActivity. A refresh clears the tests list once a data array
 * has arrived and then appends the page, while a load-more appends to what is already there.
 * Pull-to-load is switched on or off by page size. Finish and failure both stop the list's loading
 * indicator, and failure also toasts a network error.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.TestSummary;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TestListLoadHandler extends JsonResponseHandler {
    final TestListActivity activity;
    final boolean refresh;
    TestListLoadHandler(TestListActivity activity, boolean refresh){
        this.activity = activity;
        this.refresh = refresh;
    }
    @Override
    public void onSuccess(
            int statusCode, org.apache.http.Header[] headers,
            JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                JSONArray ary = response.getJSONArray("data");
                if (ary != null) {
                    int len = ary.length();
                    if (refresh) {
                        activity.tests.clear();
                    }
                    for ( int i = 0 ;i<len;i++) {
                        TestSummary summary = JSON.parseObject(
                                ary.getString(i), TestSummary.class);
                        activity.tests.add(summary);
                    }
                    // An empty load-more page changes nothing, so the redraw is skipped. An empty
                    // refresh still redraws because the list was just cleared.
                    if (len > 0 || refresh) {
                        activity.adapter.notifyDataSetChanged();
                    }
                    // Fewer than 10 results counts as the last page: 3 tests disable pull-to-load,
                    // while 10 keep it enabled.
                    if (len < 10) {
                        activity.listView.setPullLoadEnable(false);
                    } else {
                        activity.listView.setPullLoadEnable(true);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        activity.stopListLoading();
    }

    @Override
    public void onFailure(int statusCode,
                          org.apache.http.Header[] headers, java.lang.Throwable error,
                          java.lang.String responseString, JSONObject response,
                          JSONArray errorResponse) {
        activity.stopListLoading();
        UiUtils.showToast(activity, activity.getResources().getString(
                R.string.network_error));
    }
}
