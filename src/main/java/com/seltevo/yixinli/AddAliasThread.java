/*
 * Background thread that registers the alias "user-" plus the user's id under type "yixinli" with
 * the push agent; any exception is printed and swallowed.
 */
package com.seltevo.yixinli;

import com.umeng.message.PushAgent;
import com.umeng.message.b.do_;
import com.seltevo.yixinli.model.User;

final class AddAliasThread extends Thread {
	final PushAgent mPushAgent;
	final User user;
	
	AddAliasThread(PushAgent mPushAgent, User user) {
		this.mPushAgent = mPushAgent;
		this.user = user;
	}
	
	@Override
	public void run() {
		try {
			mPushAgent.addAlias("user-"+user.id, "yixinli");
		} catch (do_.e e) {
			e.printStackTrace();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

}
