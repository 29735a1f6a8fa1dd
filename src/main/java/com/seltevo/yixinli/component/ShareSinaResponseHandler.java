/*
 * Completes a Weibo share of a test or test result. When the app server replies with code 0, the
 * ShareLink parsed from data supplies the cover image, title and link. The Weibo text joins its
 * content and url with an arrow, e.g. content C and url U give "C → U". The helper's shareTo then
 * posts it; other codes toast the server message if present, and JSON errors are printed.
 */
package com.seltevo.yixinli.component;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.model.ShareLink;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ShareSinaResponseHandler extends JsonResponseHandler {

    final ShareDialogHelper outer;

    ShareSinaResponseHandler(ShareDialogHelper outer) {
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

                ShareLink shareLink = JSON.parseObject(obj.getString("data"), ShareLink.class);
                UMImage shareImage = new UMImage(outer.activity, shareLink.cover);
                SinaShareContent sinaShareContent = new SinaShareContent();
                sinaShareContent.setTargetUrl(shareLink.url);
                sinaShareContent.setTitle(shareLink.title);
                sinaShareContent.setShareContent(shareLink.content + " → " + shareLink.url);
                sinaShareContent.setShareImage(shareImage);
                // Set before shareTo so the post carries this content.
                outer.socialService.setShareMedia(sinaShareContent);
                outer.shareTo(SHARE_MEDIA.SINA, false);
            } else if (obj.has("message")) {
                UiUtils.showToast(outer.activity, obj.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
