/*
 * Handles the server answer to posting a reply from SiteCommentView. onStart disables the submit
 * button and shows the progress dialog, and onFinish and every onFailure enable the button again
 * and hide the progress dialog. On code 0, onSuccess turns "data" into a DialogMessage, clears and
 * closes the reply dialog, and appends the reply to both the model list and the view. Toasts cast
 * the view's context to Activity, so the view must be built with an Activity context.
 */
package com.seltevo.yixinli.component.item;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.DialogMessage;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentResponseHandler extends JsonHttpResponseHandler
{
	final SiteCommentView siteView;
	CommentResponseHandler(SiteCommentView view){
		this.siteView = view;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
	{
		try {
			// A missing "code" or "data" key throws JSONException, which is only printed, so the
			// dialog stays open and no reply is added.
			int state = response.getInt("code");
			if (state == 0) {
				String returnData = response.getString("data");
				if (returnData != null) {
					DialogMessage reply = JSON.parseObject(returnData, DialogMessage.class);
					if(siteView.commentEditText != null){
						siteView.commentEditText.setText("");
					}
					if (siteView.commentDialog != null) {
						siteView.commentDialog.dismiss();
					}
					// The reply goes into site.messages before addReplyView, so the count shown
					// already includes it; with 4 earlier replies the count becomes "5".
					siteView.site.messages.add(reply);
					siteView.addReplyView(reply);
					UiUtils.showToast((Activity)siteView.getContext(), "回复成功。");
				}
			} else if (response.has("message")){
				UiUtils.showToast((Activity)siteView.getContext(), response.getString("message"));
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFinish() {
		if (siteView.commentSubmitButton != null) {
			siteView.commentSubmitButton.setEnabled(true);
		}
		siteView.dismissProgressDialog();
	}
	
	@Override
	public void onStart() {
		if (siteView.commentSubmitButton != null) {
			siteView.commentSubmitButton.setEnabled(false);
		}
		siteView.showProgressDialog("数据提交中...");
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, 
			Throwable error) {
		if (siteView.commentSubmitButton != null) {
			siteView.commentSubmitButton.setEnabled(true);
		}
		siteView.dismissProgressDialog();
		// A failure with a text body gets this fixed toast. The JSON overloads below show the
		// network_error string instead and also call super.
		UiUtils.showToast((Activity)siteView.getContext(), "评论失败！");
	};
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable error, JSONArray responseString)
	{
		if (siteView.commentSubmitButton != null) {
			siteView.commentSubmitButton.setEnabled(true);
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
		if (siteView.commentSubmitButton != null) {
			siteView.commentSubmitButton.setEnabled(true);
		}
		siteView.dismissProgressDialog();

		UiUtils.showToast((Activity) siteView.getContext(),
				siteView.getResources().getString(R.string.network_error));
		super.onFailure(statusCode, headers, error, responseString);
	}

}
