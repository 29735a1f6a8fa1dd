/*
 * On a successful call start, shows a cancelable calling dialog and starts the shared timer that
 * drives CallPollTask.
 */
package com.seltevo.yixinli.component.item;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.component.page.PageCooperationConsultation;

import java.util.Timer;

import org.apache.http.Header;
import org.json.JSONObject;

// 发出通话请求
class CallStartHandler extends JsonHttpResponseHandler {
	final ItemCooperationConsultation consultation;

	CallStartHandler(ItemCooperationConsultation consultation) {
		this.consultation = consultation;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		consultation.dialog.setCancelable(true);
		consultation.dialog.setMsg(consultation.context.getString(R.string.in_calling), consultation.context.getString(R.string.notify_calling_from_system))
				.show();  
		// Replaces the static timer; a delay of 0 and a period of 1000 ms run the first poll at
		// once and then once a second until the timer is cancelled.
		PageCooperationConsultation.sCallUserTimer = new Timer();
		PageCooperationConsultation.sCallUserTimer.schedule(new CallPollTask(this), 0, 1000);
	}
}
