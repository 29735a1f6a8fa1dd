/*
 * Completes a WeChat friend share of a test or test result. When the app server answers with code
 * 0, fastjson parses the data string into a ShareLink. Its cover, title, url and content are
 * copied onto WeChat share content, which the helper's shareTo posts. Any other code toasts the
 * server message if one is sent; JSON errors are only printed.
 */
package com.seltevo.yixinli.component;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.model.ShareLink;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ShareWeixinResponseHandler extends JsonResponseHandler {

    final ShareDialogHelper outer;

    ShareWeixinResponseHandler(ShareDialogHelper outer) {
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

                // A missing data field makes getString throw, landing in the catch below.
                ShareLink shareLink = JSON.parseObject(obj.getString("data"), ShareLink.class);

                UMImage shareImage = new UMImage(outer.activity, shareLink.cover);
                WeiXinShareContent weixinShareContent = new WeiXinShareContent();
                weixinShareContent.setTitle(shareLink.title);
                weixinShareContent.setTargetUrl(shareLink.url);
                weixinShareContent.setShareContent(shareLink.content);
                weixinShareContent.setShareImage(shareImage);
                outer.socialService.setShareMedia(weixinShareContent);
                outer.shareTo(SHARE_MEDIA.WEIXIN, false);
            } else if (obj.has("message")) {
                UiUtils.showToast(outer.activity, obj.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
