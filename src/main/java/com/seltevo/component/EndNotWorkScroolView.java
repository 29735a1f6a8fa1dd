/*
 * A ScrollView that declines to take over drag gestures at its edges, so they reach its child
 * instead. While scrolled to the top it ignores downward drags. While at the bottom it ignores
 * upward drags, and with setEndEnabled(false) it ignores every move there. Focus changes never
 * auto-scroll it. A duration-based smoothScrollTo is driven by its own Scroller through
 * computeScroll.
 */
package com.seltevo.component;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;
import android.widget.Scroller;

public class EndNotWorkScroolView extends ScrollView implements ScrollEndControl {
    private      boolean atTop        = false;
    private      boolean atBottom     = false;
    private      float   downX        = 0;
    private      float   downY        = 0;
    /**
     * Set through setEndEnabled. When false, the view intercepts no moves at the bottom edge.
     */
    private      boolean endEnabled   = true;
    private Scroller         scroller;

    public EndNotWorkScroolView(Context context) {
        super(context);
        scroller=new Scroller(context);
    }

    public EndNotWorkScroolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller=new Scroller(context);
    }

    public EndNotWorkScroolView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        scroller=new Scroller(context);
    }

    /**
     * downY is recorded on ACTION_DOWN and compared on each ACTION_MOVE. Returning false leaves
     * the gesture with the child; other cases fall through to ScrollView's own interception.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // The top test runs first, so content shorter than the view, with scrollY 0,
                // counts as top.
                if (getScrollY() <= 0) {// 在ScrollView的顶部,分发事件
                    atTop = true;
                    atBottom = false;
                } else if (getChildAt(0).getMeasuredHeight() <= getHeight() + getScrollY()) {// 在ScrollView的底部,分发事件
                    atTop = false;
                    atBottom = true;
                } else {
                    atTop = false;
                    atBottom = false;
                }

                if (atTop) {// 到顶后，不在接收触摸事件
                    // y - downY < 0 means the finger moved up. At the top, anything else, a
                    // downward drag or no movement, is not intercepted.
                    if (!(y - downY < 0)) {
                        return false;
                    }
                } else if (atBottom) {
                   if (y - downY < 0 || !endEnabled) {
                        return false;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setEndEnabled(boolean enabled) {
        endEnabled = enabled;
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }

    /**
     * Turns an absolute target into offsets for the Scroller. Example: scrollY 300 and destY 100
     * give dy -200 over the given duration.
     */
    public void smoothScrollTo(int destX, int destY,int duration) {
        int scrollX = getScrollX();
        int delta = destX - scrollX;
        int scrollY = getScrollY();
        int delta1 = destY - scrollY;
        startScroll(delta, delta1,duration);
    }

    private void startScroll(int dx, int dy,int duration) {
        scroller.startScroll(getScrollX(), getScrollY(), dx, dy,duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }
}
