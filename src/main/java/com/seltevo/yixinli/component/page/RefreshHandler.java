/*
 * Bound to the looper of the thread that creates it. Message 204 reloads the first page, replacing
 * the list; 205 appends the next page; other codes are ignored.
 */
package com.seltevo.yixinli.component.page;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	
	final ArticlePageView articleView;
	
	RefreshHandler(ArticlePageView articleView) {
		super();
		this.articleView = articleView;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 204:
			articleView.loadData(true);
			break;
		case 205:
			articleView.loadData(false);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
