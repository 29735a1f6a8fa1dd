/*
 * Adds pull gestures to a ListView by resizing two views it owns. One is a header container whose
 * height is the revealed pull distance; the other is the footer content, whose bottom margin is
 * the pulled-up distance. onTouchEvent turns finger movement into those sizes. On release it may
 * start a refresh or a load, then animates the sizes back through one shared Scroller stepped in
 * computeScroll. The caller's listener gets onRefresh and onLoadMore and must call stopRefresh or
 * stopLoadMore to end each. Until then, the refreshing and loading flags stop a further pull from
 * starting another.
 */
package com.seltevo.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.seltevo.yixinli.R;

/**
 * A ListView with a pull-down refresh header and a pull-up (or tap) load-more footer. The header
 * is the list's first header view, so getHeaderViewsCount() counts it.
 */
public class XListView extends ListView {

    /** Hears a refresh (pull down past the header, or performRefresh) and a load-more. */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface ListViewListener extends IXListViewListener {
    }

    public interface XListViewListener extends IXListViewListener {
    }

    /**
     * NORMAL is below the threshold, READY is past it so a release will trigger, and LOADING lasts
     * while the listener works.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;
    /** Finger travel is divided by this, so the header follows at a slower pace. */
    private static final float OFFSET_RATIO = 1.8f;
    /**
     * Duration in milliseconds of the slide back for the header and the footer.
     */
    private static final int SCROLL_DURATION = 400;

    private IXListViewListener listener;
    private Scroller scroller;
    /**
     * Tells computeScroll which view the shared scroller is driving. Starting one slide takes the
     * scroller over from the other.
     */
    private boolean scrollingHeader;
    /**
     * -1 means no gesture is being tracked. A MOVE that arrives with no recorded position uses its
     * own position as the start.
     */
    private float lastY = -1;

    private LinearLayout headerView;
    private LinearLayout headerContainer;
    private TextView headerHint;
    private ProgressBar headerProgress;
    /**
     * The full header content height, 60 dp. Releasing the header past this starts a refresh.
     */
    private int headerHeight;
    private boolean enablePullRefresh = true;
    private boolean refreshing;

    private LinearLayout footerView;
    private LinearLayout footerContent;
    private TextView footerHint;
    private ProgressBar footerProgress;
    /**
     * Releasing the footer with a bottom margin past 50 dp loads more.
     */
    private int pullLoadDelta;
    private boolean enablePullLoad;
    private boolean loading;
    /**
     * Makes sure the footer row is added only once, even across several setAdapter calls.
     */
    private boolean footerAdded;

    public XListView(Context context) {
        super(context);
        initView(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
        pullLoadDelta = (int) (50 * density);
        scroller = new Scroller(context);

        // The container's height is the visible part (0 at rest); its content keeps a fixed height
        // and sits at the bottom, so pulling reveals it from below. The list measures a header row
        // of height 0 as wrap_content, so the height is set on the container inside the row.
        headerView = new LinearLayout(context);
        headerContainer = new LinearLayout(context);
        headerContainer.setGravity(Gravity.BOTTOM);
        headerView.addView(headerContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        LinearLayout headerContent = new LinearLayout(context);
        headerContent.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerContent.addView(headerProgress);
        headerHint = new TextView(context);
        headerHint.setPadding((int) (8 * density), 0, 0, 0);
        headerContent.addView(headerHint);
        // The content keeps its fixed 60 dp height inside a shorter container, so during a small
        // pull only its bottom strip shows.
        headerContainer.addView(headerContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        setHeaderState(STATE_NORMAL);
        addHeaderView(headerView);

        // The footer content's bottom margin is the pulled-up distance.
        footerView = new LinearLayout(context);
        footerContent = new LinearLayout(context);
        footerContent.setGravity(Gravity.CENTER);
        int padding = (int) (10 * density);
        footerContent.setPadding(padding, padding, padding, padding);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerContent.addView(footerProgress);
        footerHint = new TextView(context);
        footerContent.addView(footerHint);
        footerView.addView(footerContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setFooterState(STATE_NORMAL);
        // The footer row stays in the list, but its content is hidden until
        // setPullLoadEnable(true).
        footerContent.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Added once, here, so it stays below any footer the caller added before.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        // Only the header content is hidden; INVISIBLE keeps its size, and the container can still
        // be resized.
        headerContainer.getChildAt(0).setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows the footer, which loads more when tapped or pulled up; disabling hides it.
     */
    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        if (enable) {
            // Clears loading, so a footer that was hidden in the middle of a load comes back with
            // the normal hint.
            loading = false;
            setFooterState(STATE_NORMAL);
            footerContent.setVisibility(View.VISIBLE);
            // Taps made while a load is running are ignored by startLoadMore.
            footerContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        } else {
            footerContent.setVisibility(View.GONE);
            footerContent.setOnClickListener(null);
        }
    }

    /**
     * Opens the header in its loading state and asks the listener to refresh, as a pull would.
     */
    public void performRefresh() {
        // Jumps to the top so the header row, at position 0, is on screen.
        setSelection(0);
        if (enablePullRefresh) {
            // Opens the header fully without animation. With pull refresh off the listener is
            // still called, but the header stays closed.
            setHeaderVisibleHeight(headerHeight);
        }
        startRefresh();
    }

    public void stopRefresh() {
        // Does nothing unless a refresh is running, so a second call has no effect.
        if (refreshing) {
            refreshing = false;
            setHeaderState(STATE_NORMAL);
            // refreshing is already false at this point, so resetHeaderHeight slides the header
            // all the way closed.
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (loading) {
            loading = false;
            // Only the hint and spinner change. The footer margin is left as it is.
            setFooterState(STATE_NORMAL);
        }
    }

    private void startRefresh() {
        refreshing = true;
        setHeaderState(STATE_LOADING);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        // A second tap or pull during a load is ignored until stopLoadMore.
        if (loading) {
            return;
        }
        loading = true;
        setFooterState(STATE_LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void setHeaderState(int state) {
        headerProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        // The spinner shows only while loading, and the hint chooses one of three strings by
        // state.
        headerHint.setText(state == STATE_LOADING ? R.string.xlistview_header_hint_loading
                : state == STATE_READY ? R.string.xlistview_header_hint_ready
                : R.string.xlistview_header_hint_normal);
    }

    private void setFooterState(int state) {
        footerProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        // While loading, only the spinner shows; in any other state only the hint shows, and READY
        // is the only state with a different string.
        footerHint.setVisibility(state == STATE_LOADING ? View.GONE : View.VISIBLE);
        footerHint.setText(state == STATE_READY ? R.string.xlistview_footer_hint_ready
                : R.string.xlistview_footer_hint_normal);
    }

    private int getHeaderVisibleHeight() {
        // Reads the layout height rather than the measured height, so it returns the last value
        // set even before a layout pass.
        return headerContainer.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        android.view.ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
        // Clamped at 0, so pushing up on an open header closes it without ever going negative.
        params.height = Math.max(height, 0);
        headerContainer.setLayoutParams(params);
    }

    private int getFooterBottom() {
        return ((LinearLayout.LayoutParams) footerContent.getLayoutParams()).bottomMargin;
    }

    private void setFooterBottom(int bottom) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
        // The same clamp at 0 for the footer margin.
        params.bottomMargin = Math.max(bottom, 0);
        footerContent.setLayoutParams(params);
    }

    private void updateHeaderHeight(float delta) {
        // The delta is cut to an int. A 3 px finger move divided by 1.8 gives 1.66, which adds
        // only 1 px, so the remainder is lost on each move.
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        if (enablePullRefresh && !refreshing) {
            // READY only when the header is pulled beyond its 60 dp content. During a refresh the
            // loading hint is left alone.
            setHeaderState(getHeaderVisibleHeight() > headerHeight ? STATE_READY : STATE_NORMAL);
        }
        // Keeps the list at its top while the header grows, so the header does not scroll out of
        // view.
        setSelection(0);
    }

    private void updateFooterBottom(float delta) {
        setFooterBottom(getFooterBottom() + (int) delta);
        if (!loading) {
            // READY once the margin passes 50 dp. During a load the spinner state is kept.
            setFooterState(getFooterBottom() > pullLoadDelta ? STATE_READY : STATE_NORMAL);
        }
    }

    /**
     * Slides the header back: to its full height while refreshing, otherwise closed.
     */
    private void resetHeaderHeight() {
        int height = getHeaderVisibleHeight();
        // Nothing to do when the header is closed. While refreshing, a header at or below full
        // height stays where it is; only height above headerHeight slides back.
        if (height == 0 || (refreshing && height <= headerHeight)) {
            return;
        }
        // Example with headerHeight 60 and the header pulled to 90: while refreshing it scrolls
        // from 90 by −30 to 60, and otherwise from 90 by −90 to 0.
        int finalHeight = refreshing ? headerHeight : 0;
        scrollingHeader = true;
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void resetFooterBottom() {
        int bottom = getFooterBottom();
        if (bottom > 0) {
            // The scroller now drives the footer margin back to 0.
            scrollingHeader = false;
            scroller.startScroll(0, bottom, 0, -bottom, SCROLL_DURATION);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // getRawY is in screen coordinates, so the delta is not affected by the list
                // itself moving under the finger.
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                // Positive when the finger moves down.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header is checked first. At the top it opens on a downward move, and once
                // open it follows moves in either direction until it closes.
                if (enablePullRefresh && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RATIO);
                } else if (enablePullLoad && getLastVisiblePosition() == getCount() - 1
                        && (getFooterBottom() > 0 || deltaY < 0)) {
                    // The sign is flipped so that moving up grows the margin; moving the finger up
                    // 18 px adds 10 px.
                    updateFooterBottom(-deltaY / OFFSET_RATIO);
                }
                break;
            // Any other action, such as UP or CANCEL, ends the gesture.
            default:
                lastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // Releasing past full height starts the refresh. Because refreshing is then
                    // true, resetHeaderHeight slides the header back to full height rather than
                    // closing it.
                    if (enablePullRefresh && !refreshing && getHeaderVisibleHeight() > headerHeight) {
                        startRefresh();
                    }
                    resetHeaderHeight();
                }
                if (getLastVisiblePosition() == getCount() - 1) {
                    if (enablePullLoad && getFooterBottom() > pullLoadDelta) {
                        startLoadMore();
                    }
                    resetFooterBottom();
                }
                break;
        }
        // The list still receives every event, so it scrolls normally alongside the header and
        // footer changes.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame applies its current value and requests another
        // frame. The loop stops when the animation ends.
        if (scroller.computeScrollOffset()) {
            if (scrollingHeader) {
                setHeaderVisibleHeight(scroller.getCurrY());
            } else {
                setFooterBottom(scroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }
}
