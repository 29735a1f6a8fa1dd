/*
 * Handles the JSON reply of a share-info request. On code 0 it turns the data field into a
 * ShareLink, builds share content from it and asks its ShareDialogHelper to share; otherwise it
 * shows the server message if one is sent.
 */
package com.seltevo.yixinli.component;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.p;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.model.ShareLink;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ShareInfoHandler extends JsonResponseHandler {
	final ShareDialogHelper owner;

	ShareInfoHandler(ShareDialogHelper owner) {
		this.owner = owner;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			int code = response.getInt("code");
			if (code == 0) {
				ShareLink link = JSON.parseObject(response.getString("data"), ShareLink.class);
	            
	            UMImage image = new UMImage(owner.activity, link.cover);
	            
	            p qqShareContent = new p();
	            qqShareContent.setTitle(link.title);
	            qqShareContent.setTargetUrl(link.url);
	            // The text joins content and URL with an arrow, so content "Read" and url "u" give
	            // "Read → u".
	            qqShareContent.setShareContent(link.content + " → " + link.url);
	            qqShareContent.setShareImage(image);
	            owner.socialService.setShareMedia(qqShareContent);
	            
	            owner.shareTo(SHARE_MEDIA.TENCENT, false);
			}
			else if (response.has("message")) {
				UiUtils.showToast(owner.activity, response.getString("message"));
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
	}
}
