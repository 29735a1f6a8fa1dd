/*
 * Runs list loads for CircleArticleListActivity on the handler's thread, by message code. Codes
 * 203 and 204 load more or refresh the article list, and 205 and 206 do the same for followed
 * articles. Any other code is ignored.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

class CircleArticleMessageHandler extends Handler {

	final CircleArticleListActivity articleListActivity;
	
	CircleArticleMessageHandler(CircleArticleListActivity articleListActivity) {
		this.articleListActivity = articleListActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
		switch (what) {
		case 203:
			articleListActivity.loadArticles(false);//loadMore到所传的refresh参数为false
			break;
		case 204:
			articleListActivity.loadArticles(true);
			break;
		case 205:
			articleListActivity.loadFollowArticles(false);//loadMore到所传的refresh参数为false
			break;
		case 206:
			articleListActivity.loadFollowArticles(true);
			break;
		default:
			break;
		}

		super.handleMessage(msg);
	}
}
