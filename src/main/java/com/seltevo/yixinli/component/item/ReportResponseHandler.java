/*
 * Handles the server answer to reporting a comment. onStart disables the report button and shows
 * the progress dialog, and onFinish and every onFailure enable the button again and hide the
 * progress dialog. onSuccess only shows the server's message, if there is one, and then closes the
 * report dialog.
 */
package com.seltevo.yixinli.component.item;

import android.app.Activity;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReportResponseHandler extends JsonHttpResponseHandler
{
	final SiteCommentView siteView;
	ReportResponseHandler(SiteCommentView siteView)
	{
		super();
		this.siteView = siteView;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
	{
		try {
			int state = response.getInt("code");
			// Success and error codes end the same way here: both only toast "message" when that
			// key exists.
			if (state == 0) {
				if (response.has("message"))
					UiUtils.showToast((Activity)siteView.getContext(), response.getString("message"));
			}
			else if (response.has("message")){
				UiUtils.showToast((Activity)siteView.getContext(), response.getString("message"));
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// This sits in finally so the dialog also closes when "code" is missing and getInt
			// throws.
			if (siteView.reportDialog != null) {
				siteView.reportDialog.dismiss();
			}
		}		
	}
	
	@Override
	public void onFinish() {
		if (siteView.reportButton != null) {
			siteView.reportButton.setEnabled(true);
		}
		siteView.dismissProgressDialog();
	}
	
	@Override
	public void onStart() {
		if (siteView.reportButton != null) {
			siteView.reportButton.setEnabled(false);
		}
		siteView.showProgressDialog("数据提交中...");
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, 
			Throwable error) {
		if (siteView.reportButton != null) {
			siteView.reportButton.setEnabled(true);
		}
		siteView.dismissProgressDialog();
		// A text failure body gets this fixed toast, while JSON failure bodies get the
		// network_error string and then go to super.
		UiUtils.showToast((Activity)siteView.getContext(), "举报失败！");
	};
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable error, JSONArray responseString)
	{
		if (siteView.reportButton != null) {
			siteView.reportButton.setEnabled(true);
		}
		siteView.dismissProgressDialog();

		UiUtils.showToast((Activity) siteView.getContext(),
				siteView.getResources().getString(R.string.network_error));
		super.onFailure(statusCode, headers, error, responseString);
	}
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable error, JSONObject responseString)
	{
		if (siteView.reportButton != null) {
			siteView.reportButton.setEnabled(true);
		}
		siteView.dismissProgressDialog();

		UiUtils.showToast((Activity) siteView.getContext(),
				siteView.getResources().getString(R.string.network_error));
		super.onFailure(statusCode, headers, error, responseString);
	}
}
