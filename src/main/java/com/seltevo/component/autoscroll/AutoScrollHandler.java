/*
 * Drives timed page advances of a banner's ViewPager through Handler messages. A scroll message
 * bumps the page counter, moves the pager, and reschedules itself after delayTime. A resume
 * message only schedules the next scroll. A set-item message resyncs the counter from arg1 after a
 * manual swipe. A stop message has no case of its own, so it just clears pending scrolls.
 * setReference must be called before any message arrives, since handleMessage reads the reference
 * unconditionally.
 */
package com.seltevo.component.autoscroll;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.util.Log;

import com.seltevo.component.adapter.LoopPagerAdapter;
import com.seltevo.yixinli.component.AdBannerLayout;

import java.lang.ref.WeakReference;

public class AutoScrollHandler extends Handler {
    public static final int MSG_SCROLL = 1;
    public static final int MSG_STOP = 2;
    public static final int MSG_RESUME = 3;
    public static final int MSG_SET_ITEM = 4;

    /**
     * Weak, so a pending message does not keep the banner alive; once it is collected, messages
     * are ignored.
     */
    private WeakReference<AdBannerLayout> reference;
    /**
     * Delay between automatic page advances, in milliseconds (3000 by default).
     */
    private long delayTime = 3* 1000;
    private int currentItem = 0;
    public void setReference(WeakReference<AdBannerLayout> reference) {
        this.reference = reference;
    }

    public void setCurrentItem(int position) {
        currentItem = position;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        Log.d("com.seltevo.yixinli", "receive message " + message.what);
        AdBannerLayout bannerLayout = reference.get();
        if (bannerLayout != null) {
            if (bannerLayout.viewPager != null) {
                PagerAdapter adapter = bannerLayout.viewPager.getAdapter();
                if (adapter != null) {
                    if (adapter instanceof LoopPagerAdapter) {
                        // With fewer than two real views there is nothing to loop through, so
                        // every message, including stop, returns before touching the queue.
                        if (((LoopPagerAdapter)adapter).getRealCount() < 2) {
                            return;
                        }
                    }
                }
            }

            // Clears any pending scroll first, so at most one is ever queued; a resume arriving
            // while scrolling does not double the pace.
            if (bannerLayout.scrollHandler.hasMessages(1)) {
                bannerLayout.scrollHandler.removeMessages(1);
            }

            switch (message.what) {
                case AutoScrollHandler.MSG_SCROLL:
                    // The counter moves through the adapter's virtual positions, e.g. 5 becomes 6
                    // and the next advance follows 3000 ms later.
                    currentItem++;
                    bannerLayout.viewPager.setCurrentItem(currentItem);
                    bannerLayout.scrollHandler.sendEmptyMessageDelayed(AutoScrollHandler.MSG_SCROLL, delayTime);
                    break;
                case AutoScrollHandler.MSG_RESUME:
                    bannerLayout.scrollHandler.sendEmptyMessageDelayed(AutoScrollHandler.MSG_SCROLL, delayTime);
                    break;
                case AutoScrollHandler.MSG_SET_ITEM:
                    currentItem = message.arg1;
                    break;
            }
        }

    }
}
