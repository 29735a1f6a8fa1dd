/*
 * ViewPager whose swipe paging can be turned on or off and starts off. Its setCurrentItem(int)
 * always jumps to the page without smooth scrolling.
 */
package com.seltevo.yixinli.app.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 *1.可设置能否左右滑动
 *2.切换页面时不使用平滑滚动
 */
public class FixedViewPager extends ViewPager {
    /**
     * False by default, so a new pager ignores swipes until setCanScroll(true) is called.
     */
    private boolean scrollEnabled = false;

    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置滑动交互
     * @param canScroll
     */
    public void setCanScroll(boolean canScroll) {
        scrollEnabled = canScroll;
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    @Override
    public void setCurrentItem(int item) {
        // 直接切换，不使用平滑滚动
        super.setCurrentItem(item, false);
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, both touch methods return false, so the pager neither takes gestures from
        // its pages nor consumes them.
        if (scrollEnabled) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(event);
        }else {
            return false;
        }
    }
}
