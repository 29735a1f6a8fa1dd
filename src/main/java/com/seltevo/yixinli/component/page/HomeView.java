/*
 * Builds the home screen as a RelativeLayout: a header bar, a pull-to-refresh XListView that a
 * MixedItemAdapter draws from the shared items list, and a list header with shortcut buttons,
 * red-point flags and a scrolling message. On construction it asks the api for the scroll list and
 * the ad banners, shows the cached home articles, and requests fresh ones when the cache is empty
 * or fails a one-hour check. The api requests get callback objects built with a reference to this
 * view, and parseHomeList, showAds, onLoadError and stopRefreshing are package-level so they can
 * be reached from outside the class. Clicks open activities, switch MainNewActivity tabs or clear
 * flags, and open() sends a content item to the screen that matches its object_name.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.component.XListView;
import com.seltevo.util.CacheUtil;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppConstants;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.BaseActivity;
import com.seltevo.yixinli.activity.ConfideHomeActivity;
import com.seltevo.yixinli.activity.ConsultancyListActivity;
import com.seltevo.yixinli.activity.ExpertTopicActivity;
import com.seltevo.yixinli.activity.FmActivity;
import com.seltevo.yixinli.activity.FmHomeActivity;
import com.seltevo.yixinli.activity.FmPlayerActivity;
import com.seltevo.yixinli.activity.LearnCourseActivity;
import com.seltevo.yixinli.activity.MainNewActivity;
import com.seltevo.yixinli.activity.RankListActivity;
import com.seltevo.yixinli.activity.TestHomeActivity;
import com.seltevo.yixinli.activity.TestIntroductionActivity;
import com.seltevo.yixinli.activity.UserDetailsNewActivity;
import com.seltevo.yixinli.adapter.MixedItemAdapter;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.component.AdBannerLayout;
import com.seltevo.yixinli.component.HeaderWithBack;
import com.seltevo.yixinli.model.Broadcast;
import com.seltevo.yixinli.model.ContentItem;
import com.seltevo.yixinli.model.CounselorUserList;
import com.seltevo.yixinli.model.HomeBanner;
import com.seltevo.yixinli.model.ImageLink;
import com.seltevo.yixinli.model.MessageRecord;
import com.seltevo.yixinli.url.UrlConstants;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeView extends RelativeLayout implements View.OnClickListener
{
	private final int requestCodeOne = 203;
	private final int requestCodeTwo = 204;
	private final int requestCodeThree = 205;
	View testRedPoint;
	View fmRedPoint;
	private TextView mailCount = null;
	private HeaderWithBack header;
	XListView listView = null;
	/**
	 * Raw list shared by reference with the adapter; parseHomeList fills it with ContentItem
	 * objects, and the adapter only redraws after notifyDataSetChanged.
	 */
	List items = new ArrayList();
	private View adHeaderView = null;
	private RelativeLayout adLayout = null;
	View msgView = null;
	TextView scrollMessage = null;
	private Animation showAnimation = null;
	private Animation hideAnimation = null;
	private BaseAdapter adapter = null;
	private boolean firstLoad = true;// 首次加载
	private CounselorUserList adData = new CounselorUserList();
	/**
	 * Never filled here, so an ad_image click opens a page only when url is set on this object
	 * from elsewhere.
	 */
	private ImageLink bannerData = new ImageLink();
	private List<HomeBanner> bannerList = null;
	ImageView adImage = null;
	public ImageView playerView;
	private ImageView closeButton = null;
	protected YixinliApi api = YixinliApi.getInstance();
	Handler handler = new HomeHandler2(this);
	private AdapterView.OnItemClickListener itemClickListener = new HomeItemClickListener(this);
	List<Broadcast> fmList = new ArrayList<Broadcast>();
	public AnimationDrawable playerAnimation;
	List<MessageRecord> messageList = null;
	Object lock = new Object();
	Thread loadThread = null;
	Runnable refreshTask = new BannerRotateTask(this);

	public HomeView(Context context)
	{
		super(context);
		initViews();
	}

	public HomeView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews();
	}

	/**
	 * Order matters: the adapter and listeners must be in place before loadHomeData, which may add
	 * items and call notifyDataSetChanged at once.
	 */
	private void initViews()
	{
		LayoutInflater inflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the inflated layout becomes this view's children and the
		// findViewById calls below can find it.
		inflater.inflate(R.layout.fragment_home, this, true);
		header = (HeaderWithBack) findViewById(R.id.header);
		playerView = header.getBtnRightImage();
		playerView.setVisibility(View.GONE);
		// The cast assumes the right-hand header image holds an AnimationDrawable; it starts
		// stopped and hidden.
		playerAnimation = (AnimationDrawable) playerView.getDrawable();
		playerAnimation.stop();
		header.setBtnRightImageOnClickListener(new HomeViewClickListener(this));
		mailCount = (TextView) findViewById(R.id.mail_count);
		/*
		 * 初始化XListView
		 */
		listView = (XListView) findViewById(R.id.home_view);
		// The cast means this view must be created with an Activity as its context.
		adapter = new MixedItemAdapter((Activity) getContext(), items);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setScrollbarFadingEnabled(true);
		listView.setXListViewListener(new HomeRefreshListener(this));
		listView.setOnItemClickListener(itemClickListener);
		/*
		 * 初始化HeaderView
		 */
		View headerView = inflater.inflate(R.layout.header_home_layout, null);
		adLayout = (RelativeLayout) headerView.findViewById(R.id.ad_layout);
		// 获取按钮布局
		View readArticleButton = headerView.findViewById(R.id.btn_read_article);
		View testButton = headerView.findViewById(R.id.btn_test);
		View learnCourseButton = headerView.findViewById(R.id.btn_learn_course);
		View fmButton = headerView.findViewById(R.id.btn_fm);
		View counselorButton = headerView.findViewById(R.id.btn_counselor);
		View consultancyButton = headerView.findViewById(R.id.btn_listen);
		View qaButton = headerView.findViewById(R.id.btn_qa);
		View userButton = headerView.findViewById(R.id.btn_user);
		testRedPoint=headerView.findViewById(R.id.test_red_point);
		fmRedPoint=headerView.findViewById(R.id.fm_red_point);
		View confideNewFlag=headerView.findViewById(R.id.confide_new_flag);
		
		// Stores the current time only while no start date has been saved (0), so it is written
		// once and later launches keep the first value.
		if(AppHelper.getConfideStartDate()==0)
		{
			AppHelper.setConfideStartDate(new Date().getTime());
		}
		if(AppHelper.ifConfideNew())
		{
			confideNewFlag.setVisibility(View.VISIBLE);
		}
		else
		{
			confideNewFlag.setVisibility(View.GONE);
		}
		// The FM and test flags become true in onClick when their buttons are pressed, so a red
		// point shows only until its section has been opened once.
		if(AppHelper.getFmFlag())
		{
			fmRedPoint.setVisibility(View.GONE);
		}
		else
		{
			fmRedPoint.setVisibility(View.VISIBLE);
		}
		if(AppHelper.getTestFlag())
		{
			testRedPoint.setVisibility(View.GONE);
		}
		else
		{
			testRedPoint.setVisibility(View.VISIBLE);
		}
		msgView = headerView.findViewById(R.id.btn_msg);
		scrollMessage = (TextView) headerView.findViewById(R.id.scroll_message);
		// 添加按钮事件
		readArticleButton.setOnClickListener(this);
		testButton.setOnClickListener(this);
		learnCourseButton.setOnClickListener(this);
		fmButton.setOnClickListener(this);
		counselorButton.setOnClickListener(this);
		consultancyButton.setOnClickListener(this);
		qaButton.setOnClickListener(this);
		userButton.setOnClickListener(this);
		msgView.setOnClickListener(this);
		// The shortcut header is added to the list here; the ad view is not, and loadAdImage adds
		// it only while the list reports two headers.
		listView.addHeaderView(headerView);
		/*
		 * 初始化广告页
		 */
		adHeaderView = inflater.inflate(R.layout.fragment_home_ad, null);
		adImage = (ImageView) adHeaderView.findViewById(R.id.ad_image);
		closeButton = (ImageView) adHeaderView.findViewById(R.id.btn_close);
		closeButton.setOnClickListener(this);
		adImage.setOnClickListener(this);
		/*
		 * 加载首页的缓存数据
		 */
		loadHomeData();
	}

	/**
	 * Cached data is parsed with firstLoad false, so items is not cleared and the cache is not
	 * written again; items is still empty at this point.
	 */
	private void loadHomeData()
	{
		getScrollList();
		loadAds();
		String cache = CacheUtil.get("cache_home_article_v3");
		if (cache.isEmpty())
		{
			requestHomeList(true, true);
		}
		else
		{
			try
			{
				JSONObject json = new JSONObject(cache);
				parseHomeList(json, false, true);
				// 60 * 60 * 1000 = 3,600,000 ms, one hour. If the cached text is not valid JSON,
				// the exception is printed and no request is made.
				if (!CacheUtil.checkCache("cache_home_article_v3", 60 * 60 * 1000))
				{
					requestHomeList(true, true);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * 广告页
	 */
	private void loadAds()
	{
		api.getAdList("yiapp-home-ad", new HomeDataCallback(this));
	}

	/**
	 * Removes whatever adHeaderView refers to now, which may be the ad image view or a banner
	 * layout set by showAds.
	 */
	final void finishRefreshAndRemoveAd()
	{
		stopRefreshing();
		if (this.adHeaderView != null)
		{
			this.listView.removeHeaderView(adHeaderView);
		}
	}
	/**
	 * A reply with code 0 and a "data" key replaces bannerList with a list that fastjson parses
	 * using the HomeQaListType type reference. The ad slot is then rebuilt from it, and a code
	 * other than 0 changes nothing.
	 */
	@SuppressWarnings("unchecked")
	void showAds(JSONObject json)
	{
		int code;
		try
		{
			code = json.getInt("code");
			if (code == 0)
			{
				if (json.has("data"))
				{
					String data = json.getString("data");
					if (this.bannerList != null)
					{
						// Empties the old list before the reference is replaced; a reply without
						// "data" skips this, and the old banners are shown again below.
						this.bannerList.clear();
					}
					if (data != null)
					{
						this.bannerList = JSON.parseObject(data,new HomeQaListType(this));
					}
				}
				// The check is on adHeaderView, but the views removed are those of adLayout.
				if (this.adHeaderView != null)
				{
					this.adLayout.removeAllViews();
				}
				
				if(this.bannerList!=null&&this.bannerList.size()>0)
				{
					// The banner is sized to the screen width with a ratio of 0.4. adHeaderView
					// now points at this banner, so later header removals act on it.
					this.adHeaderView = new AdBannerLayout(this.getContext(),
							this.bannerList, AppConstants.displayWidth, 0.4d);
					this.adLayout.addView(this.adHeaderView);
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 显示广告图片
	 * 
	 * @param url
	 */
	private void loadAdImage(String url)
	{

		if (StringUtils.isHttpUrl(url))
		{
			if (this.listView.getHeaderViewsCount() == 2)
			{
				this.listView.addHeaderView(adHeaderView);
			}
			ImageLoader.getInstance().displayImage(url, adImage,
					new HomeImageLoadListener(this));
		}
	}

	private void loadHomeList(boolean cleanCache)
	{
		requestHomeList(cleanCache, false);
	}

	/**
	 * Pages hold 5 items. cleanCache starts again at offset 0; otherwise the offset is the current
	 * item count. For example, with 10 items loaded, load-more asks for start 10, count 5.
	 * firstLoad is handed on to the callback.
	 */
	private void requestHomeList(boolean cleanCache, boolean firstLoad)
	{
		int count = 5;
		int size = items.size();
		int start = 0;
		if (!cleanCache)
			start = size;
		api.getHomeList(start, count, new HomeRefreshCallback(this,
				cleanCache, firstLoad));
	}

	/**
	 * The network-error toast is shown only when there is no cached list on screen. The catch also
	 * covers a context that is not an Activity.
	 */
	final void onLoadError(boolean haveCache)
	{
		stopRefreshing();
		if (!haveCache)
		{
			try
			{
				UiUtils.showToast((Activity) getContext(), getResources()
						.getString(R.string.network_error));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * firstLoad clears items and saves the raw JSON as the new cache, so only a fresh first page
	 * replaces the cache. Later pages are appended without touching it.
	 */
	final void parseHomeList(JSONObject json, boolean firstLoad,
			boolean loadFromServer)
	{
		int code;
		try
		{
			code = json.getInt("code");
			if (code == 0)
			{
				JSONArray data = json.getJSONArray("data");

				if (data != null)
				{
					int size = data.length();

					/* 初次加载删除老的列表数据 */
					if (firstLoad)
					{
						for(Object item:items)
						{
							
						}
						items.clear();
						CacheUtil.set("cache_home_article_v3",
								json.toString());
					}

					for (int i = 0; i < size; i++)
					{
						// Each array element is parsed from its string form into a ContentItem by
						// fastjson.
						ContentItem item = JSON.parseObject(data.getString(i),
								ContentItem.class);
						items.add(item);
					}

					// Redraws when items were added, or after a clear even with an empty page, so
					// an emptied list is not left showing old rows.
					if (size > 0 || firstLoad)
					{
						adapter.notifyDataSetChanged();
					}
					// 5 matches the page size in requestHomeList: a short page means the end was
					// reached. For example, 3 returned items turn pull-to-load off.
					if (size < 5)
					{
						listView.setPullLoadEnable(false);
					}
					else
					{
						listView.setPullLoadEnable(true);
					}
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Ends both the pull-down and the load-more indicators; the null check covers calls made
	 * before the list exists.
	 */
	final void stopRefreshing()
	{
		if (listView != null)
		{
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	}

	final void reloadHome(boolean cleanCache)
	{
		loadHomeList(cleanCache);
	}

	/**
	 * Fetches all three sources again; reloadHome(true) restarts the list at offset 0.
	 */
	final void refreshAll()
	{
		getScrollList();
		loadAds();
		reloadHome(true);
	}

	public void setMessageCount(int messageCount)
	{
		setMessageCount(this.mailCount, messageCount);
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		Intent intent = new Intent();
		AppHelper.getToken();
		switch (id)
		{
		case R.id.btn_msg: // 消息通知
		{
			// The tag must hold a MessageRecord; with no tag set, a click does nothing.
			MessageRecord message = (MessageRecord) msgView.getTag();
			if(message!=null)
			{
				if("topic".equals(message.object_name))
				{
					openTopic(message.object_id);
				}
				else if("yuyue".equals(message.object_name)||"yuyue.rate".equals(message.object_name))
				{
					intent.setClass(this.getContext(), UserDetailsNewActivity.class);
					intent.putExtra("id", message.to_user_id);
					getContext().startActivity(intent);
				}
			}
		}
			break;
		case R.id.btn_read_article: // 阅读专栏
		{
			// Tab switches happen only when the host is MainNewActivity; in any other host these
			// buttons do nothing.
			if (getContext() instanceof MainNewActivity)
			{
				((MainNewActivity) getContext()).tabOnClick(1);
			}
		}
			break;
		case R.id.btn_test: // 心理测评
		{
			// Saving the flag keeps the red point hidden the next time initViews reads it.
			AppHelper.setTestFlag(true);
			testRedPoint.setVisibility(View.GONE);
			intent.setClass(getContext(), TestHomeActivity.class);
			getContext().startActivity(intent);
		}
			break;
		case R.id.btn_learn_course: // 学习课堂
		{
			intent.setClass(getContext(), LearnCourseActivity.class);
			intent.putExtra("url", UrlConstants.gkkListPageUrl);
			getContext().startActivity(intent);
		}
			break;
		case R.id.btn_fm: // 音频电台
		{
			AppHelper.setFmFlag(true);
			fmRedPoint.setVisibility(View.GONE);
			intent.setClass(getContext(), FmHomeActivity.class);
			getContext().startActivity(intent);
		}
			break;
		case R.id.btn_counselor:// 咨询师榜单
			com.umeng.a.f.onEvent(this.getContext(), "event_home_counselor_rank");
			if (getContext() instanceof MainNewActivity)
			{
				((MainNewActivity) getContext()).tabOnClick(3);
				((MainNewActivity) getContext()).selectTopicOrExpert(1);
			}
			break;
		case R.id.btn_user:// 网友排行榜
			com.umeng.a.f.onEvent(this.getContext(), "event_home_user_rank");
			intent.setClass(getContext(), RankListActivity.class);
			getContext().startActivity(intent);
			break;
		case R.id.ad_image:// 广告图片
			if (bannerData != null)
			{
				if (bannerData.url != null)
				{
					openBrowser(bannerData.url);
				}
			}
			break;
		case R.id.btn_close:// 关闭广告按钮
			// Removes the current adHeaderView, which after showAds may be the banner layout
			// rather than the ad image.
			this.listView.removeHeaderView(adHeaderView);
			break;
		case R.id.btn_consultancy:// 一对一咨询
		{
			com.umeng.a.f.onEvent(this.getContext(), "event_home_consultancy");
			intent.setClass(getContext(), ConsultancyListActivity.class);
			intent.putExtra("initRadio", 1);
			getContext().startActivity(intent);
		}
			break;
		case R.id.btn_qa:// 快速提问
			if(getContext() instanceof MainNewActivity)
			{
				((MainNewActivity) getContext()).tabOnClick(2);
			}
			break;
		// The button stored as consultancyButton has id btn_listen, so its clicks arrive here.
		case R.id.btn_listen:// 免费倾听
			intent.setClass(getContext(), ConfideHomeActivity.class);
			getContext().startActivity(intent);
			break;
		}
	}

	/**
	 * Hidden for 0 or less, the number itself for 1 to 99, and "99+" above. For example, 150 shows
	 * "99+". A null TextView is ignored.
	 */
	public void setMessageCount(TextView message, int messageCount)
	{
		if (message != null)
		{
			if (messageCount <= 0)
			{
				message.setVisibility(View.GONE);
			}
			if ((messageCount > 0) && (messageCount < 100))
			{
				message.setText(messageCount + "");
				message.setVisibility(View.VISIBLE);
			}
			if (messageCount > 99)
			{
				message.setText("99+");
				message.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * objectName is ignored; the article opens only when the host is a BaseActivity.
	 */
	public void openAticle(String objectId, String objectName)
	{
		if (getContext() instanceof BaseActivity)
		{
			((BaseActivity) getContext()).openAticle(objectId);
		}
	}

	/**
	 * ACTION_VIEW with the parsed URI lets the system choose the app that handles it.
	 */
	public void openBrowser(String url)
	{
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		getContext().startActivity(intent);
	}

	/**
	 * 打开话题
	 * 
	 * @param topicId
	 */
	public void openTopic(String topicId)
	{
		Intent intent = new Intent(getContext(), ExpertTopicActivity.class);
		intent.putExtra("topicId", topicId);
		getContext().startActivity(intent);
	}
	
	/**
	 * piv页面
	 * @param piv
	 */
	public void openFM(String piv)
	{
		Intent intent = new Intent(getContext(), FmActivity.class);
		// The piv value is appended straight to the playlist URL prefix.
		intent.putExtra("url", UrlConstants.fmPlaylistPrefixUrl + piv);
		getContext().startActivity(intent);
	}
	
	public void openFM(Broadcast broadcast,List<Broadcast> fmList)
	{
		Intent intent = new Intent(getContext(), FmPlayerActivity.class);
		intent.putExtra("fmModel", broadcast);
		intent.putExtra("flag", "home");
		intent.putExtra("fmList", (Serializable) fmList);
		// The index is looked up by equals in the passed list; a broadcast not in the list gives
		// -1.
		intent.putExtra("playIndex", fmList.indexOf(broadcast));
		getContext().startActivity(intent);
	}

	/**
	 * 打开心理测试
	 * 
	 * @param testId
	 */
	public void openTest(String testId)
	{
		Intent intent = new Intent(getContext(), TestIntroductionActivity.class);
		intent.putExtra("id", testId);
		getContext().startActivity(intent);
	}

	/**
	 * 根据类型打开列表项
	 * 
	 * @param item
	 */
	public void open(ContentItem item, String eventId)
	{
		HashMap<String, String> map = new HashMap<String, String>();
		if ("ceshi".equals(item.object_name))
		{
			if (item.ceshi != null)
			{
				map.put("type_value", "type : " + item.object_name + "  value : " + item.ceshi.id);
				com.umeng.a.f.onEvent(this.getContext(), eventId, map);
				openTest(item.ceshi.id);
			}
		}
		if ("article".equals(item.object_name))
		{
			if (item.article != null)
			{
				map.put("type_value", "type : " + item.object_name + "  value : " + item.article.id);
				com.umeng.a.f.onEvent(this.getContext(), eventId, map);
				openAticle(item.article.id, item.object_name);
			}
		}
		if ("teacher.topic".equals(item.object_name))
		{
			if (item.topic != null)
			{
				map.put("type_value", "type : " + item.object_name + "  value : " + item.topic.id);
				com.umeng.a.f.onEvent(this.getContext(), eventId, map);
				openTopic(item.topic.id);
			}
		}
		if ("fm.broadcast".equals(item.object_name))
		{
			if (item.broadcast != null)
			{
				map.put("type_value", "type : " + item.object_name + "  value : " + item.broadcast.id);
				com.umeng.a.f.onEvent(this.getContext(), eventId, map);
				// Rebuilds the shared fmList from every fm.broadcast item now in the list, in list
				// order. For example, items [article, A, B] with B clicked give [A, B] and
				// playIndex 1.
				fmList.clear();
				for(Object temp:items)
				{
					if(temp instanceof ContentItem)
					{
						if("fm.broadcast".equals(((ContentItem)temp).object_name)&&((ContentItem)temp).broadcast!=null)
						{
							fmList.add(((ContentItem)temp).broadcast);
						}
					}
				}
				openFM(item.broadcast,fmList);
			}
		}
	}
	
	/**
	 * The scroll-message request's result goes to a HomeCacheCallback that holds this view.
	 */
	private void getScrollList()
	{
		api.getScrollList(new HomeCacheCallback(this));
	}
}
