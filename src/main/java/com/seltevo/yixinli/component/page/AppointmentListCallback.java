/*
 * Handles the JSON reply to an appointment list request for one tab. On success it replaces or
 * appends ConsultOrder entries, refreshes the adapter, switches load-more on or off and shows
 * either the list or the blank layout. On failure it shows a network-error toast. The tab and its
 * list view are captured in the constructor, so the callback must be built while the intended tab
 * is current, and the spinners stop on that captured list even after the user switches tabs.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.seltevo.component.XListView;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.ConsultOrder;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes into management.currentTab only while it is still the tab that was current when the
 * request was made.
 */
class AppointmentListCallback extends JsonResponseHandler  {

	final PageAppointmentManagement management;
	final boolean refresh;
	/**
	 * Identity snapshot that onSuccess compares with currentTab.
	 */
	final Object tab;
	final XListView listView;
	
	AppointmentListCallback(PageAppointmentManagement management, boolean refresh) {
		this.management = management;
		this.refresh = refresh;
		this.tab = management.currentTab;
		this.listView = management.currentTab.listView;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String errorResponse, JSONObject errorObj, JSONArray errorArray) {
		// Stops the captured list's spinners before the toast, so a failed request does not leave
		// the pull state active.
		stopListLoading();
	    UiUtils.showToast((Activity) management.getContext(), management.getResources().getString(R.string.network_error));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject result) {
		if (management.currentTab != tab) {
			return;
		}
		try {
			// A code other than 0 leaves entries and views untouched. A missing code throws a
			// JSONException, which is caught below.
			if (result.getInt("code") == 0 ) {
				JSONArray jsonArray = result.getJSONArray("data");
				if (jsonArray != null) {
					int len = jsonArray.length();
					// A refresh drops the old entries before adding; a load-more keeps them and
					// appends.
					if (refresh) {
						management.currentTab.entries.clear();
					}
					for (int i = 0; i < len; i++) {
						ConsultOrder order = JSON.parseObject(jsonArray
								.getString(i), ConsultOrder.class);
						management.currentTab.entries.add(order);
					}
					if (len > 0) {
						management.currentTab.adapter.notifyDataSetChanged();
					}
					// Fewer than 10 rows is treated as the last page: 7 rows switches
					// pull-to-load-more off, while exactly 10 leaves it on.
					if (len < 10) {
						management.currentTab.listView.setPullLoadEnable(false);
					} else {
						management.currentTab.listView.setPullLoadEnable(true);
					}

					// if no orders return, set empty view
					if (management.currentTab.entries.size() == 0) {
						management.currentTab.blankLayout.setVisibility(View.VISIBLE);
						management.currentTab.listView.setVisibility(View.GONE);
					} else {
						management.currentTab.blankLayout.setVisibility(View.GONE);
						management.currentTab.listView.setVisibility(View.VISIBLE);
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
		stopListLoading();
	}
	
	/**
	 * Ends both the refresh and the load-more spinner, because the same callback serves either
	 * kind of request.
	 */
	private void stopListLoading() {
		XListView lv = listView;
		if (lv != null) {
			lv.stopLoadMore();
			lv.stopRefresh();
		}
	}
}
