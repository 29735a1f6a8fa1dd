/*
 * Applies one page of broadcasts from the server to the FM collection page. A code-0 reply
 * replaces or extends dataList, redraws the adapter, and shows either the list or the blank
 * layout. The refresh flag set at construction decides whether dataList is cleared first. onFinish
 * and onFailure both end the page's loading state.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Broadcast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FmListCallback extends JsonResponseHandler {
    final PageCollectionFm fmPage;
    /**
     * True for refresh and false for load-more; it decides whether onSuccess clears dataList.
     */
    final boolean refresh;

    FmListCallback(PageCollectionFm fmPage, boolean refresh) {
        this.fmPage = fmPage;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {
        fmPage.stopLoading();
    }

    @Override
    public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
        try {
            // Only code 0 touches the list. A missing code makes getInt throw, and the catch
            // leaves the page as it was.
            if (response.getInt("code") == 0) {
                if (refresh) {
                    fmPage.dataList.clear();
                }
                if (response.has("data")) {
                    JSONArray dataArray = response.optJSONArray("data");
                    if (dataArray != null) {
                        int size = dataArray.length();
                        for (int i = 0; i < size; i++) {
                            Broadcast item = JSON.parseObject(dataArray.getString(i), Broadcast.class);
                            fmPage.dataList.add(item);
                        }
                        // Fewer than ten broadcasts disables load-more: 6 turns it off, while 10
                        // leaves it on.
                        if (size < 10) {
                            fmPage.listView.setPullLoadEnable(false);
                        } else {
                            fmPage.listView.setPullLoadEnable(true);
                        }
                    }
                }

                fmPage.adapter.notifyDataSetChanged();

                // This is checked on the whole list, so an empty load-more batch keeps the earlier
                // rows shown.
                if (fmPage.dataList.size() == 0) {
                    fmPage.blankLayout.setVisibility(View.VISIBLE);
                    fmPage.listView.setVisibility(View.GONE);
                } else {
                    fmPage.blankLayout.setVisibility(View.GONE);
                    fmPage.listView.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, String content, JSONObject response, JSONArray errorResponse) {
        fmPage.stopLoading();

        UiUtils.showToast((Activity) fmPage.getContext(), fmPage.getResources().getString(R.string.network_error));
    }
}
