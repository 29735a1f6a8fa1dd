/*
 * Completes a WeChat Moments share of a test or test result. On code 0 from the app server, data
 * is parsed into a ShareLink whose cover and url are used directly, then the helper's shareTo
 * posts it. Nonzero codes toast the server message when there is one; JSON errors are only
 * printed.
 */
package com.seltevo.yixinli.component;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.model.ShareLink;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ShareWeixinCircleResponseHandler extends JsonResponseHandler {

    final ShareDialogHelper outer;

    ShareWeixinCircleResponseHandler(ShareDialogHelper outer) {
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
                CircleShareContent circleShareContent = new CircleShareContent();
                // The Moments title carries both parts on two lines, e.g. title T and content C
                // give "T", a line break, then "C".
                circleShareContent.setTitle(shareLink.title + "\n" + shareLink.content);
                circleShareContent.setTargetUrl(shareLink.url);
                circleShareContent.setShareContent(shareLink.content);
                circleShareContent.setShareImage(shareImage);
                outer.socialService.setShareMedia(circleShareContent);
                outer.shareTo(SHARE_MEDIA.WEIXIN_CIRCLE, false);
            } else if (obj.has("message")) {
                UiUtils.showToast(outer.activity, obj.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
