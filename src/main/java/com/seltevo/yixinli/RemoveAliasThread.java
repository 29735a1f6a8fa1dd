/*
 * Background thread that removes the alias "user-" plus the user's id under type "yixinli" from
 * the push agent, mirroring AddAliasThread; failures are only printed.
 */
package com.seltevo.yixinli;

import com.umeng.message.PushAgent;
import com.umeng.message.b.do_;
import com.seltevo.yixinli.model.User;

final class RemoveAliasThread extends Thread {
	final PushAgent mPushAgent;
	final User user;
	
	RemoveAliasThread(PushAgent mPushAgent, User user) {
		this.mPushAgent = mPushAgent;
		this.user = user;
	}
	
	@Override
	public void run() {
		try {
			mPushAgent.removeAlias("user-"+user.id, "yixinli");
		} catch (do_.e e) {
			e.printStackTrace();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

}
