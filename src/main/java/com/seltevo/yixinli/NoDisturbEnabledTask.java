/*
 * Posted by AppHelper.setDisturbTime to its handler when do-not-disturb is on.
 */
package com.seltevo.yixinli;

final class NoDisturbEnabledTask implements Runnable {

	@Override
	public void run() {
	}
	
}
