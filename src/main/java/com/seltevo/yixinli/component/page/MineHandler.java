/*
 * Message handler for PageMine that matches no message code, so each message goes straight to the
 * base Handler.
 */
package com.seltevo.yixinli.component.page;

import android.os.Handler;
import android.os.Message;

class MineHandler extends Handler{
    final PageMine mine;

    MineHandler(PageMine m){
        mine = m;
    }

    @Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
