package com.seltevo.yixinli.activity;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.seltevo.yixinli.AppConstants;

/**
 * 预约表单触摸监听器
 */
class AppointmentFormTouchListener implements View.OnTouchListener {
    /**
     * Held for the listener's lifetime; the listener reads the scroll view, question title and
     * question input from it.
     */
    final AppointmentFormActivity activity;

    AppointmentFormTouchListener(AppointmentFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP is checked, so the scroll runs once per tap, not on every move event.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            View rootView = activity.getWindow().getDecorView();
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            // The keyboard counts as open when the visible frame height divided by
            // AppConstants.screenHeight is below 0.8. Dividing by an int zero gives Infinity or
            // NaN, which never counts as open.
            boolean isKeyboardOpened = ((double) (r.bottom - r.top) / AppConstants.screenHeight) < 0.8;
            if(isKeyboardOpened) {
                int top = activity.questionTitleView.getTop();
                // Scrolls so the question title sits at the top of the visible area above the
                // keyboard.
                activity.scrollView.scrollTo(0, top);
            }
        }
        // Every event, not only ACTION_UP, goes to the question input, and its result says whether
        // the touch was consumed.
        return activity.questionInput.onTouchEvent(event);
    }
}
