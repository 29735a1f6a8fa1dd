/*
 * Fills MyTestListActivity's tests list from a page of server results, parsing each data element
 * into a TestResult with fastjson. A refresh clears the list before appending, while a load-more
 * only appends. After each successful page the handler sets whether more pages can be pulled and
 * switches between the list and the blank layout. onFinish and onFailure stop the list's loading
 * indicators.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.TestResult;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取测试列表数据处理.
 */
class MyTestListResponseHandler extends JsonResponseHandler {
    final MyTestListActivity activity;
    /**
     * True when this request reloads from the first page and should replace the existing tests.
     */
    final boolean refresh;

    MyTestListResponseHandler(MyTestListActivity activity, boolean refresh) {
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
                        activity.tests.clear();
                    }
                    for (int i = 0; i < len; i++) {
                        TestResult answer = JSON.parseObject(arr.getString(i), TestResult.class);
                        activity.tests.add(answer);
                    }
                    // Only a non-empty page notifies the adapter, so a refresh that returns
                    // nothing does not redraw the cleared list; the list is then hidden behind the
                    // blank layout below.
                    if (len > 0) {
                        activity.testAdapter.notifyDataSetChanged();
                    }
                    // A page of fewer than ten items is taken as the end: 9 results turn
                    // pull-to-load off, and 10 leave it on.
                    if (len < 10) {
                        activity.testList.setPullLoadEnable(false);
                    } else {
                        activity.testList.setPullLoadEnable(true);
                    }
                    if (activity.tests.size() == 0) {
                        activity.blankLayout.setVisibility(View.VISIBLE);
                        activity.testList.setVisibility(View.GONE);
                    } else {
                        activity.blankLayout.setVisibility(View.GONE);
                        activity.testList.setVisibility(View.VISIBLE);
                    }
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
