package com.seltevo.yixinli.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Runs on the main thread, posted through the activity's handler. It toggles rather than shows the keyboard, so the result
 * depends on whether the keyboard is already open.
 */
class CommentKeyboardShowTask extends TimerTask {

	final CommentActivity commentActivity;

	CommentKeyboardShowTask(CommentActivity commentActivity) {
		this.commentActivity = commentActivity;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) commentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
