/*
 * Hides the soft keyboard when the view this listener is set on is touched. It then hands the same
 * event to the comment list so scrolling and pulls still work, and returns the list's own result.
 */
package com.seltevo.yixinli.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ArticleCommentTouchListener implements View.OnTouchListener {
    final ArticleCommentActivity activity;
    ArticleCommentTouchListener(ArticleCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        // Hides only when the input method is active and some view has focus, because the window
        // token comes from that focused view.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return activity.commentList.onTouchEvent(event);
    }
}
