/*
 * Shows the user's articles in a list that supports pull-down refresh and pull-up load-more,
 * loaded 10 at a time. Views are wired before the first request. articleList is both the adapter's
 * data and the source of the paging offset. The request is keyed by the session token from
 * AppHelper. A tap on the title bar goes through handleBackPress, and onBackConfirmed scrolls the
 * list to the top.
 */
package com.seltevo.yixinli.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevo.component.XListView;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.MixedFeedAdapter;
import com.seltevo.yixinli.model.Article;
import com.seltevo.yixinli.model.User;

import java.util.ArrayList;
import java.util.List;

public class MyArticleListActivity extends BaseActivity implements View.OnClickListener 
{
	private ImageView backButton = null;
	private View titleBar = null;
	private TextView titleText = null;
	
	XListView listView = null;
	
	private final int requestCode = 203;
	private final int detailRequestCode = 204;
	
	List<Article> articleList = new ArrayList<Article>();
	MixedFeedAdapter articleAdapter = null;
	
	User user = null;
	
	View blankLayout = null;
	private TextView blankTitle = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_article_list);
		initViews();
		loadUser();
	}
	
	private void initViews()
	{
		titleBar = findViewById(R.id.title);
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("我的文章");
		
		listView = (XListView) findViewById(R.id.list_view);
		// articleList is handed to the adapter here and is also the list whose size sets the next
		// offset.
		articleAdapter = new MixedFeedAdapter(this, articleList, null);
		listView.setAdapter(articleAdapter);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setScrollbarFadingEnabled(true);
		listView.setXListViewListener(new MyArticleListListener(this));
		
		blankLayout = findViewById(R.id.blank_layout);
		blankTitle = (TextView) findViewById(R.id.blank_title);
		
		setBlankText();
		
		backButton.setOnClickListener(this);
		titleBar.setOnClickListener(this);
	}
	
	private void loadUser()
	{
		user = MyApplication.getInstance().getCurrentUser();
		// No request is made without a current user, so the list stays empty.
		if(user!=null)
		{
			loadArticles(true, user.id);
		}
	}
	
	Handler handler = new MyArticleListHandler(this);
	
	/**
	 * The offset is 0 on refresh, or else the article count already held; for example, 10 loaded
	 * articles make the next page start at 10. The server call gets the token, not userId.
	 */
	final void loadArticles(boolean refresh, String userId)
	{
		int pos = articleList.size();
		if(refresh) pos = 0;
		String token = AppHelper.getToken();
		appService.getArticleList(token, pos, 10, new MyArticleListResponseHandler(this, refresh));
	}
	
	/**
	 * Ends both pull indicators, since the finished request may have come from either gesture.
	 */
	protected void stopLoading()
	{
		listView.stopLoadMore();
		listView.stopRefresh();
	}
	
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.title:
			handleBackPress();
			break;
		}
	}
	
	private void setBlankText()
	{
		blankTitle.setText(this.getResources().getString(R.string.blank_my_article));
	}
	
	@Override
	protected void onBackConfirmed()
	{
		listView.smoothScrollToPosition(0);
	}
}
