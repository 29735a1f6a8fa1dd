/*
 * Shows the signed-in user's answers in a list that supports pull-down refresh and pull-up
 * load-more. onCreate wires the views before loadUser, so the list and its adapter exist before
 * the first request goes out. answerList backs the adapter, and its size is the offset for the
 * next page. The pull listener, the response handler and the Handler are each built with a
 * reference to this activity.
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
import com.seltevo.yixinli.model.QuestionNote;
import com.seltevo.yixinli.model.User;

import java.util.ArrayList;
import java.util.List;

public class MyAnswerListActivity extends BaseActivity implements View.OnClickListener 
{
	private ImageView backButton = null;
	private View titleBar = null;
	private TextView titleText = null;
	
	XListView listView = null;
	
	private final int requestCode = 203;
	private final int detailRequestCode = 204;
	
	List<QuestionNote> answerList = new ArrayList<QuestionNote>();
	MixedFeedAdapter answerAdapter = null;
	
	User user = null;
	
	private View blankLayout = null;
	private TextView blankTitle = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_answer_list);
		initViews();
		loadUser();
	}
	
	private void initViews()
	{
		titleBar = findViewById(R.id.title);
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("我的回答");
		
		listView = (XListView) findViewById(R.id.list_view);
		// The adapter is built over answerList, the same list whose size loadAnswers reads to page
		// through the results.
		answerAdapter = new MixedFeedAdapter(this, answerList, null);
		listView.setAdapter(answerAdapter);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setScrollbarFadingEnabled(true);
		listView.setXListViewListener(new MyAnswerListListener(this));
		
		blankLayout = findViewById(R.id.blank_layout);
		blankTitle = (TextView) findViewById(R.id.blank_title);
		
		setBlankText();
		
		backButton.setOnClickListener(this);
		titleBar.setOnClickListener(this);
	}
	
	private void loadUser()
	{
		user = MyApplication.getInstance().getCurrentUser();
		// With no signed-in user, no request is sent and the list stays empty.
		if(user!=null)
		{
			loadAnswers(true, user.id);
		}
	}
	
	Handler handler = new MyAnswerListHandler(this);
	
	/**
	 * A refresh requests from offset 0; otherwise the offset is the number of answers already
	 * held, so with 20 loaded a load-more asks for 10 items starting at 20. The refresh flag
	 * travels with the request to the response handler.
	 */
	final void loadAnswers(boolean refresh, String userId)
	{
		String token = AppHelper.getToken();
		int pos = answerList.size();
		if(refresh) pos = 0;
		appService.getUserAnswerList(userId, pos, 10, new MyAnswerListResponseHandler(this, refresh));
	}
	
	/**
	 * Both indicators are stopped because either a pull-down refresh or a pull-up load may have
	 * started the request that just finished.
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
		}
	}
	
	private void setBlankText()
	{
		blankTitle.setText(this.getResources().getString(R.string.blank_my_article));
	}
	
	/**
	 * Smoothly scrolls the list back to its first item.
	 */
	@Override
	protected void onBackConfirmed()
	{
		listView.smoothScrollToPosition(0);
	}
}
