/*
 * Puts the cover image loaded for the current broadcast into the player notification. If loading
 * fails, the bundled default image is used instead. Both results go through setNotificationCover,
 * which reposts the notification.
 */
package com.seltevo.yixinli.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.seltevo.yixinli.R;

class CoverLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	final PlayerService service;
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason fail) {
		// Showing the default on failure keeps the previous broadcast's cover from staying in the
		// notification.
		Bitmap drawable = BitmapFactory.decodeResource(service.getResources(),
				R.drawable.defaultimg);
		service.setNotificationCover(drawable);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bm) {
		service.setNotificationCover(bm);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

	CoverLoadListener(PlayerService s) {
		this.service = s;
	}
}
