/*
 * Dispatches home-screen messages on the handler's thread: 204 calls refreshAll, 203 calls
 * reloadHome(false), and 205 shows a MessageRecord's title, rendered as HTML, in the scrolling
 * message view.
 */
package com.seltevo.yixinli.component.page;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;

import com.seltevo.yixinli.model.MessageRecord;

class HomeHandler2 extends Handler {

	final HomeView homeView;
	
	HomeHandler2(HomeView homeView) {
		this.homeView = homeView;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 204:
			homeView.refreshAll();
			break;
			
		case 203:
			homeView.reloadHome(false);
			break;

		case 205:
			// Tagging msgView with the record keeps the shown text and its record together. An
			// empty title leaves both the text and the tag unchanged.
			MessageRecord record = (MessageRecord) msg.obj;
			if (!TextUtils.isEmpty(record.title)) {
				homeView.scrollMessage.setText(Html.fromHtml(record.title));
				homeView.msgView.setTag(record);
			}
			break;
			
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
