/*
 * Lists the logged-in user's collected articles in a pull-to-refresh list backed by dataList.
 * Construction inflates and binds the layout, wires a UserArticleAdapter over dataList, then loads
 * the first page only when a user is present. Each load calls api.getCollections with the
 * "article" type and an ArticleListCallback that receives this page and the refresh flag.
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
import com.seltevo.yixinli.adapter.UserArticleAdapter;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.model.Article;
import com.seltevo.yixinli.model.User;

import java.util.ArrayList;
import java.util.List;

public class PageCollectionArticle extends RelativeLayout {

    @Bind(R.id.list_view)
    XListView listView = null;
    @Bind(R.id.blank_title)
    TextView blankitle = null;

    @Bind(R.id.blank_layout)
    View blankLayout;

    private final int requestCodeOne = 204;
    private final int requestCodeTwo = 205;

    /**
     * This is the same list instance given to the adapter, and its size is the offset for the next
     * non-refresh load.
     */
    List<Article> dataList = new ArrayList<>();
    private YixinliApi api = YixinliApi.getInstance();

    UserArticleAdapter adapter = null;
    User user = null;

    Handler handler = new ArticlePageHandler(this);
    // ================================================================
    //
    //   Initialize methods
    //
    // ================================================================

    public PageCollectionArticle(Context context) {
        super(context);
        initViews();
        initData();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.page_my_collection_article_list, this, true);
        ButterKnife.bind(this);
        blankitle.setText("暂无收藏文章");
        adapter = new UserArticleAdapter((Activity) getContext(), dataList);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setScrollbarFadingEnabled(true);
        listView.setXListViewListener(new CollectionListListener(this));
        // A blank view at least px_30 high is added as a list header, giving a coloured gap above
        // the first item.
        View mFooterView = new View(getContext());
        mFooterView.setBackgroundColor(getResources().getColor(R.color.bg_1_new));
        mFooterView.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.px_30));
        listView.addHeaderView(mFooterView);
    }

    private void initData(){
        user = MyApplication.getInstance().getUser_2();
        if(user!=null){
            loadCollections(true, user.id);
        }
    }


    // ================================================================
    //
    //   Operation methods
    //
    // ================================================================
    final void loadCollections(boolean refresh, String user) {
        int offset = refresh ? 0 : dataList.size();
        String token = AppHelper.getToken();
        api.getCollections(user, "article", token,  offset, 10,
                new ArticleListCallback(this, refresh));
    }

    /**
     * Ends both the refresh and the load-more indicators, so whichever one is active stops.
     */
    final void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }


}
