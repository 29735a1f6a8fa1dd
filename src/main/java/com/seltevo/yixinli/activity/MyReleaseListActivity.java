/*
 * Shows the user's released articles, questions and answers as three fixed pages in a ViewPager,
 * with a SmartTabLayout strip above it. initPages binds the views, builds one page view per kind
 * in a fixed order and hands the pager to the tab strip, which takes its labels from the adapter's
 * getPageTitle. The handler is created in the constructor, and loadCurrentUser reads the current
 * user after the pages exist.
 */
package com.seltevo.yixinli.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.component.page.PageReleaseAnswer;
import com.seltevo.yixinli.component.page.PageReleaseArticle;
import com.seltevo.yixinli.component.page.PageReleaseQuestion;
import com.seltevo.yixinli.model.User;

import java.util.ArrayList;
import java.util.List;

public class MyReleaseListActivity extends BaseActivity
        implements OnClickListener {

    @Bind(R.id.tabs)
    SmartTabLayout tabs;

    @Bind(R.id.pages)
    ViewPager pages;

    private final int tabArticle = 203;
    private final int tabQuestion = 204;

    User currentUser = null;

    private Handler handler;

    /**
     * The handler is made before onCreate, so it exists as soon as the activity object does.
     */
    public MyReleaseListActivity() {
        this.handler = new MyReleaseListHandler(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_release_list);
        this.initPages();
        this.loadCurrentUser();
    }

    private void initPages() {
        // Views must be bound before the pager or the tabs are used below.
        ButterKnife.bind(this);
        List<View> pageList = new ArrayList<View>();
        PageReleaseArticle articlePage = new PageReleaseArticle(this);
        PageReleaseQuestion questionPage = new PageReleaseQuestion(this);
        PageReleaseAnswer answerPage = new PageReleaseAnswer(this);

        // The add order sets the tab order: articles at 0, questions at 1 and answers at 2,
        // matching the titles array.
        pageList.add(articlePage);
        pageList.add(questionPage);
        pageList.add(answerPage);

        ReleasePagerAdapter pageAdapter = new ReleasePagerAdapter(pageList);
        pages.setAdapter(pageAdapter);

        // Called after setAdapter so the strip can read the page count and the titles from the
        // adapter.
        tabs.setViewPager(pages);
    }

    private void loadCurrentUser() {
        this.currentUser = MyApplication.getInstance().getCurrentUser();
        if (currentUser != null) {

        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    private class ReleasePagerAdapter extends PagerAdapter {

        private List<View> views;

        /**
         * Titles must stay in step with the page list: position 0 is articles, 1 is questions and
         * 2 is answers.
         */
        String[] titles = {"文章", "提问", "回答"};

        public ReleasePagerAdapter (List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views != null ? views.size() : 0;
        }

        /**
         * Removes the view for the position when the pager drops that page.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are keyed by the view itself, as returned by instantiateItem.
            return arg0 == arg1;
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        /**
         * Adds the page's view to the pager and returns that view as the key.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Looked up by position in titles, so the label follows the page order set in
            // initPages.
            return titles[position];
        }
    }
}
