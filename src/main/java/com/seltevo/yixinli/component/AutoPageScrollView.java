/*
 * Pages a horizontal scroll view through the children of its single container child, one view
 * width per page. It snaps after drags and advances on a timer. A touch down records the start
 * position. On release the handler polls the scroll position every 10 ms until it stops, then
 * settle moves forward or back by the dragged distance rounded to whole pages. The auto-advance
 * loop reposts itself every autoScrollDelay ms while autoScrolling holds, skips advancing during a
 * drag, and is scheduled by startScroll; each snap or advance notifies the optional listener.
 */
package com.seltevo.yixinli.component;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

public class AutoPageScrollView extends HorizontalScrollView {
  public static interface PageChangeListener {
    void onChange(View page, int index);
  }

  /**
   * Index of the page last scrolled to, kept in 0..pageCount-1 by the clamps in nextPage and
   * previousPage and by the modulo in scrollLoop.
   */
  private int currentPage = 0;
  private int pageCount = 1;
  private ViewGroup pageContainer;

  /**
   * Scroll x of the resting page; settle compares the stopped position with it to choose a
   * direction.
   */
  private int snapScrollX = 0;
  /**
   * Latest sampled scroll x; two equal samples 10 ms apart mean scrolling has stopped.
   */
  private int lastScrollX = 0;

  private boolean autoScrolling = true;
  private boolean userNotTouching = true;
  public int autoScrollDelay = 3000;

  private PageChangeListener pageChangeListener;

  public static final int SCROLL_CHECK_MSG = 10;
  public static final int SCROLL_MSG = 20;

  private ScrollHandler scrollHandler;

  public AutoPageScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Log.d("contruct", "contruct");
    if (scrollHandler == null) {
      scrollHandler = new ScrollHandler(this);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // By the first measure, the first child must be a ViewGroup holding the pages.
    if (pageContainer == null)
      pageContainer = (ViewGroup) getChildAt(0);
    pageCount = pageContainer.getChildCount();
  }

  private void layoutPages() {
    int width = getWidth();
    int height = getHeight();
    if (width > 0 && height > 0) {
      for (int i = 0; i < pageCount; i++) {
        pageContainer.getChildAt(i).getLayoutParams();
      }
    }
  }

  @Override
  public void fling(int velocityX) {
    // Quarter velocity shortens flings before settle rounds them, e.g. 4000 px/s becomes 1000.
    super.fling(velocityX / 4);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        // Start tracking the touch
        lastScrollX = getScrollX();
        snapScrollX = lastScrollX;
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        // The user is dragging
        userNotTouching = false;
        break;
      }
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP: {
        // Touch ended, check paging
        userNotTouching = true;
        scrollHandler.sendEmptyMessageDelayed(SCROLL_CHECK_MSG, 10);
        break;
      }
    }
    return super.onTouchEvent(ev);
  }

  /**
   * 用于滚动监听，判断view是否停止，如不停止继续监听
   */
  public void onScrolling() {
    if (getScrollX() != lastScrollX) {
      lastScrollX = getScrollX();
      scrollHandler.sendEmptyMessageDelayed(SCROLL_CHECK_MSG, 10);
    } else {
      settle();
    }
  }

  private void settle() {
    // No movement takes the else branch with offset 0, which re-snaps the current page.
    if (lastScrollX > snapScrollX) {
      nextPage();
    } else {
      previousPage();
    }
  }

  private void scrollToCurrentPage() {
    // Pages line up only when each one is exactly as wide as this view.
    int offsetX = getWidth() * currentPage;
    smoothScrollTo(offsetX, 0);
    snapScrollX = offsetX;
    if (pageChangeListener != null) {
      View page = pageContainer != null ? pageContainer.getChildAt(currentPage) : null;
      pageChangeListener.onChange(page, currentPage);
    }
  }

  private void nextPage() {
    // Width 1000, snap 1000, stop at 2700: offset 1700 rounds to 2 pages, so page 1 becomes 3,
    // clamped to pageCount-1.
    int offsetPage = pageForOffset(lastScrollX - snapScrollX);
    currentPage += offsetPage;
    if (currentPage >= pageCount)
      currentPage = pageCount - 1;
    scrollToCurrentPage();
  }

  private void previousPage() {
    int offsetPage = pageForOffset(snapScrollX - lastScrollX);
    currentPage -= offsetPage;
    if (currentPage < 0)
      currentPage = 0;
    scrollToCurrentPage();
  }

  // Number of pages an offset covers, rounded to the nearest page
  private int pageForOffset(int offset) {
    // Band i covers offsets above i*w-w/2 up to i*w+w/2, so 1700 with width 1000 lands in band 2;
    // offsets below the first band or beyond the last, or a zero width, give 0.
    int upper = -getWidth() / 2;
    for (int i = 0; i < pageCount; i++) {
      int lower = upper + getWidth();
      if (offset <= upper || offset > lower) {
        upper = lower;
        continue;
      } else {
        return i;
      }
    }
    return 0;
  }

  public void scrollLoop() {
    if (pageCount == 0) {
      return;
    }
    if (autoScrolling && userNotTouching) {
      currentPage++;
      // Wraps past the end, e.g. page 2 of 3 becomes 0.
      currentPage = currentPage % pageCount;
      scrollToCurrentPage();
    }
    if (autoScrolling) {
      scrollHandler.sendEmptyMessageDelayed(SCROLL_MSG, autoScrollDelay);
    }
  }

  public void startScroll() {
    autoScrolling = true;
    // Removing a pending tick keeps repeated calls from running two loops.
    scrollHandler.removeMessages(SCROLL_MSG);
    scrollHandler.sendEmptyMessageDelayed(SCROLL_MSG, autoScrollDelay);
  }

  public void stopScroll() {
    // The pending tick still fires, but it neither advances nor reposts.
    autoScrolling = false;
  }

  public PageChangeListener getOnPageChangeListener() {
    return pageChangeListener;
  }

  public void setOnPageChangeListener(PageChangeListener pageChangeListener) {
    this.pageChangeListener = pageChangeListener;
  }

  public class ScrollHandler extends Handler {
    AutoPageScrollView owner;

    public ScrollHandler(AutoPageScrollView owner) {
      this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
      case SCROLL_CHECK_MSG:
        owner.onScrolling();
        break;
      case SCROLL_MSG:
        owner.scrollLoop();
        break;
      default:
        break;
      }
    }
  }
}
