/*
 * Toggles PageArticleMain's scrollHintView as its SlidingTabView scrolls: hidden once the tabs
 * reach the right end, shown while between the ends, and left as it was at the left end.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;

import com.seltevo.component.SlidingTabView;

class ArticleTabScrollListener implements SlidingTabView.TabScrollListener {
    
    final PageArticleMain page;
    
    ArticleTabScrollListener(PageArticleMain page) {
        this.page = page;
    }

    @Override
    public void onTabScrollToLeft() {

    }

    @Override
    public void onTabScrollToRight() {
        page.scrollHintView.setVisibility(View.GONE);
    }

    @Override
    public void onTabScrollBetweenLeftRight() {
        page.scrollHintView.setVisibility(View.VISIBLE);
    }
}
