/*
 * Shows the current user's collected articles in a pull-to-refresh list, loaded ten at a time
 * through appService.getCollections with the type "article". No request is sent when the
 * application has no current user, so the list then stays empty. Both refresh and load-more go
 * through loadCollections, whose offset is the current list size, and stopRefresh ends whichever
 * indicator is running. A tap on the title bar goes to handleBackPress, and onBackConfirmed
 * scrolls the list back to the top.
 */
package com.seltevo.yixinli.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevo.component.XListView;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.UserArticleAdapter;
import com.seltevo.yixinli.model.Article;
import com.seltevo.yixinli.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 我收藏的文章
 */
public class CollectionListActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * UI相关
	 */
	private ImageView backButton = null;
	
	private View titleBar = null;
	private TextView titleText = null;
	
	XListView collectionListView = null;
	/**
	 * The adapter renders this list, and its size is the offset for load-more.
	 */
	List<Article> collections = new ArrayList<Article>();
	UserArticleAdapter collectionAdapter = null;
	
	/**
	 * 消息类型
	 */
	private final int msgRefresh = 203;
	private final int msgLoadMore = 204;
	
	/**
	 * Set once in initData from MyApplication, and its id is the owner of the collections
	 * requested.
	 */
	User user = null;
	
	/**
	 * 空白布局
	 */
	View blankLayout = null;
	private TextView blankTitle = null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_list);
        
        initViews();
        
        initData();
    }
	
	private void initViews() {
		titleBar = findViewById(R.id.title);
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.title_text);
		// 标题
		titleText.setText(getResources().getString(R.string.collection_title));
		
		collectionListView = (XListView) findViewById(R.id.collection_list);
		collectionAdapter = new UserArticleAdapter(this, collections);
		collectionListView.setAdapter(collectionAdapter);
		collectionListView.setPullRefreshEnable(true);
		collectionListView.setPullLoadEnable(true);
		// 刷新监听器
		collectionListView.setScrollbarFadingEnabled(true);
		// The listener is given this activity so that it can call loadCollections and stopRefresh.
		collectionListView.setXListViewListener(new CollectionListRefreshListener(this));
		
		// 空白布局
		blankLayout = findViewById(R.id.blank_layout);
		blankTitle = (TextView) findViewById(R.id.blank_title);
		blankTitle.setText(getResources().getString(R.string.blank_collection));
		
		backButton.setOnClickListener(this);
		collectionListView.setOnItemClickListener(itemClickListener);
		titleBar.setOnClickListener(this);
	}
	
	private void initData() {
		// 获取用户
		MyApplication app = (MyApplication) getApplication();
		user = app.getCurrentUser();
		
		// 拉取网络数据
		if (user != null) {
			loadCollections(true, user.id);
		}
	}
	
	/**
	 * 数据请求
	 */
	final void loadCollections(boolean refresh, String userId) {
		int offset = 0;
		if (!refresh) {
			// A refresh asks for offset 0, while load-more with 30 items already loaded asks for
			// offset 30 and count 10.
			offset = collections.size();
		}
		String token = AppHelper.getToken();
		appService.getCollections(userId, "article", token, offset, 10, new CollectionListResponseHandler(this, refresh));
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new CollectionItemClickListener(this);
	
	Handler handler = new CollectionListMessageHandler(this);
	
	/**
	 * Ends both the load-more and the pull-refresh indicators, since either kind of request may
	 * have just finished.
	 */
	protected void stopRefresh() {
		collectionListView.stopLoadMore();
		collectionListView.stopRefresh();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back: {
			onBackPressed();
			break;
		}
		// A tap on the title bar goes through handleBackPress rather than onBackPressed.
		case R.id.title: {
			handleBackPress();
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * 列表回到顶部
	 */
	@Override
	protected void onBackConfirmed() {
		if (collectionListView != null) {
			collectionListView.smoothScrollToPosition(0);
		}
	}
}
