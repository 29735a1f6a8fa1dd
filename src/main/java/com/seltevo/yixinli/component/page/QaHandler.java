package com.seltevo.yixinli.component.page;

import android.os.Handler;
import android.os.Message;

/**
 * This is the handler for the QA page, which is used to process the event.
 */
class QaHandler extends Handler {
	/**
	 * Runs loadQuestions on the handler's looper. 204 requests a refresh and 203 requests the next
	 * page. Other codes are ignored.
	 */
	final PageQa qaPage;
	
	QaHandler(PageQa page) {
		qaPage = page;
	}
	
	@Override
	public void handleMessage(Message msg) {
        switch (msg.what) {
            case 204:
                qaPage.loadQuestions(true);
                break;
            case 203:
                qaPage.loadQuestions(false);
                break;
            default:
			break;
		}
		super.handleMessage(msg);
	}
}
