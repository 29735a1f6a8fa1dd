/*
 * Dispatches collection-list loads by message code on the handler's thread: 203 for load-more and
 * 204 for refresh. Both pass the current user's id to loadCollections.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

class CollectionListMessageHandler extends Handler {

	final CollectionListActivity collectionActivity;

	CollectionListMessageHandler(CollectionListActivity collectionActivity) {
		this.collectionActivity = collectionActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
		switch (what) {
		case 203:
			// With no user set, the message is dropped and no request is made.
			if (collectionActivity.user != null) {
				collectionActivity.loadCollections(false, collectionActivity.user.id);// loadMore到所传的refresh参数为false
			}
			break;
		case 204:
			if (collectionActivity.user != null) {
				collectionActivity.loadCollections(true, collectionActivity.user.id);
			}
			break;
		default:
			break;
		}

		super.handleMessage(msg);
	}
}
