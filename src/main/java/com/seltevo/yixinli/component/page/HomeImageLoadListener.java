/*
 * Receives image-loader callbacks for the home ad. Once a bitmap has loaded, it puts the result of
 * rounding its corners with radius 10 into homeView.adImage. Cancel, failure and start are
 * ignored, so a failed load leaves whatever image was already shown.
 */
package com.seltevo.yixinli.component.page;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.seltevo.util.UiUtils;

class HomeImageLoadListener implements ImageLoadingListener {

	final HomeView homeView;
	
	HomeImageLoadListener(HomeView homeView) {
		this.homeView = homeView;
	}
	
	@Override
	public void onLoadingCancelled(String arg0, View view) { }

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The view argument is not used; the rounded bitmap always goes to adImage.
		Bitmap roundedImage = UiUtils.roundCorners(loadedImage, 10.0F);
		homeView.adImage.setImageBitmap(roundedImage);
	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) { }

	@Override
	public void onLoadingStarted(String arg0, View arg1) { }
}
