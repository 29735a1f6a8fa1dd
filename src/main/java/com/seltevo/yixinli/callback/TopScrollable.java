/*
 * Callback contract with one method; implementers decide what scrollToTop does.
 */
package com.seltevo.yixinli.callback;

public interface TopScrollable {
	public void scrollToTop();
}
