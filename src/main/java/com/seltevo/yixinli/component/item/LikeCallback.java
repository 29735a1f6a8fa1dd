/*
 * Handles the reply to a like request for one comment. onStart disables the like button and
 * onFinish or onFailure enable it again, so a second tap cannot fire while a request is pending. A
 * server message is toasted whatever the code; with code 0 and an is_like value the shared comment
 * model is updated and item.updateLikeCount redraws the count.
 */
package com.seltevo.yixinli.component.item;

import android.app.Activity;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.ReplyComment;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LikeCallback extends JsonResponseHandler{
	final ArticleCommentItem item;
	final ReplyComment comment;

	LikeCallback(ArticleCommentItem item, ReplyComment reply){
		this.item=  item;
		this.comment = reply;
	}
	
	@Override
	public void onStart() {
		if(item.likeButton != null) {
			item.likeButton.setEnabled(false);
		}
	}

	@Override
	public void onFinish() {
		if(item.likeButton != null) {
			item.likeButton.setEnabled(true);
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		
		try {
			int code = response.getInt("code");
			String message = null;
			if(response.has("message")){
				message = response.getString("message");
				UiUtils.showToast((Activity)item.getContext(), message);
			}
			
			if(code == 0){
				// A reply without "data" throws here and is caught below, skipping the update.
				JSONObject data = response.getJSONObject("data");
				if(data != null && data.has("is_like")){
					int isLike = data.getInt("is_like");
					comment.is_like = isLike;
					
					if(isLike == 1){
						// Liking adds one to the stored count; for example zannum 4 becomes 5 and
						// is drawn by updateLikeCount.
						int newCount = comment.zannum + 1;
						comment.zannum = newCount;

						item.likeButton.setSelected(true);
					} else {
						
						item.likeCountView.setText("" + (comment.zannum));
						item.likeButton.setSelected(false);
					}
					item.updateLikeCount();
				}
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String response,
			JSONObject errorResponse, JSONArray errorArray) {
		// Re-enabled here as well as in onFinish.
		if(item.likeButton != null) {
			item.likeButton.setEnabled(true);
		}
		UiUtils.showToast((Activity)item.getContext(), item.getResources().getString(R.string.comit_data_failed));
	}
	
}
