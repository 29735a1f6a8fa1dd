/*
 * Applies one page of test results from the server to the test collection page. A code-0 reply
 * replaces or extends dataList, redraws the adapter, and shows either the list or the blank
 * layout. The refresh flag given at construction decides whether dataList is cleared first.
 * onFinish and onFailure both end the page's loading state.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.TestResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TestListCallback extends JsonResponseHandler {
    final PageCollectionTest testPage;
    /**
     * Set per request: true clears dataList before adding, false appends.
     */
    final boolean refresh;

    TestListCallback(PageCollectionTest testPage, boolean refresh) {
        this.testPage = testPage;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {
        testPage.stopLoading();
    }

    @Override
    public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
        try {
            // A reply with a nonzero code leaves dataList untouched, so a failed refresh keeps the
            // old results.
            if (response.getInt("code") == 0) {
                if (refresh) {
                    testPage.dataList.clear();
                }
                if (response.has("data")) {
                    JSONArray dataArray = response.optJSONArray("data");
                    if (dataArray != null) {
                        int size = dataArray.length();
                        for (int i = 0; i < size; i++) {
                            TestResult item = JSON.parseObject(dataArray.getString(i), TestResult.class);
                            testPage.dataList.add(item);
                        }
                        // A batch of fewer than ten turns off load-more: 9 results disables it,
                        // while 10 keeps it on.
                        if (size < 10) {
                            testPage.listView.setPullLoadEnable(false);
                        } else {
                            testPage.listView.setPullLoadEnable(true);
                        }
                    }
                }

                // This also runs when data is absent, so a refresh that only cleared the list
                // redraws it empty.
                testPage.adapter.notifyDataSetChanged();

                if (testPage.dataList.size() == 0) {
                    testPage.blankLayout.setVisibility(View.VISIBLE);
                    testPage.listView.setVisibility(View.GONE);
                } else {
                    testPage.blankLayout.setVisibility(View.GONE);
                    testPage.listView.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, String content, JSONObject response, JSONArray errorResponse) {
        testPage.stopLoading();

        UiUtils.showToast((Activity) testPage.getContext(), testPage.getResources().getString(R.string.network_error));
    }
}
