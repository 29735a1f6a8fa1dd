/*
 * Extends the main program's share sheet with two optional listeners. A tap on one of the five
 * platform buttons is first reported to the item listener, with the button id and the platform
 * name from platformOf, and then handled by the parent; taps on other views reach only the parent.
 * After the parent handles a share result, the result listener receives it too. Each listener has
 * two setter names that store into the same field, and build and init both return this dialog for
 * chaining.
 */
package com.seltevo.yixinli.app.dialog;

import android.app.Activity;
import android.view.View;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.component.ShareTag;
import com.seltevo.yixinli.model.ShareModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The main program's share sheet, plus listeners for the platform tapped and for a successful
 * share.
 */
public class ShareDialog extends com.seltevo.yixinli.component.ShareDialog {

    public interface ShareItemListener {
        /**
         * @param id the id of the tapped platform button
         * @param platform the platform's name, e.g. "WEIXIN"
         */
        void onItemClick(ShareDialog dialog, int id, String platform);
    }

    /**
     * Screens implement one of the two methods; the dialog calls onResult.
     */
    public interface ShareResultListener {
        /**
         * The dialog calls only onResult; by default it forwards to onShareResult, so a screen may
         * override either one, and overriding onResult means onShareResult is not reached.
         */
        default void onResult(ShareDialog dialog, SHARE_MEDIA platform) {
            onShareResult(dialog, platform);
        }

        default void onShareResult(ShareDialog dialog, SHARE_MEDIA platform) {
        }
    }

    private ShareItemListener itemListener;
    private ShareResultListener resultListener;

    public ShareDialog(Activity activity, ShareModel shareModel) {
        super(activity, shareModel);
    }

    public ShareDialog(Activity activity, String objectId, ShareTag shareTag) {
        super(activity, objectId, shareTag);
    }

    @Override
    public ShareDialog build() {
        super.build();
        return this;
    }

    public ShareDialog init() {
        return build();
    }

    public void setItemListener(ShareItemListener listener) {
        itemListener = listener;
    }

    public void setOnShareItemListener(ShareItemListener listener) {
        itemListener = listener;
    }

    public void setResultListener(ShareResultListener listener) {
        resultListener = listener;
    }

    public void setOnShareResultListener(ShareResultListener listener) {
        resultListener = listener;
    }

    @Override
    public void onClick(View v) {
        SHARE_MEDIA platform = platformOf(v.getId());
        // The item listener sees the tap before the parent's own click handling runs.
        if (platform != null && itemListener != null) {
            itemListener.onItemClick(this, v.getId(), platform.toString());
        }
        super.onClick(v);
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        super.onResult(platform);
        if (resultListener != null) {
            resultListener.onResult(this, platform);
        }
    }

    /**
     * Maps the five share buttons to Umeng platforms; any other view id gives null, which skips
     * the item listener.
     */
    private static SHARE_MEDIA platformOf(int viewId) {
        switch (viewId) {
            case R.id.weixin:
                return SHARE_MEDIA.WEIXIN;
            case R.id.weixin_cicle:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case R.id.sina_weibo:
                return SHARE_MEDIA.SINA;
            case R.id.qq_zone:
                return SHARE_MEDIA.QZONE;
            case R.id.qq:
                return SHARE_MEDIA.QQ;
            default:
                return null;
        }
    }
}
