/*
 * Receives Umeng's result for each share started through ShareDialogHelper.shareTo and toasts it:
 * 200 is success, 40000 a cancel, and any other code a failure that shows the code. After a
 * successful share of type 1 whose data is an Article, it reports the share to the app server with
 * the token and the article's id and type. The report is sent only when getToken returns non-null.
 */
package com.seltevo.yixinli.component;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.model.Article;

class ShareResultListener implements SocializeListeners.SnsPostListener {

    final ShareDialogHelper shareHelper;

    ShareResultListener(ShareDialogHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
        if (eCode == 200) {
            Toast.makeText(shareHelper.activity, "分享成功", Toast.LENGTH_SHORT).show();

            // shareTo posts only when shareInfo is set.
            if (shareHelper.shareInfo.type == 1) {
                if (shareHelper.shareInfo.data instanceof Article) {
                    String token = AppHelper.getToken();
                    Article article = (Article) shareHelper.shareInfo.data;
                    if (token != null && article != null) {
                        YixinliApi.getInstance().shareArticle(token, article.id, article.type, new ShareArticleResponseHandler(this));
                    }
                }
            }
        } else if (eCode == 40000) {
            Toast.makeText(shareHelper.activity, "取消分享", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(shareHelper.activity, "分享失败 : error code : " + eCode, Toast.LENGTH_SHORT).show();
        }
    }
}
