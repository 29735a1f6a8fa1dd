/*
 * Polling tick: posts message 300 on every run, plus message 400 once the shared countdown sCount
 * runs out.
 */
package com.seltevo.yixinli.component.item;

import com.seltevo.yixinli.component.page.PageCooperationConsultation;

import java.util.TimerTask;

class CallPollTask extends TimerTask {
	final CallStartHandler parent;

	CallPollTask(CallStartHandler parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		// Compares the value before decrementing, so an old value of 0 fires 400 and leaves sCount
		// at -1.
		if (PageCooperationConsultation.sCount-- == 0) {
			parent.consultation.handler.sendEmptyMessage(400);
		}
		parent.consultation.handler.sendEmptyMessage(300);
	}
}
