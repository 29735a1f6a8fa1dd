/*
 * Switches the site detail screen between its top header and its second back button as the list
 * scrolls. The header shows once the list has moved past its first rows and hides when the top row
 * is in view again. In every branch the back button takes the opposite state. Scroll state changes
 * are received but not acted on.
 */
package com.seltevo.yixinli.activity;

import android.view.View;
import android.widget.AbsListView;

import com.seltevo.yixinli.R;

class SiteDetailsScrollListener implements AbsListView.OnScrollListener {
    final SiteDetailsActivity siteDetailsActivity;

    SiteDetailsScrollListener(SiteDetailsActivity siteDetailsActivity) {
        this.siteDetailsActivity = siteDetailsActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        switch (i) {
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem == 1 && view.getChildCount() > 1) {
            // The threshold is the title bar height plus px_80. If these add up to 200 px, a
            // second child whose top is at 150 px shows the header, and one at 250 px hides it.
            int siteInfoHeiht = siteDetailsActivity.getResources().getDimensionPixelSize(R.dimen.title_height) +siteDetailsActivity.getResources().getDimensionPixelSize(R.dimen.px_80);
            if (view.getChildAt(1).getTop() <= siteInfoHeiht) {
                siteDetailsActivity.header.setVisibility(View.VISIBLE);
                siteDetailsActivity.btnBackTwo.setVisibility(View.GONE);
            } else {
                siteDetailsActivity.header.setVisibility(View.GONE);
                siteDetailsActivity.btnBackTwo.setVisibility(View.VISIBLE);
            }
        }
        if (firstVisibleItem == 0) {
            siteDetailsActivity.header.setVisibility(View.GONE);
            siteDetailsActivity.btnBackTwo.setVisibility(View.VISIBLE);
        }
        if (firstVisibleItem > 1) {
            siteDetailsActivity.header.setVisibility(View.VISIBLE);
            siteDetailsActivity.btnBackTwo.setVisibility(View.GONE);
        }
    }
}
