/*
 * ScrollView that reports every scroll change to an optional listener. It also refuses to
 * intercept a gesture once the gesture has moved farther sideways than up and down, so children
 * that scroll sideways keep it. The distances are summed from ACTION_DOWN over each ACTION_MOVE.
 */
package com.seltevo.yixinli.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    private OnScrollChangedListener scrollListener;
    public interface OnScrollChangedListener {
        /**
         * Receives this view along with the new and old scroll offsets, after ScrollView has
         * applied the scroll.
         */
        public void onScrollChanged2(ScrollView who, int l, int t, int oldl, int oldt);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public CustomScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Until a listener is set, scrolls are not reported.
        if (scrollListener != null) {
            scrollListener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }


    private float totalDx, totalDy; // 用来记录ACTION DOWN -> UP之间滑动的水平/竖直方向上的距离
    private float lastX, lastY;     // 用来记录上一次MOVE事件的落点
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDx = totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();  // 记录落点
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // Absolute steps are summed, so moving right 10 and back left 10 gives totalDx 20,
                // not 0.
                totalDx += Math.abs(x - lastX);
                totalDy += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                if (totalDx > totalDy) { // 如果是水平方向想要滑动，就不拦截
                    return false;
                }
                break;
        }
        // Vertical or even gestures, and all other actions, fall through to ScrollView's own
        // intercept logic.
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener scrollChangedListener) {
        this.scrollListener = scrollChangedListener;
    }
}
