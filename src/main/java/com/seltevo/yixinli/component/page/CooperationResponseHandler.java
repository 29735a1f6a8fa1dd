/*
 * Applies the order list reply for the cooperation consultation page. A code-0 reply with rows
 * replaces or extends the page's orders and redraws the adapter and list, while an empty refresh
 * shows the page's no-order view instead. onFinish stops the list's loading animations. onFailure
 * does the same, then hides the whole page and shows a network error toast.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.AppointmentSummary;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CooperationResponseHandler extends JsonHttpResponseHandler {
    final PageCooperationConsultation cooperationPage;
    final boolean refresh;

    CooperationResponseHandler(PageCooperationConsultation cooperationPage, boolean refresh) {
        this.cooperationPage = cooperationPage;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
        // Starts at 0 and stays 0 when code is absent or not an int, because the catch only logs;
        // such a reply is handled as a success.
        int codeValue = 0;
        try {
            codeValue = jsonObject.getInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (codeValue == 0) {
            JSONArray dataArray = null;
            try {
                dataArray = jsonObject.getJSONArray("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (dataArray != null) {
                int orderSize = dataArray.length();

                // An empty batch changes nothing on load-more. On refresh it shows the no-order
                // view and leaves orders as they were.
                if (orderSize == 0) {
                    if (refresh) {
                        cooperationPage.showNoOrderView();
                    }
                } else {
                    if (refresh) {
                        cooperationPage.orders.clear();
                    }
                    AppointmentSummary item;
                    for (int index = 0; index < orderSize; index++) {
                        // Reset on each pass so that a row whose read throws does not carry over
                        // the previous row's object.
                        item = null;
                        try {
                            item = JSON.parseObject(dataArray.getString(index), AppointmentSummary.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        cooperationPage.orders.add(item);
                    }

                    if (orderSize > 0) {
                        cooperationPage.adapter.notifyDataSetChanged();
                    }
                    // A batch shorter than ten disables load-more: 3 orders turns it off, while 10
                    // keeps it on.
                    if (orderSize < 10) {
                        cooperationPage.orderListView.setPullLoadEnable(false);
                    } else {
                        cooperationPage.orderListView.setPullLoadEnable(true);
                    }

                    if (cooperationPage.orders.size() == 0) {
                        cooperationPage.orderListView.setVisibility(View.GONE);
                    } else {
                        cooperationPage.orderListView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFinish() {
        stopListLoading();
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        stopListLoading();
        // A failed request hides the whole page view, not just the list, before showing the toast.
        cooperationPage.setVisibility(View.GONE);
        UiUtils.showToast((Activity) cooperationPage.getContext(), cooperationPage.getResources().getString(R.string.network_error));
    }

    /**
     * Called from onFinish and onFailure; it does nothing when the page has no order list view.
     */
    private void stopListLoading() {
        if (cooperationPage.orderListView != null) {
            cooperationPage.orderListView.stopLoadMore();
            cooperationPage.orderListView.stopRefresh();
        }
    }
}
