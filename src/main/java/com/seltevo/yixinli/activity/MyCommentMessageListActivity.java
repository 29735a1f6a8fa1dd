/*
 * Shows the user's comment notices in a pull-down refresh list, loaded through the ApiClient
 * singleton with the notice type "comment". Load-more is disabled, so requests start from offset
 * 0: one on create and one on each pull-down. commentList backs ItemCardAdapter. The refresh
 * listener, the Handler and the load handler are each given a reference to this activity.
 */
package com.seltevo.yixinli.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.seltevo.component.XListView;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.ItemCardAdapter;
import com.seltevo.yixinli.api.ApiClient;
import com.seltevo.yixinli.model.ActivityNotice;

import java.util.ArrayList;
import java.util.List;

public class MyCommentMessageListActivity extends FragmentActivity implements View.OnClickListener
{
	XListView listView = null;
	View blankLayout = null;
	private TextView blankTitle = null;
	
	private final int requestCode = 203;
	private final int detailRequestCode = 204;
	List<ActivityNotice> commentList = new ArrayList<ActivityNotice>();
	ItemCardAdapter commentAdapter = null;
	private ApiClient noticeManager = ApiClient.getInstance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_comment_message_list);
		initViews();
		loadComments(true);
	}
	
	private void initViews()
	{
		blankLayout = findViewById(R.id.blank_layout);
		blankTitle = (TextView) findViewById(R.id.blank_title);
	
		listView = (XListView) findViewById(R.id.message_list);
		commentAdapter = new ItemCardAdapter(this, commentList);
		listView.setAdapter(commentAdapter);
		listView.setPullRefreshEnable(true);
		// Turning off pull-up loading means the listener only fires refreshes.
		listView.setPullLoadEnable(false);
		listView.setScrollbarFadingEnabled(true);
		listView.setXListViewListener(new MyCommentMessageRefreshListener(this));
	}

	Handler handler = new MyCommentMessageListHandler(this);
	
	@Override
	public void onClick(View v) 
	{
	}
	
	/**
	 * Refresh requests start at offset 0, and other calls start at the current count, for example
	 * 10 after one full page. Each request asks for at most 10 notices of type "comment".
	 */
	final void loadComments(boolean refresh)
	{
		int pos = commentList.size();
		if(refresh) pos = 0;
		String token = AppHelper.getToken();
		noticeManager.getMyNoticeList(token, "comment", pos, 10, new MyCommentMessageLoadHandler(this, refresh));
	}
	
	final void setBlankText()
	{
		// Uses the message-specific string resource for the empty state.
		blankTitle.setText(R.string.my_message_blank_title);
	}
	
	/**
	 * Stops both indicators so whichever gesture started the request is cleared.
	 */
	final void stopLoading()
	{
		listView.stopLoadMore();
		listView.stopRefresh();
	}
}
