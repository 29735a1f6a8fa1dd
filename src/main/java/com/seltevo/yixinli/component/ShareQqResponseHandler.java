/*
 * Finishes a QQ share of a test or test result once the app server replies. Code 0 means data
 * holds a ShareLink, whose cover, title, url and content become QQ share content passed to the
 * helper's shareTo. Any other code shows the server message as a toast when one is present; JSON
 * errors are only printed.
 */
package com.seltevo.yixinli.component;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.model.ShareLink;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ShareQqResponseHandler extends JsonResponseHandler {

    final ShareDialogHelper outer;

    ShareQqResponseHandler(ShareDialogHelper outer) {
        this.outer = outer;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {
        try {
            int code = obj.getInt("code");
            if (code == 0) {

                // data arrives as a JSON string, read with getString and then mapped by fastjson.
                ShareLink shareLink = JSON.parseObject(obj.getString("data"), ShareLink.class);

                UMImage shareImage = new UMImage(outer.activity, shareLink.cover);
                QQShareContent qqShareContent = new QQShareContent();
                qqShareContent.setTitle(shareLink.title);
                qqShareContent.setTargetUrl(shareLink.url);
                qqShareContent.setShareContent(shareLink.content);
                qqShareContent.setShareImage(shareImage);
                // Media is set on the service before shareTo, which posts it with the shared post
                // listener.
                outer.socialService.setShareMedia(qqShareContent);
                outer.shareTo(SHARE_MEDIA.QQ, false);

            } else if (obj.has("message")) {
                UiUtils.showToast(outer.activity, obj.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
