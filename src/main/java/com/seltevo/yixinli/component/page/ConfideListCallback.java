/*
 * Applies the server reply for one page of appointments to the confide management page. A code-0
 * reply replaces or extends the page's items list, redraws the adapter, and shows either the list
 * or the blank layout. The refresh flag chosen at construction decides whether items is cleared
 * first. onFinish and onFailure both stop the list's refresh and load-more animations.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Appointment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ConfideListCallback extends JsonResponseHandler {
    final PageConfideManagement confidePage;
    final boolean refresh;

    ConfideListCallback(PageConfideManagement confidePage, boolean refresh) {
        this.confidePage = confidePage;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {
        stopListLoading();
    }

    @Override
    public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                // A missing or non-array data field makes getJSONArray throw, and the catch leaves
                // items and the views as they were, even on refresh.
                JSONArray dataArray = response.getJSONArray("data");
                if (dataArray != null) {
                    int size = dataArray.length();
                    if (refresh) {
                        confidePage.items.clear();
                    }
                    for (int i = 0; i < size; i++) {
                        Appointment item = JSON.parseObject(dataArray.getString(i), Appointment.class);
                        confidePage.items.add(item);
                    }

                    if (size > 0) {
                        confidePage.adapter.notifyDataSetChanged();
                    }

                    // Fewer than ten rows in the batch disables load-more: 4 rows turns it off,
                    // while 10 leaves it on.
                    if (size < 10) {
                        confidePage.listen_list_view.setPullLoadEnable(false);
                    } else {
                        confidePage.listen_list_view.setPullLoadEnable(true);
                    }

                    // This is judged on the whole list, not the batch, so an empty load-more page
                    // keeps the earlier rows visible.
                    if (confidePage.items.size() == 0) {
                        confidePage.blank_layout.setVisibility(View.VISIBLE);
                        confidePage.listen_list_view.setVisibility(View.GONE);
                    } else {
                        confidePage.blank_layout.setVisibility(View.GONE);
                        confidePage.listen_list_view.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, String content, JSONObject response, JSONArray errorResponse) {
        stopListLoading();

        UiUtils.showToast((Activity) confidePage.getContext(), confidePage.getResources().getString(R.string.network_error));
    }

    /**
     * Shared by onFinish and onFailure; the null check covers a page whose list view is not set.
     */
    private void stopListLoading() {
        if (confidePage.listen_list_view != null) {
            confidePage.listen_list_view.stopLoadMore();
            confidePage.listen_list_view.stopRefresh();
        }
    }
}
