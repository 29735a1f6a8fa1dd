/*
 * Builds the share dialog for one ShareInfo and holds what the share listeners use: the activity,
 * the dialog, the Umeng social service and the info itself. createDialog inflates dialog_share,
 * binds all six buttons to one ShareButtonClickListener, and returns the dialog without showing
 * it. One server-reply handler per platform and a post listener are created with the helper. Both
 * the click path and the reply path set the media on the service and then call shareTo. Fields are
 * package-private, which lets the listener classes in this package read and change them.
 */
package com.seltevo.yixinli.component;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.ShareInfo;

public class ShareDialogHelper {

    public static interface ShareModelProvider {

        void getShareModel();
    }

    Activity activity = null;
    Dialog dialog = null;

    private View weixinButton = null;
    private View weixinCircleButton = null;
    private View sinaWeiboButton = null;
    private View qqZoneButton = null;
    private View qqButton = null;
    private View cancelButton = null;

    /**
     * Each share path calls setShareMedia on this service before shareTo.
     */
    UMSocialService socialService = UMServiceFactory.getUMSocialService("com.seltevo.yixinli");

    /**
     * When null, button clicks only toast and shareTo does nothing.
     */
    ShareInfo shareInfo = null;

    public ShareDialogHelper(Activity activity, ShareInfo shareInfo) {
        this.activity = activity;
        this.shareInfo = shareInfo;
    }

    public Dialog createDialog() {
        // Each call makes a new dialog; the field keeps the latest one, which cancel dismisses.
        dialog = new Dialog(activity, android.R.style.Theme_Holo_Dialog_NoActionBar);
        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.dialog_share, null);
        this.bindButtons(dialogLayout);

        dialog.setContentView(dialogLayout);
        return dialog;
    }

    private void bindButtons(View parent) {
        // dialog_share must contain all six ids; a missing one leaves a null View and
        // setOnClickListener throws.
        this.weixinButton = parent.findViewById(R.id.weixin);
        this.weixinCircleButton = parent.findViewById(R.id.weixin_cicle);
        this.sinaWeiboButton = parent.findViewById(R.id.sina_weibo);
        this.qqZoneButton = parent.findViewById(R.id.qq_zone);
        this.qqButton = parent.findViewById(R.id.qq);
        this.cancelButton = parent.findViewById(R.id.btn_share_cancel);

        weixinButton.setOnClickListener(buttonClickListener);
        weixinCircleButton.setOnClickListener(buttonClickListener);
        sinaWeiboButton.setOnClickListener(buttonClickListener);
        qqZoneButton.setOnClickListener(buttonClickListener);
        qqButton.setOnClickListener(buttonClickListener);
        cancelButton.setOnClickListener(buttonClickListener);
    }

    /**
     * Field initializers run during construction, so this listener exists before createDialog can
     * bind it.
     */
    private View.OnClickListener buttonClickListener = new ShareButtonClickListener(this);

    private SocializeListeners.SnsPostListener postListener = new ShareResultListener(this);

    /**
     * Every caller shown passes false, so postShare is the path in use.
     */
    final void shareTo(SHARE_MEDIA shareMedium, boolean shareDirect) {
        if (shareInfo != null) {
            if (shareDirect) {
                socialService.directShare(activity, shareMedium, postListener);
            } else {
                socialService.postShare(activity, shareMedium, postListener);
            }

        }
    }

    JsonResponseHandler weixinCallback = new ShareWeixinResponseHandler(this);

    JsonResponseHandler weixinCircleCallback = new ShareWeixinCircleResponseHandler(this);

    JsonResponseHandler sinaCallback = new ShareSinaResponseHandler(this);

    JsonResponseHandler qqZoneCallback = new ShareQzoneResponseHandler(this);

    JsonResponseHandler qqCallback = new ShareQqResponseHandler(this);

    private JsonResponseHandler cancelCallback = new ShareInfoHandler(this);
}
