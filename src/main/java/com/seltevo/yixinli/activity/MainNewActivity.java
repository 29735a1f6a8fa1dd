package com.seltevo.yixinli.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.umeng.message.PushAgent;
import com.seltevo.util.CacheUtil;
import com.seltevo.util.ImConnector;
import com.seltevo.util.ImageFileUtils;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppConstants;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.component.page.HomeView;
import com.seltevo.yixinli.component.page.PageExpert;
import com.seltevo.yixinli.component.page.PageMine;
import com.seltevo.yixinli.model.TopicCategory;
import com.seltevo.yixinli.model.UnreadCounts;
import com.seltevo.yixinli.model.User;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.model.Conversation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainNewActivity extends BaseActivity implements View.OnClickListener
{
	HomeView pageHome = null;
	private View pageArticle = null;
	View pageQa = null;
	private View pageExpert = null;
	private View pageMine = null;
	
	private View tabHome = null;
	private View tabArticle = null;
	private View tabQa = null;
	private View tabExpert = null;
	private View tabMine = null;
	
	private View redPointTab = null;
	
	View homeCover;
	View topicCover;
	View mineCover;

	com.umeng.fb.FeedbackAgent feedback = null;

	int backPressCount2 = 0;
	
	private BroadcastReceiver actionReceiver = new MainActionReceiver(this);

	public static void start(Activity activity)
	{
		activity.startActivity(new Intent(activity, MainNewActivity.class));
	}
	
	UnreadCounts noticeInfo = null;
	
	private int unreadCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		PushAgent.getInstance(this).enable();
		// 更新用户的别名
		AppHelper.addUmengAlias(((MyApplication)getApplication()).getCurrentUser(), this);
		AppHelper.setDisturbTime(this);

		//umeng自动更新
		com.umeng.update.UmengUpdateAgent.setDefault();
		com.umeng.update.UmengUpdateAgent.update(this);
		//imStartup
		new ImConnector().connectIMServer();
		AppHelper.setNeedRefrechUser(true);
		super.onCreate(savedInstanceState);
		
		preInit();
		
		initFeedback();
		
		registerReceivers();
		
		initCommon();
		
		initRongIM();
		
		setContentView(R.layout.activity_main_new);
		
		initViews();
		
		loadCategories();
		
		registerUnreadListener();
	}
	
	private void loadCategories()
	{
		String cacheNode = "cache_page_article_tag";
		String cacheCategoryContent = CacheUtil.get(cacheNode);
		if(cacheCategoryContent.isEmpty())
		{
			fetchCategoryList();
		}
		else
		{
			if(AppConstants.articleCategories.size()==0)
			{
				try {
					parseCategories(new JSONObject(cacheCategoryContent), false);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if(!CacheUtil.checkCache(cacheNode, 60 * 60 * 1000)) fetchCategoryList();
		}
	}
	
	private void fetchCategoryList()
	{
		appService.getCategoryList(new MainDataResponseHandler(this));
	}
	
	final void loadCategoriesFromAssets()
	{
		String content = ImageFileUtils.readAssetsFile(this, "categorys.json");
		try
		{
			this.parseCategories(new JSONObject(content), false);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	void parseCategories(JSONObject obj, boolean cache) throws JSONException
	{
		int ret = (Integer)obj.getInt("code");
		if(ret==0)
		{
			AppConstants.articleCategories.clear();
			String cacheNode = "cache_page_article_tag";
			if(cache) CacheUtil.set(cacheNode, obj.toString());
			
			if(obj.has("data"))
			{
				JSONArray array = obj.getJSONArray("data");
				if(array!=null)
				{
					int size = array.length();
					for (int i=0; i<size; i++) 
					{
						TopicCategory cat = JSON.parseObject(array.getString(i), TopicCategory.class);
						AppConstants.articleCategories.add(cat);
					}
				}
			}
		}
		
		setContentView(R.layout.activity_main_new);
		initViews();
	}
	
	final void initViews()
	{
		pageHome = (HomeView) findViewById(R.id.page_home);
		pageArticle = findViewById(R.id.page_article);
		pageQa = findViewById(R.id.page_qa);
		pageExpert = findViewById(R.id.page_expert);
		pageMine = findViewById(R.id.page_mine);
		
		tabHome = findViewById(R.id.tab_home);
		tabArticle = findViewById(R.id.tab_article);
		tabQa = findViewById(R.id.tab_qa);
		tabExpert = findViewById(R.id.tab_expert);
		tabMine = findViewById(R.id.tab_mine);
		
		redPointTab = findViewById(R.id.red_point_tab);
		
		this.tabHome.setOnClickListener(this);
		tabArticle.setOnClickListener(this);
		tabQa.setOnClickListener(this);
		tabExpert.setOnClickListener(this);
		tabMine.setOnClickListener(this);
		
		this.homeCover = findViewById(R.id.home_cover);
		homeCover.setOnClickListener(this);
		
		this.topicCover = findViewById(R.id.topic_cover);
		topicCover.setOnClickListener(this);
		
		this.mineCover = findViewById(R.id.mine_cover);
		mineCover.setOnClickListener(this);

		tabHome.performClick();
	}
	
	private void registerReceivers()
	{
		registerReceiver(actionReceiver, new IntentFilter("com.seltevo.yixinli.POST_QUESTION"));	// 广播消息
		registerReceiver(actionReceiver, new IntentFilter("com.seltevo.yixinli.TAB_EXPERT_TEACHER"));	// 广播消息
		registerPlayerReceiver();
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId()) 
		{
		case R.id.tab_home:
			if(AppHelper.getHomeCoverFlag())
			{
				this.homeCover.setVisibility(View.GONE);
			}
			else
			{
				this.homeCover.setVisibility(View.VISIBLE);
			}
			tabOnClick(0);
			break;
		case R.id.tab_qa:
			tabOnClick(2);
			break;
		case R.id.tab_article:
			tabOnClick(1);
			break;
		case R.id.tab_expert:
			if(AppHelper.getTopicCoverFlag())
			{
				this.topicCover.setVisibility(View.GONE);
			}
			else
			{
				this.topicCover.setVisibility(View.VISIBLE);
			}
			tabOnClick(3);
			break;
		case R.id.tab_mine:
			if(AppHelper.getMineCoverFlag())
			{
				this.mineCover.setVisibility(View.GONE);
			}
			else
			{
				this.mineCover.setVisibility(View.VISIBLE);
			}
			tabOnClick(4);
			break;
		case R.id.home_cover:
			AppHelper.setHomeCoverFlag(true);
			this.homeCover.setVisibility(View.GONE);
			break;
		case R.id.topic_cover:
			AppHelper.setTopicCoverFlag(true);
			this.topicCover.setVisibility(View.GONE);
			break;
		case R.id.mine_cover:
			AppHelper.setMineCoverFlag(true);
			this.mineCover.setVisibility(View.GONE);
			break;
		}
	}
	public void tabOnClick(int tabIndex) 
	{
		this.tabHome.setSelected(false);
		this.tabArticle.setSelected(false);
		this.tabQa.setSelected(false);
		this.tabExpert.setSelected(false);
		this.tabMine.setSelected(false);
		
		this.pageHome.setVisibility(View.GONE);
		this.pageArticle.setVisibility(View.GONE);
		this.pageQa.setVisibility(View.GONE);
		this.pageExpert.setVisibility(View.GONE);
		this.pageMine.setVisibility(View.GONE);
		
		if(tabIndex==0)
		{
			tabHome.setSelected(true);
			this.pageHome.setVisibility(View.VISIBLE);
		}
		else if(tabIndex==1)
		{
			tabArticle.setSelected(true);
			this.pageArticle.setVisibility(View.VISIBLE);
		}
		else if(tabIndex==2)
		{
			tabQa.setSelected(true);
			this.pageQa.setVisibility(View.VISIBLE);
		}
		else if(tabIndex==3)
		{
			tabExpert.setSelected(true);
			this.pageExpert.setVisibility(View.VISIBLE);
		}
		else if(tabIndex==4)
		{
			tabMine.setSelected(true);
			this.pageMine.setVisibility(View.VISIBLE);
		}
		fetchNoticeCount();
	}
	
	private void initFeedback()
	{
		feedback = new com.umeng.fb.FeedbackAgent(this);
		feedback.sync();
		
		feedback.openAudioFeedback();
		feedback.openFeedbackPush();
		PushAgent.getInstance(this).enable();
		// 在后台线程更新userinfo
		new Thread(new UserInfoUpdateTask(this)).start();
	}
	
	public com.umeng.fb.FeedbackAgent getFb() {
	    return feedback;
	}

	private void initRongIM()
	{
		RongIM.setUserInfoProvider(new RongUserInfoProvider(this), true);
		// 注册自定义拍照和图片
		InputProvider.ExtendProvider[] provider = {
		    new ImageInputProvider(RongContext.getInstance()),// 自定义图片
		    new CameraInputProvider(RongContext.getInstance())// 自定义照相机
		};
		RongIM.getInstance().resetInputExtensionProvider(Conversation.ConversationType.PRIVATE,provider);// 这里ConversationType.PRIVATE,是指一对一聊天的时候，自定义ExtendProvider
	}
	
	private void loadUserDetails(String userId, String token)
	{
		appService.getUserDetails(userId, token, new SaveUserResponseHandler(this, token));
	}
	
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);

		if(hasFocus)
		{
			if(AppHelper.getNeedRefrechUser())
			{
				AppHelper.setNeedRefrechUser(false);
				User user = AppHelper.getUser();
				String token = AppHelper.getToken();
				if(user!=null && token!=null)
				{
					loadUserDetails(user.id, token);
				}
				else
				{
					refreshTabPages();
				}
			}
		}
	}
	
	final void refreshTabPages()
	{
		if(pageMine instanceof PageMine)
		{
			((PageMine)pageMine).refreshViews();
		}
		if(pageExpert instanceof PageExpert)
		{
			((PageExpert)pageExpert).refreshHotExpertListHeader();
		}
	}
	
	public void onBackPressed()
	{
		backPressCount2++;
		if(backPressCount2<2)
		{
			UiUtils.showToast(this, getString(R.string.exit_app_tips));
			new DelayResetThread(this).start();
			return;
		}

		AppHelper.setNeedRefrechUser(true);
		super.onBackPressed();
	}
	
	protected void onDestroy() 
	{
		if(feedback!=null)
		{
			feedback.closeFeedbackPush();
		}
		unregisterReceiver(actionReceiver);
		unregisterReceiver(playerReceiver);
		super.onDestroy();
	}
	
	private void doNothing()
	{
		
	}
	
	public void selectTopicOrExpert(int page)
	{
		if(pageExpert instanceof PageExpert)
		((PageExpert)pageExpert).selectTopicOrExpert(page);
	}	

	private void fetchNoticeCount()
	{
		String token = AppHelper.getToken();
		if(token!=null)
		{
			appService.getMyNoticeNumber(token, new UserProfileResponseHandler(this));
		}
	}
	
	final void refreshRedPoint2()
	{
		if(noticeInfo!=null)
		{
			int noticeCount = noticeInfo.notice_num;
			int totalCount = noticeCount + unreadCount;
			if(pageMine instanceof PageMine)
				((PageMine)pageMine).refreshRedPoint(totalCount);
			if(totalCount>0)redPointTab.setVisibility(View.VISIBLE);
			else redPointTab.setVisibility(View.GONE);
		}
		else
		{
			if(pageMine instanceof PageMine)
				((PageMine)pageMine).refreshRedPoint(unreadCount);
			if(unreadCount>0)redPointTab.setVisibility(View.VISIBLE);
			else redPointTab.setVisibility(View.GONE);
		}
	}

	
	@Override
	protected void onRestart() 
	{
		fetchNoticeCount();
		super.onRestart();
	}
	
	
	//rong云消息监听
	private void registerUnreadListener() {
		if (RongIM.getInstance() != null) {
			RongIM.getInstance().setOnReceiveUnreadCountChangedListener(
					new UnreadCountListener());
			RongIM.getInstance().setOnReceiveUnreadCountChangedListener(
					new UnreadCountListener(), Conversation.ConversationType.PRIVATE);
		}
	}

	private class UnreadCountListener implements
			RongIM.OnReceiveUnreadCountChangedListener {
		@Override
		public void onMessageIncreased(int count) {
			unreadCount = count;
			refreshRedPoint2();
		}
	}
	
	
	//播放器播放状态接收器
	private BroadcastReceiver playerReceiver = new PlayerStateReceiver(this);
	  
	private void registerPlayerReceiver()
	{
		registerReceiver(this.playerReceiver, new IntentFilter("com.seltevo.fm.PlayerService.PLAYER_STATE"));	// 广播消息
		registerReceiver(this.playerReceiver, new IntentFilter("com.seltevo.fm.PlayerService.PLAYER_PLAYING"));	// 广播消息
		registerReceiver(this.playerReceiver, new IntentFilter("com.seltevo.fm.PlayerService.PLAYER_CONTROL"));	// 广播消息
	}

}
