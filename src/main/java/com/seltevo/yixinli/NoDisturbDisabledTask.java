/*
 * Posted by AppHelper.setDisturbTime to its handler when do-not-disturb is off.
 */
package com.seltevo.yixinli;

final class NoDisturbDisabledTask implements Runnable {

	@Override
	public void run() {
	}
	
}
