/*
 * Feeds a loaded cover image to the activity's blurCover, which renders it into the imageBg
 * background view. The start, failure and cancel callbacks are empty.
 */
package com.seltevo.yixinli.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.seltevo.yixinli.AppConstants;

class FmPlayerImageLoadListener implements ImageLoadingListener {
    final FmPlayerActivity activity;

    FmPlayerImageLoadListener(FmPlayerActivity fmPlayerActivity) {
        activity = fmPlayerActivity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The background width comes from AppConstants.screenHeight before the cover is blurred
        // into it. Failed or cancelled loads leave it unchanged.
        activity.imageBg.getLayoutParams().width = AppConstants.screenHeight;
        // The freshly decoded bitmap and the target view go straight to blurCover. Nothing here
        // keeps or recycles the bitmap afterwards.
        activity.blurCover(loadedImage, activity.imageBg);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
