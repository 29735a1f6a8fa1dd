/*
 * Shows the current user's system notices in a pull-to-refresh XListView. onCreate builds the
 * views, binds an ItemCardAdapter to the same messages list that the paging offset is read from,
 * and then starts a first refresh load. Each load asks YixinliApi for ten notices of type "system"
 * and passes a SystemMessageListResponseHandler that carries this activity and the refresh flag.
 */
package com.seltevo.yixinli.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.seltevo.component.XListView;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.ItemCardAdapter;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.model.ActivityNotice;

import java.util.ArrayList;
import java.util.List;

public class MySystemMessageListActivity extends FragmentActivity implements OnClickListener{
	 XListView listView = null;
	 View blankLayout = null;
	 private TextView blankTitle = null;
	 private final int refreshCode = 203;
	 private final int loadMoreCode = 204;
	 List<ActivityNotice> messages  = new ArrayList<ActivityNotice>();
	 ItemCardAdapter messageAdapter = null;
	 private YixinliApi noticeManager = YixinliApi.getInstance();
	 Handler handler = new MySystemMessageHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_system_message_list);
		
		initViews();
		loadMessages(true);
	}
	
	private void initViews()
	{
		blankLayout =findViewById(R.id.blank_layout);
		blankTitle = (TextView)findViewById(R.id.blank_title);
		
		listView = (XListView)findViewById(R.id.message_list);
		// The adapter wraps the messages list itself, so its size is also what loadMessages uses
		// as the next offset.
		messageAdapter = new ItemCardAdapter(this, messages);
		listView.setAdapter(messageAdapter);
		//设置下拉刷新
		listView.setPullRefreshEnable(true);
		// Only pull-down refresh is enabled here; the pull-up load-more footer is off.
		listView.setPullLoadEnable(false);
		listView.setScrollbarFadingEnabled(true);
		//设置XListViewListener监听器，这里就是监听上拉、下拉的操作
		listView.setXListViewListener(new MySystemMessageRefreshListener(this));
	}
	 

	@Override
	public void onClick(View v) {
		
	}
	/*动态加载消息列表*/
	final void loadMessages(boolean refresh)
	{
		// A refresh always restarts at offset 0; otherwise the offset is the count already held,
		// e.g. with 20 notices the next request asks for offset 20, count 10.
		int offset = 0;
		if(!refresh)
		{
			offset = messages.size();
		}
		
		String token = AppHelper.getToken();
		// The refresh flag travels with the handler built for this one request.
		noticeManager.getMyNoticeList(token, "system", offset, 10, new SystemMessageListResponseHandler(MySystemMessageListActivity.this,refresh));
	}
	/*显示没用消息内容*/
	final void showBlankTitle()
	{	
		blankTitle.setText(R.string.my_message_blank_title);
	}
	/*停止加载*/
	final void stopListLoading()
	{
		// Ends both indicators, whichever kind of load was running.
		listView.stopLoadMore();
		listView.stopRefresh();
	}
}
