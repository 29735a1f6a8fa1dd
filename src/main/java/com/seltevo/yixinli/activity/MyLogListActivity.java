/*
 * Shows the current user's own articles in a pull-to-refresh XListView backed by the articles list
 * and a MixedFeedAdapter. On create it fetches the first page for the user from MyApplication, and
 * MyLogListRefreshListener drives further refreshes and pages through loadArticles. Each request
 * goes to ApiClient.getUserLogList with a MyLogListLoadHandler that knows whether it was a
 * refresh, and stopLoading resets both list indicators. Tapping the title bar goes through the
 * base class's handleBackPress, and onBackConfirmed scrolls the list to the top.
 */
package com.seltevo.yixinli.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevo.component.XListView;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.adapter.MixedFeedAdapter;
import com.seltevo.yixinli.model.ContentSummary;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class MyLogListActivity extends BaseActivity
        implements OnClickListener {
    private ImageView btnBack = null;
    private View titleLayout = null;
    private TextView titleText = null;
    XListView listView = null;

    /**
     * List shared with the adapter; its size is the offset for the next page.
     */
    List<ContentSummary> articles = new ArrayList<ContentSummary>();
    MixedFeedAdapter articleAdapter = null;

    private final int stateRefresh = 203;
    private final int stateLoadMore = 204;

    User currentUser = null;

    View blankLayout = null;
    private TextView blankTitle = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_log_list);

        this.initViews();
        this.loadCurrentUserArticles();
    }

    private void initViews() {
        titleLayout = this.findViewById(R.id.title);
        btnBack = (ImageView) this.findViewById(R.id.btn_back);
        titleText = (TextView) this.findViewById(R.id.title_text);
        titleText.setText("我的文章");

        listView = (XListView) this.findViewById(R.id.list_view);
        // The adapter is given the same list instance that loadArticles measures for paging.
        this.articleAdapter = new MixedFeedAdapter(this, this.articles, null);
        listView.setAdapter(articleAdapter);

        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setScrollbarFadingEnabled(true);
        listView.setXListViewListener(new MyLogListRefreshListener(this));

        blankLayout = findViewById(R.id.blank_layout);
        blankTitle = (TextView) findViewById(R.id.blank_title);
        // Sets the empty-state message up front, before any data arrives.
        this.showBlankText();

        btnBack.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
    }

    private void loadCurrentUserArticles() {
        this.currentUser = MyApplication.getInstance().getCurrentUser();
        // With no current user nothing is requested and the list stays empty.
        if (this.currentUser != null) {
        	loadArticles(true, currentUser.id);
        }
    }

    /**
     * A refresh always asks from offset 0, and load-more asks from the count already held. For
     * example, with 20 articles loaded the request uses offset 20 and limit 10, so it covers items
     * 20 to 29.
     */
    final void loadArticles(final boolean isRefresh, String userId ) {
        String tokenString = AppHelper.getToken();
        int offset = 0;
        int size = articles.size();

        if (isRefresh) {
            offset = 0;
        } else {
            offset = size;
        }

        int limit = 10;
        // loading data
        ApiClient.getUserLogList(userId, offset, limit, new MyLogListLoadHandler(this, isRefresh));
    }

    /**
     * Ends both the pull-down and the pull-up indicators, whichever one started the request.
     */
    protected void stopLoading() {
        listView.stopLoadMore();
        listView.stopRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.title:
            	// A tap on the title bar is handled by the base class's handleBackPress rather
            	// than leaving directly.
            	this.handleBackPress();
            	break;
            default:
                break;
        }
    }

    private void showBlankText() {
        this.blankTitle.setText(this.getResources().getString(R.string.blank_my_article));
    }

    /**
     * Handler bound to this activity; its message handling lives in MyLogListHandler.
     */
    Handler handler = new MyLogListHandler(this);

    @Override
    protected void onBackConfirmed() {
       // Scrolls the list back to its first item.
       this.listView.smoothScrollToPosition(0);
    }

}
