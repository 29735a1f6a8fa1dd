/*
 * Home page view that inflates page_home, binds one XListView to a PageViewAdapter built over four
 * lists the layout keeps, and loads data as soon as it is constructed. Pulling the list down posts
 * message 204 to a HomeHandler through HomeListListener. The request for the user's home entities
 * reports to a HomeDataHandler.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.seltevo.component.XListView;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.model.TopicCategory;

import java.util.ArrayList;
import java.util.List;

public class HomePageLayout extends RelativeLayout {
    com.seltevo.yixinli.adapter.PageViewAdapter adapter;
    Handler handler;
    private TopicCategory userInfo;
    private final int refreshWhat = 204;
    private XListView listView = null;
    private YixinliApi dataManager;
    List<com.seltevo.yixinli.model.QuestionSummary> categoryList;
    List<com.seltevo.yixinli.model.Article> topicList;
    List<com.seltevo.yixinli.model.HomeBanner> expertList;
    List<com.seltevo.yixinli.model.TestSummary> itemList;

    /**
     * The lists and handler must exist before initView passes the lists to the adapter.
     * refreshData runs last because it needs dataManager and userInfo.
     */
    public HomePageLayout(Context context, TopicCategory userInfo) {
        super(context);
        this.adapter = null;
        this.expertList = new ArrayList();
        this.topicList = new ArrayList();
        this.categoryList = new ArrayList();
        this.itemList = new ArrayList();
        this.dataManager = YixinliApi.getInstance();
        this.handler = new HomeHandler(this);
        this.userInfo = userInfo;
        initView();
        refreshData();
    }

    private void initView() {
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.page_home, this, true);
        this.listView = (XListView) findViewById(R.id.list_view);
        this.adapter = new com.seltevo.yixinli.adapter.PageViewAdapter((Activity) getContext(), this.expertList, this.topicList, this.categoryList, this.itemList);
        this.listView.setAdapter(this.adapter);
        this.listView.setPullRefreshEnable(true);
        this.listView.setPullLoadEnable(false);
        this.listView.setScrollbarFadingEnabled(true);
        this.listView.setXListViewListener(new HomeListListener(this));
    }

    public void refreshData() {
        // userInfo.id is read directly, so the constructor's userInfo argument must not be null.
        this.dataManager.getHomeEntityList(this.userInfo.id, new HomeDataHandler(this));
    }

    final void stopListRefresh() {
        this.listView.stopRefresh();
    }
}
