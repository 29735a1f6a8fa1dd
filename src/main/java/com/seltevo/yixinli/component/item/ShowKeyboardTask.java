/*
 * Toggles the soft keyboard through the view's context. SiteCommentView posts it with postDelayed,
 * so it runs on the UI thread 100 ms after the reply dialog is shown.
 */
package com.seltevo.yixinli.component.item;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask
{
	final SiteCommentView siteView;
	ShowKeyboardTask(SiteCommentView view)
	{
		this.siteView = view;
	}
	@Override
	public void run()
	{
		InputMethodManager imm = (InputMethodManager)siteView.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, 
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
