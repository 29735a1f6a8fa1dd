/*
 * Handles every button of the share dialog built by ShareDialogHelper, choosing by view id and
 * working on the helper's package fields. It first writes defaults into empty fields of the shared
 * ShareInfo. Then, for each platform, it either asks the app server for a share link (type 3 for a
 * test, type 4 for a test result) and leaves the platform's response handler to finish the share,
 * or builds Umeng share content from ShareInfo and calls shareTo. Cancel dismisses the dialog.
 */
package com.seltevo.yixinli.component;

import android.text.TextUtils;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.model.TestRecord;
import com.seltevo.yixinli.model.TestSummary;

class ShareButtonClickListener implements View.OnClickListener {

    final ShareDialogHelper shareHelper;

    ShareButtonClickListener(ShareDialogHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public void onClick(View v) {
        // Nothing is shared without share info. The user gets a toast instead.
        // Cancel still dismisses the dialog.
        if (shareHelper.shareInfo == null) {
            // Cancel is checked before the toast so the dialog can still be closed when there is
            // nothing to share.
            if (v.getId() == R.id.btn_share_cancel) {
                if (shareHelper.dialog != null && shareHelper.dialog.isShowing()) {
                    shareHelper.dialog.dismiss();
                }
                return;
            }
            UiUtils.showToast(shareHelper.activity, "请选择要分享的内容。");
            return;
        }
        // Defaults are written back into the shared ShareInfo, so they persist for later clicks
        // and for other code holding the same object.
        if (TextUtils.isEmpty(shareHelper.shareInfo.title)) {
            shareHelper.shareInfo.title = "示例应用";
        }
        if (TextUtils.isEmpty(shareHelper.shareInfo.content)) {
            shareHelper.shareInfo.content = "示例应用";
        }
        if (TextUtils.isEmpty(shareHelper.shareInfo.imageUrl)) {
            shareHelper.shareInfo.imageUrl = "http://images.sample.example/20160125/e7f51b9f76fcb3ec56203d14882a9d72.png";
        }
        if (TextUtils.isEmpty(shareHelper.shareInfo.url)) {
            shareHelper.shareInfo.url = "http://www.sample.example/";
        }
        // Built once before the switch for whichever direct-share branch runs.
        UMImage shareImage = new UMImage(shareHelper.activity, shareHelper.shareInfo.imageUrl);

        // Ids match the six buttons bound in ShareDialogHelper.bindButtons.
        int which = v.getId();
        String token = AppHelper.getToken();
        YixinliApi api = YixinliApi.getInstance();
        switch (which) {
        case R.id.weixin: // 微信好友
            // Type 3 requires data to be a TestSummary and type 4 a TestRecord, or the cast throws
            // ClassCastException; weixinCallback builds the share from the link the server
            // returns.
            if (shareHelper.shareInfo.type == 3) {
                api.postShareTest(((TestSummary) shareHelper.shareInfo.data).id, token, shareHelper.weixinCallback);
            } else if (shareHelper.shareInfo.type == 4) {
                api.postShareTestResult(((TestRecord) shareHelper.shareInfo.data).done_id, token, shareHelper.weixinCallback);
            } else {
                // Any other type shares straight from ShareInfo.
                WeiXinShareContent weixinShareContent = new WeiXinShareContent();
                weixinShareContent.setTitle(shareHelper.shareInfo.title);
                weixinShareContent.setTargetUrl(shareHelper.shareInfo.url);
                weixinShareContent.setShareContent(shareHelper.shareInfo.content);
                weixinShareContent.setShareImage(shareImage);
                shareHelper.socialService.setShareMedia(weixinShareContent);
                // Passing false selects postShare rather than directShare in shareTo.
                shareHelper.shareTo(SHARE_MEDIA.WEIXIN, false);
            }
            break;
        case R.id.weixin_cicle: // 微信朋友圈
            // Same split as the friend case, with the Moments handler receiving the reply.
            if (shareHelper.shareInfo.type == 3) {
                api.postShareTest(((TestSummary) shareHelper.shareInfo.data).id, token, shareHelper.weixinCircleCallback);
            } else if (shareHelper.shareInfo.type == 4) {
                api.postShareTestResult(((TestRecord) shareHelper.shareInfo.data).done_id, token, shareHelper.weixinCircleCallback);
            } else {
                CircleShareContent circleShareContent = new CircleShareContent();
                circleShareContent.setTitle(shareHelper.shareInfo.title);
                circleShareContent.setTargetUrl(shareHelper.shareInfo.url);
                // The text is built from title and url, e.g. title T and url U give "T → U".
                circleShareContent.setShareContent(shareHelper.shareInfo.title + " → " + shareHelper.shareInfo.url);
                circleShareContent.setShareImage(shareImage);
                shareHelper.socialService.setShareMedia(circleShareContent);
                shareHelper.shareTo(SHARE_MEDIA.WEIXIN_CIRCLE, false);
            }
            break;
        case R.id.sina_weibo: // 新浪微博
            if (shareHelper.shareInfo.type == 3) {
                api.postShareTest(((TestSummary) shareHelper.shareInfo.data).id, token, shareHelper.sinaCallback);
            } else if (shareHelper.shareInfo.type == 4) {
                api.postShareTestResult(((TestRecord) shareHelper.shareInfo.data).done_id, token, shareHelper.sinaCallback);
            } else {
                SinaShareContent sinaShareContent = new SinaShareContent();
                sinaShareContent.setTargetUrl(shareHelper.shareInfo.url);
                sinaShareContent.setTitle(shareHelper.shareInfo.title);
                // The Weibo text is the content followed by an arrow and the link.
                sinaShareContent.setShareContent(shareHelper.shareInfo.content + " → " + shareHelper.shareInfo.url);
                sinaShareContent.setShareImage(shareImage);
                shareHelper.socialService.setShareMedia(sinaShareContent);
                shareHelper.shareTo(SHARE_MEDIA.SINA, false);
            }
            break;

        case R.id.qq_zone: // QQ空间
            // QQ Zone and QQ follow the same pattern with their own handlers.
            if (shareHelper.shareInfo.type == 3) {
                api.postShareTest(((TestSummary) shareHelper.shareInfo.data).id, token, shareHelper.qqZoneCallback);
            } else if (shareHelper.shareInfo.type == 4) {
                api.postShareTestResult(((TestRecord) shareHelper.shareInfo.data).done_id, token, shareHelper.qqZoneCallback);
            } else {
                QZoneShareContent qzoneShareContent = new QZoneShareContent();
                qzoneShareContent.setTitle(shareHelper.shareInfo.title);
                qzoneShareContent.setTargetUrl(shareHelper.shareInfo.url);
                qzoneShareContent.setShareContent(shareHelper.shareInfo.content != null ? shareHelper.shareInfo.content : "示例应用");
                qzoneShareContent.setShareImage(shareImage);
                shareHelper.socialService.setShareMedia(qzoneShareContent);
                shareHelper.shareTo(SHARE_MEDIA.QZONE, false);
            }
            break;
        case R.id.qq: // QQ
            if (shareHelper.shareInfo.type == 3) {
                api.postShareTest(((TestSummary) shareHelper.shareInfo.data).id, token, shareHelper.qqCallback);
            } else if (shareHelper.shareInfo.type == 4) {
                api.postShareTestResult(((TestRecord) shareHelper.shareInfo.data).done_id, token, shareHelper.qqCallback);
            } else {
                QQShareContent qqShareContent = new QQShareContent();
                qqShareContent.setTitle(shareHelper.shareInfo.title);
                qqShareContent.setTargetUrl(shareHelper.shareInfo.url);
                qqShareContent.setShareContent(shareHelper.shareInfo.content != null ? shareHelper.shareInfo.content : "示例应用");
                qqShareContent.setShareImage(shareImage);
                shareHelper.socialService.setShareMedia(qqShareContent);
                shareHelper.shareTo(SHARE_MEDIA.QQ, false);
            }
            break;
        // This case runs only when shareInfo is set; the null case was handled above.
        case R.id.btn_share_cancel:
            if (shareHelper.dialog != null && shareHelper.dialog.isShowing()) {
                shareHelper.dialog.dismiss();
            }
            break;
        // Ids other than the six dialog buttons are ignored.
        default:
            break;
        }
    }
}
