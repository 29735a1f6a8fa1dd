/*
 * A vertical layout with a horizontally scrolling tab row above a ViewPager. addItemViews builds
 * the tabs and the pages together from two parallel lists. A tap on a tab sets the pager's current
 * item. The pager's internal listener then calls selectTab, which recolours every tab and centres
 * the chosen one, and forwards each event to the caller's listener. The style fields are read only
 * when tabs are created, so changing them later affects only the next addItemViews. Scrolling of
 * the tab row itself is reported through TabScrollListener.
 */
package com.seltevo.component;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltevo.component.adapter.ViewListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling strip of title tabs above a ViewPager of views. Tapping a tab shows its page, and
 * paging selects (and scrolls to) its tab. Set the tab styling before addItemViews.
 */
public class SlidingTabView extends LinearLayout {

    /** Hears where the tab strip has been scrolled to. */
    public interface TabScrollListener {
        void onTabScrollToLeft();

        void onTabScrollToRight();

        void onTabScrollBetweenLeftRight();
    }

    private final HorizontalScrollView tabScrollView;
    private final LinearLayout tabLayout;
    private final ViewPager viewPager;
    private final List<TextView> tabs = new ArrayList<TextView>();

    private int tabTextColor = Color.BLACK;
    private int tabSelectColor = Color.BLACK;
    private float tabTextSize;
    private int tabWidth = LayoutParams.WRAP_CONTENT;
    private int tabHeight = LayoutParams.WRAP_CONTENT;
    private int tabBackgroundResource;

    private ViewPager.OnPageChangeListener pageChangeListener;
    private TabScrollListener tabScrollListener;

    public SlidingTabView(Context context) {
        this(context, null);
    }

    public SlidingTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        // An anonymous subclass, so every scroll change can be reported as the left end, the right
        // end or somewhere in between.
        tabScrollView = new HorizontalScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (tabScrollListener == null) {
                    return;
                }
                // The right end is reached when the scroll x plus the viewport width meets the tab
                // row width. Example: a row of 800 and a viewport of 360 at x = 440 gives 800, so
                // the right end is reported. The report goes out on every scroll change, so the
                // same end can be reported many times.
                if (l <= 0) {
                    tabScrollListener.onTabScrollToLeft();
                } else if (l + getWidth() >= tabLayout.getWidth()) {
                    tabScrollListener.onTabScrollToRight();
                } else {
                    tabScrollListener.onTabScrollBetweenLeftRight();
                }
            }
        };
        tabScrollView.setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        // A wrap-content width lets the tab row grow wider than the screen and scroll.
        tabScrollView.addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(tabScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        viewPager = new ViewPager(context);
        // The pager needs an id for its state to be saved and restored. generateViewId gives one
        // that does not clash with the resource ids.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // This internal listener keeps the tabs in sync. The listener set through
        // setOnPageChangeListener receives the same events afterwards, so replacing it never
        // breaks tab selection.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The tab is marked before the event is forwarded, so the caller already sees the
                // new selection.
                selectTab(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setTabTextColor(int color) {
        tabTextColor = color;
    }

    public void setTabSelectColor(int color) {
        tabSelectColor = color;
    }

    /** Size in pixels. */
    public void setTabTextSize(float size) {
        tabTextSize = size;
    }

    public void setTabWidth(int width) {
        tabWidth = width;
    }

    public void setTabHeight(int height) {
        tabHeight = height;
    }

    /** Background of each tab; a selector's selected state marks the current tab. */
    public void setTabBackgroundResource(int resId) {
        tabBackgroundResource = resId;
    }

    /** Background of the whole tab strip. */
    public void setTabLayoutBackgroundResource(int resId) {
        tabScrollView.setBackgroundResource(resId);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only one caller listener is kept; a new call replaces the old one.
        pageChangeListener = listener;
    }

    public void setOnTabScrollToTwoSide(TabScrollListener listener) {
        tabScrollListener = listener;
    }

    /**
     * One tab per title over the page at the same index; the first is selected.
     */
    public void addItemViews(List<String> titles, List<View> views) {
        // Old tabs are cleared and a new adapter is set below, so calling this again replaces the
        // tabs rather than adding to them.
        tabLayout.removeAllViews();
        tabs.clear();
        // Tab i opens page i, so titles and views must match index for index.
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            // The default of 0 keeps the TextView's own text size.
            if (tabTextSize > 0) {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            }
            if (tabBackgroundResource != 0) {
                tab.setBackgroundResource(tabBackgroundResource);
            }
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            // tabLayout is a LinearLayout, so these are LinearLayout params. The WRAP_CONTENT
            // defaults size each tab to its text.
            tabLayout.addView(tab, new LayoutParams(tabWidth, tabHeight));
            tabs.add(tab);
        }
        viewPager.setAdapter(new ViewListPagerAdapter(views));
        // Marks the first tab directly instead of waiting for a page event.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            // setSelected drives a selector background's selected state, so the background follows
            // the same tab as the text colour.
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? tabSelectColor : tabTextColor);
        }
        // Skips scrolling for a position with no tab, such as 0 when there are no titles.
        if (position < tabs.size()) {
            TextView tab = tabs.get(position);
            // Centres the tab by subtracting half the spare width from its left edge. Example: a
            // tab at left 500 with width 100 in a 360 viewport gives 500 − 130 = 370.
            // smoothScrollTo clamps targets that fall outside the scroll range.
            tabScrollView.smoothScrollTo(tab.getLeft() - (tabScrollView.getWidth() - tab.getWidth()) / 2, 0);
        }
    }
}
