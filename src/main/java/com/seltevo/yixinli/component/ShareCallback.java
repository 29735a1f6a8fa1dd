package com.seltevo.yixinli.component;

import com.seltevo.yixinli.app.api.request.ApiResponse;
import com.seltevo.yixinli.app.api.request.ResponseCallback;
import com.seltevo.yixinli.model.ShareModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares the content the server returned to the chosen platform, and closes the loading dialog
 * once the request ends either way.
 */
class ShareCallback extends ResponseCallback {

    final ShareDialog dialog;
    final SHARE_MEDIA shareMedia;

    ShareCallback(ShareDialog dialog, SHARE_MEDIA shareMedia) {
        this.dialog = dialog;
        this.shareMedia = shareMedia;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        dialog.shareWithModel((ShareModel) response.getData(), shareMedia);
    }

    @Override
    public void onFinish() {
        dialog.loadingDialog.dismiss();
    }
}
