/*
 * A pull-to-refresh list of articles shown through a MixedFeedAdapter. Construction inflates the
 * layout, binds views, sets the empty-state text, the adapter, the refresh listener and a spacer
 * header, then loads the first page when a user is logged in. loadArticles fetches ten articles
 * with the current token from an offset and hands the reply to a ReleaseArticleListHandler, along
 * with whether it was a refresh. stopRefreshing ends both list indicators.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.seltevo.component.XListView;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.MixedFeedAdapter;
import com.seltevo.yixinli.api.ApiClient;
import com.seltevo.yixinli.model.Article;
import com.seltevo.yixinli.model.User;

import java.util.ArrayList;
import java.util.List;

public class PageReleaseArticle extends RelativeLayout {

    @Bind(R.id.list_view)
    XListView listView = null;
    @Bind(R.id.blank_title)
    TextView blankitle = null;
    @Bind(R.id.blank_layout)
    View blankLayout;

    private final int refreshWhat = 204;

    private final int loadMoreWhat = 205;
    /**
     * Backing list given to the adapter; its size sets the offset for loading more.
     */
    List<Article> articles = new ArrayList<>();
    private ApiClient dataService = ApiClient.getInstance();
    MixedFeedAdapter adapter = null;

    User user = null;

    public PageReleaseArticle(Context context) {
        super(context);
        initView();
        initData();
    }


    private void initView() {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.page_my_release_article_list, this, true);
        ButterKnife.bind(this);
        blankitle.setText("你还没发表过文章");
        // The context is cast to Activity, so the page must be created with an Activity context.
        adapter = new MixedFeedAdapter((Activity) getContext(), articles, null);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setScrollbarFadingEnabled(true);
        listView.setXListViewListener(new ReleaseArticleRefreshListener(this));

        // A px_30-high header in bg_1_new colour spaces the first article away from the top.
        View header = new View(getContext());
        header.setBackgroundColor(getResources().getColor(R.color.bg_1_new));
        header.setMinimumHeight((int) getResources().getDimensionPixelOffset(R.dimen.px_30));
        listView.addHeaderView(header);
    }


    private void initData() {
        user = MyApplication.getInstance().getCurrentUser();
        // Without a current user, no request is made and the list stays empty.
        if (user != null)
            loadArticles(true, user.id);
    }

    final void loadArticles(boolean refresh, String userId) {
        int offset;
        // A refresh asks from offset 0; a load-more asks from the count already held, so with 10
        // articles loaded the request starts at 10.
        if (refresh) {
            offset = 0;
        } else {
            offset = articles.size();
        }
        String token = AppHelper.getToken();

        // userId is not passed here; the request carries the token, offset and a page size of 10.
        dataService.getArticleList(token, offset, 10,
                new ReleaseArticleListHandler(this, refresh));
    }

    final void stopRefreshing() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }


    /**
     * Created before the constructor body runs, like every field initializer, so it exists before
     * any load starts.
     */
    Handler handler = new ReleaseArticleHandler(this);
}
