/*
 * Bottom dialog that shares content to one of five social targets through the share library and
 * then toasts the outcome. build() must run before showing: it inflates the layout, wires each
 * button to onClick, and docks the window at the bottom with a slide animation. A tap maps its
 * button to a SHARE_MEDIA target; with a ShareModel from the constructor the share starts at once,
 * otherwise shareTo picks an endpoint and id parameter from the tag and object id and fetches the
 * content through RequestManager with a ShareCallback. The dialog itself is the share listener
 * whose callbacks show the toasts.
 */
package com.seltevo.yixinli.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.seltevo.common.DialogUtils;
import com.seltevo.yixinli.AppConstants;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.api.ApiUrls;
import com.seltevo.yixinli.app.api.request.RequestManager;
import com.seltevo.yixinli.app.api.request.RequestParams;
import com.seltevo.yixinli.app.api.request.ResponseCallback;
import com.seltevo.util.ToastUtil;
import com.seltevo.yixinli.model.ShareModel;

public class ShareDialog extends Dialog implements View.OnClickListener, UMShareListener {
    private View weixinButton = null;
    private View weixinCircleButton = null;
    private View weiboButton = null;
    private View qqZoneButton = null;
    private View qqButton = null;
    private View cancelButton = null;
    private ShareModel shareModel = null;

    /**
     * Default kept when built with a ShareModel; it only matters if that model is null, which
     * sends shareTo down the request path for the app share.
     */
    private ShareTag shareTag = ShareTag.TAG_SHARE_APP;
    private String objectId;

    Activity activity;
    Dialog loadingDialog;

    /**
     * Shares the given model directly; objectId stays null.
     */
    public ShareDialog(Activity a, ShareModel shareModel) {
        super(a, android.R.style.Theme_Holo_Dialog_NoActionBar);
        this.activity = a;
        this.shareModel = shareModel;
    }

    /**
     * Leaves the content to the server: the tag picks the endpoint and objectId fills its id
     * parameter.
     */
    public ShareDialog(Activity a, String objectId, ShareTag shareTag) {
        super(a, android.R.style.Theme_Holo_Dialog_NoActionBar);
        this.activity= a;
        this.objectId = objectId;
        this.shareTag = shareTag;
    }

    public Dialog build() {
        @SuppressLint("InflateParams") View view = View.inflate(getContext(), R.layout.dialog_share, null);
        bindViews(view);
        setContentView(view);
        configureWindow(getWindow(), Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
        return this;
    }

    /**
     * Sets the animation, a screen-wide size with wrapped height, and the gravity; build passes
     * bottom gravity.
     */
    public void configureWindow(Window window, int gravity, int animStyleRes) {
        window.setWindowAnimations(animStyleRes);
        DialogUtils.setWindowSize(window, AppConstants.screenWidth, LayoutParams.WRAP_CONTENT);
        window.setGravity(gravity);
    }

    private void bindViews(View view){
        weixinButton = view.findViewById(R.id.weixin);
        weixinCircleButton = view.findViewById(R.id.weixin_cicle);
        weiboButton = view.findViewById(R.id.sina_weibo);
        qqZoneButton = view.findViewById(R.id.qq_zone);
        qqButton = view.findViewById(R.id.qq);
        cancelButton = view.findViewById(R.id.btn_share_cancel);

        weixinButton.setOnClickListener(this);
        weixinCircleButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        qqZoneButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stays null for the cancel button or any other id, so nothing is shared.
        SHARE_MEDIA shareMedia = null;
        switch (v.getId()){
            case R.id.weixin:
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;

            case R.id.weixin_cicle:
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;

            case R.id.sina_weibo:
                shareMedia = SHARE_MEDIA.SINA;
                break;

            case R.id.qq_zone:
                shareMedia = SHARE_MEDIA.QZONE;
                break;

            case R.id.qq:
                shareMedia = SHARE_MEDIA.QQ;
                break;

            case R.id.btn_share_cancel:
                dismiss();
                break;
        }
        // 取消时不分享
        if (shareMedia != null) {
            shareTo(shareMedia);
        }
        // Dismisses after every tap, sharing or not; the loading dialog and the share action are
        // built on the activity rather than on this dialog.
        dismiss();
    }

    private void shareTo(SHARE_MEDIA shareMedia) {
        if (shareModel != null) {
            shareWithModel(shareModel, shareMedia);
        } else {
            String url = null;
            RequestParams params = new RequestParams();
            // Article, topic, broadcast and user share one entity endpoint told apart by the
            // entity parameter; the other tags each have their own endpoint and id key. Example:
            // TAG_SHARE_TOPIC with id 42 requests the entity url with entity=topic and
            // object_id=42.
            switch(shareTag){
                case TAG_SHARE_APP:
                    url = ApiUrls.getShareAppUrl();
                    break;
                case TAG_SHARE_ARTICLE:
                    url = ApiUrls.getShareEntityUrl();
                    params.put("entity", "article");
                    params.put("object_id", objectId);
                    break;
                case TAG_SHARE_TOPIC:
                    url = ApiUrls.getShareEntityUrl();
                    params.put("entity", "topic");
                    params.put("object_id", objectId);
                    break;
                case TAG_SHARE_FM:
                    url = ApiUrls.getShareEntityUrl();
                    params.put("entity", "broadcast");
                    params.put("object_id", objectId);
                    break;
                case TAG_SHARE_USER:
                    url = ApiUrls.getShareEntityUrl();
                    params.put("entity", "user");
                    params.put("object_id", objectId);
                    break;
                case TAG_SHARE_TEST:
                    url = ApiUrls.getShareTestUrl();
                    params.put("test_id", objectId);
                    break;
                case TAG_SHARE_TEST_RESULT:
                    url = ApiUrls.getShareTestResultUrl();
                    params.put("done_id", objectId);
                    break;
                case TAG_SHARE_QUESTION:
                    url = ApiUrls.getShareQuestionUrl();
                    params.put("question_id", objectId);
                    break;
                case TAG_SHARE_EXPERT_QA:
                    url = ApiUrls.getShareExpertQaUrl();
                    params.put("topic_id", objectId);
                    break;
                case TAG_SHARE_ANSWER_DETAIL:
                    url = ApiUrls.getShareAnswerDetailUrl();
                    params.put("answer_id",objectId);
                    break;
                default:
                    break;

            }
            // An empty url, as from the default branch, skips the request, so no loading dialog
            // appears.
            if (!TextUtils.isEmpty(url)) {
                requestShareContent(url, params, shareMedia);
            }
        }
    }

    /**
     * Replaced on each request, holding a reference to the latest callback.
     */
    private ResponseCallback shareCallback;
    private void requestShareContent(String url, RequestParams params, final SHARE_MEDIA shareMedia) {

        shareCallback = new ShareCallback(this, shareMedia);

        // The loading dialog is created once on the activity and reused for later requests.
        if (loadingDialog != null) {
            loadingDialog.show();
        } else {
            loadingDialog = DialogUtils.createLoadingDialog(activity, null);
        }
        loadingDialog.show();

        // The entity, expert QA and answer detail urls, matched by string equality, are fetched
        // with GET; app, test, test result and question use POST. ShareModel.class is passed as
        // the expected response type either way.
        if (url.equals(ApiUrls.getShareEntityUrl()) || url.equals(ApiUrls.getShareExpertQaUrl()) || url.equals(ApiUrls.getShareAnswerDetailUrl())) {
            RequestManager.getInstance().get(url, params, ShareModel.class, shareCallback);
        } else {
            RequestManager.getInstance().post(url, params, ShareModel.class, shareCallback);
        }
    }

    /**
     * Package-visible, unlike the other helpers. Empty content becomes a default share text and a
     * null cover falls back to a fixed image address, while title and url go in as given; this
     * dialog receives the result callbacks.
     */
    final void shareWithModel(ShareModel data, SHARE_MEDIA shareMedia) {
        if (data != null) {
            new ShareAction(activity).setPlatform(shareMedia).setCallback(this)
                    .withText(TextUtils.isEmpty(data.content) ? "分享" : data.content)
                    .withTitle(data.title)
                    .withTargetUrl(data.url)
                    .withMedia(new UMImage(activity, data.cover == null ? "http://static.example/images/share_app/logo.png" : data.cover))
                    .share();
        }
    }

    /**
     * Share listener callbacks; each one only shows a toast for success, failure or cancel.
     */
    @Override
    public void onResult(SHARE_MEDIA shareMedia) {
        ToastUtil.show(getContext(), "分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
        ToastUtil.show(getContext(), "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA shareMedia) {
        ToastUtil.show(getContext(), "取消分享");
    }
}
