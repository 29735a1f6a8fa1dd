/*
 * Handles the server answer to deleting a comment. onStart disables the delete button and shows
 * the progress dialog, and onFinish and each onFailure enable the button again and hide the
 * progress dialog. On code 0 the whole comment item is hidden. The report dialog that holds the
 * delete button is closed on every onSuccess outcome.
 */
package com.seltevo.yixinli.component.item;

import android.app.Activity;
import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeleteResponseHandler extends JsonHttpResponseHandler
{
	final SiteCommentView siteView;
	DeleteResponseHandler(SiteCommentView siteView)
	{
		super();
		this.siteView = siteView;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
	{
		try {
			int state = response.getInt("code");
			if (state == 0) {
				if (response.has("message"))
					UiUtils.showToast((Activity)siteView.getContext(), response.getString("message"));
				// GONE takes the item out of the layout so the list closes the gap; the model data
				// is left unchanged.
				siteView.setVisibility(View.GONE);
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
		if (siteView.deleteButton != null) {
			siteView.deleteButton.setEnabled(true);
		}
		siteView.dismissProgressDialog();
	}
	
	@Override
	public void onStart() {
		if (siteView.deleteButton != null) {
			siteView.deleteButton.setEnabled(false);
		}
		siteView.showProgressDialog("数据提交中...");
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, 
			Throwable error) {
		if (siteView.deleteButton != null) {
			siteView.deleteButton.setEnabled(true);
		}
		siteView.dismissProgressDialog();
		// A text failure body gets this fixed toast, while JSON failure bodies get the
		// network_error string and are then passed to super.
		UiUtils.showToast((Activity)siteView.getContext(), "删除失败！");
	};
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable error, JSONArray responseString)
	{
		if (siteView.deleteButton != null) {
			siteView.deleteButton.setEnabled(true);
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
		if (siteView.deleteButton != null) {
			siteView.deleteButton.setEnabled(true);
		}
		siteView.dismissProgressDialog();

		UiUtils.showToast((Activity) siteView.getContext(),
				siteView.getResources().getString(R.string.network_error));
		super.onFailure(statusCode, headers, error, responseString);
	}
}
