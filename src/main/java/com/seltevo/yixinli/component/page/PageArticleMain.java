/*
 * Builds the article section as a sliding tab view with one ArticlePageView per entry of
 * AppConstants.articleCategories, each titled by its category name. Tab colours, text size,
 * height, width and backgrounds come from resources and the display width. Page changes and
 * scrolls toward either end go to listener objects that are given this view.
 */
package com.seltevo.yixinli.component.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.seltevo.component.SlidingTabView;
import com.seltevo.yixinli.AppConstants;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.TopicCategory;

import java.util.ArrayList;
import java.util.List;

public class PageArticleMain extends RelativeLayout {

    private SlidingTabView tabView;
    View scrollHintView;
    public PageArticleMain(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.page_article_main, this, true);
        scrollHintView = findViewById(R.id.tag_cover);
        tabView = (SlidingTabView) findViewById(R.id.pages_view);
        // The ViewPager keeps up to three pages on each side of the current one alive instead of
        // rebuilding them.
        tabView.getViewPager().setOffscreenPageLimit(3);
        final List<View> pageList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < AppConstants.articleCategories.size(); i++) {
            TopicCategory topic = AppConstants.articleCategories.get(i);
            // Pages and titles are built in category order, so list index i, the page's index
            // argument and the tab position line up.
            ArticlePageView page = new ArticlePageView(getContext(), topic, i);
            pageList.add(page);
            titleList.add(topic.name);
        }

        tabView.setTabTextColor(getResources().getColor(R.color.font_color_top_tab));
        tabView.setTabTextSize(getResources().getDimension(R.dimen.font_size_px_32));
        tabView.setTabHeight(getResources().getDimensionPixelSize(R.dimen.top_tab_height));
        // Each tab gets a fifth of the display width; for example, 1080 px gives 216 px tabs.
        tabView.setTabWidth(AppConstants.displayWidth/5);
        tabView.setTabSelectColor(getResources().getColor(R.color.font_color_top_tab_selected));
        tabView.setTabBackgroundResource(R.drawable.tab_bg);
        tabView.setTabLayoutBackgroundResource(R.drawable.shape_bg_1_new);
        tabView.addItemViews(titleList, pageList);

        tabView.setOnPageChangeListener(new ArticleCategoryPageListener(this));
        tabView.setOnTabScrollToTwoSide(new ArticleTabScrollListener(this));
    }

}
