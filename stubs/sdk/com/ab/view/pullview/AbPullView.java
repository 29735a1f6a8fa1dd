// Stand-in for the andbase library's AbPullView: a ScrollView over a vertical list of child views; pulling down at the top refreshes, reaching the bottom loads more.
package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ab.view.a.b_2;

/**
 * Touch handling decides the callbacks. On release, a drag of more than 60 dp downward while
 * scrolled to the top calls onRefresh, and a drag upward at the bottom calls onLoadMore. Scrolling
 * down until the content's end shows also calls onLoadMore. Each callback fires once until
 * stopRefresh or stopLoadMore clears its flag, and load-more waits while a refresh is open.
 */
public class AbPullView extends ScrollView {

    /** Finger moves: up(dy) when the content is pushed up, down(dy) when it is pulled down. */
    public interface a_2 {
        void up(float f);

        void down(float f);
    }

    private static final int PULL_DP = 60;

    private final LinearLayout content;
    private b_2 refreshListener;
    private a_2 directionListener;
    private View footerView;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private float lastY;

    public AbPullView(Context context) {
        this(context, null);
    }

    public AbPullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addChildView(View child) {
        content.addView(child, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /** The footer shows while loading more is enabled. */
    public void setFooterView(View footer) {
        footerView = footer;
        footerView.setVisibility(pullLoadEnable ? VISIBLE : GONE);
    }

    public void setAbOnRefreshListener(b_2 listener) {
        refreshListener = listener;
    }

    public void setScrollDirectionListener(a_2 listener) {
        directionListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (footerView != null) {
            footerView.setVisibility(enable ? VISIBLE : GONE);
        }
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public void stopLoadMore() {
        loading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (directionListener != null) {
                    if (y < lastY) {
                        directionListener.up(y - lastY);
                    } else if (y > lastY) {
                        directionListener.down(y - lastY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                float pull = PULL_DP * getResources().getDisplayMetrics().density;
                if (y - downY > pull && getScrollY() == 0) {
                    refresh();
                } else if (downY - y > pull && !canScrollVertically(1)) {
                    loadMore();
                }
                break;
            default:
                break;
        }
        lastY = y;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (t > oldt && t + getHeight() >= content.getHeight()) {
            loadMore();
        }
    }

    private void refresh() {
        if (pullRefreshEnable && !refreshing && refreshListener != null) {
            refreshing = true;
            refreshListener.onRefresh();
        }
    }

    private void loadMore() {
        if (pullLoadEnable && !loading && !refreshing && refreshListener != null) {
            loading = true;
            refreshListener.onLoadMore();
        }
    }
}
