/*
 * TimerTask that counts down a shared static counter and posts one message per run to the
 * manager's handler: a finish message once the counter is used up, and a tick message otherwise.
 */
package com.seltevo.yixinli.component.item;

import com.seltevo.yixinli.component.page.PageConfideManagement;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	
	final CallingHandler owner;
	CountdownTask (CallingHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// The post-decrement tests the old value, so starting from 2 the runs send tick (now 1),
		// tick (now 0), then finish (now -1).
		if (PageConfideManagement.sCount-- == 0) {
			owner.manager.handler.sendEmptyMessage(MSG_COUNTDOWN_FINISH);
		} else {
			owner.manager.handler.sendEmptyMessage(MSG_COUNTDOWN_TICK);
		}
	}
	
	private final static int MSG_COUNTDOWN_FINISH		=	400;
	
	private final static int MSG_COUNTDOWN_TICK			= 	300;
}
