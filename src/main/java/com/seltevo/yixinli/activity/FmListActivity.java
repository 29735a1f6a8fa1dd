/*
 * Lists FM broadcasts for either a flag string or a category taken from the launching intent.
 * Pages of ten are fetched from appService into fmList, which FmListAdapter shows in a
 * pull-to-refresh XListView. onCreate reads the extras, then initViews binds the views and wires
 * the header button, refresh and item-click helper classes, then loadData requests the first page,
 * then the broadcast receivers are registered. The helpers are built with this activity and reach
 * it through the package-visible loadFm, stopListLoading and handler. When neither flag nor
 * category is given, no title is set and nothing is loaded.
 */
package com.seltevo.yixinli.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.seltevo.component.XListView;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.FmListAdapter;
import com.seltevo.yixinli.component.HeaderWithBack;
import com.seltevo.yixinli.model.Broadcast;
import com.seltevo.yixinli.model.CoverEntry;

import java.util.ArrayList;
import java.util.List;

public class FmListActivity extends BaseActivity implements View.OnClickListener{

	@Bind(R.id.header) HeaderWithBack header;
	@Bind(R.id.list_view) XListView listView;
	List<Broadcast> fmList = new ArrayList<Broadcast>();
	FmListAdapter adapter;
	private ImageView rightImage;
	AnimationDrawable animation;
	private final int loginRequestCode = 203;
	private final int detailRequestCode = 204;

	/**
	 * Only one of category and flag drives the screen: flag is checked first in both initViews and
	 * loadFm, so a non-null flag makes category ignored.
	 */
	CoverEntry category = null;
	String flag = null;

	Handler handler = new FmListMessageHandler(this);

	private BroadcastReceiver receiver = new FmListPlayerReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fm_list);

		category = (CoverEntry)getIntent().getSerializableExtra("category");
		flag = getIntent().getStringExtra("flag");

		initViews();
		loadData();
		registerReceivers();
	}

	private void initViews() {
		ButterKnife.bind(this);
		
		rightImage = header.getBtnRightImage();
		// The header's right image must hold an AnimationDrawable or this cast throws; the
		// animation is stopped at start.
		animation = (AnimationDrawable)rightImage.getDrawable();
		animation.stop();
		header.setBtnRightImageOnClickListener(new FmListPlayerClickListener(this));
		
		if(flag != null) {
			if("hot".equals(flag))
				header.setTitle("热门推荐FM");
			else if("fm".equals(flag))
				header.setTitle("最新FM");
			else if("lesson".equals(flag))
				header.setTitle("课程FM");
		} else if(category != null) {
			header.setTitle(category.name + "FM");
		}

		adapter = new FmListAdapter(FmListActivity.this, fmList);
		listView.setAdapter(adapter);
		// Pull-to-refresh is on but the list's own load-more pull is off.
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new FmListRefreshListener(this));
		listView.setOnItemClickListener(new FmListItemClickListener(this));
	}

	private void loadData() {
		loadFm(true);
	}

	final void loadFm(boolean isRefresh) {
		if(flag != null) {
			loadFmByFlag(isRefresh, flag);
		} else if(category != null) {
			loadFmByCategory(isRefresh, category.id);
		}
	}

	private void loadFmByFlag(boolean isRefresh, String flag) {
		// Paging offset: a refresh asks from position 0, otherwise from the current list size;
		// with 20 items loaded, the next request asks for 10 items from position 20.
		int startPos = fmList.size();
		if(isRefresh) {
			startPos = 0;
		}
		appService.getFmListByFlag(flag, startPos, 10, 
				new FmListReloadHandler(this, isRefresh));
	}
	
	private void loadFmByCategory(boolean isRefresh, String categoryId) {
		int startPos = fmList.size();
		if(isRefresh) {
			startPos = 0;
		}
		appService.getFmListByCategory(categoryId, startPos, 10,
				new FmListLoadHandler(this, isRefresh));
	}

	/**
	 * Ends both the load-more and refresh indicators; the null check covers calls made before the
	 * views are bound.
	 */
	final void stopListLoading() {
		if(listView != null) {
			listView.stopLoadMore();
			listView.stopRefresh();
		}
	}

	protected void onEmpty() {
		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id) {
		default:
			break;
		}
	}

	private void registerReceivers() {
		registerReceiver(receiver, new IntentFilter("com.seltevo.fm.PlayerService.PLAYER_STATE"));
		registerReceiver(receiver, new IntentFilter("com.seltevo.fm.PlayerService.PLAYER_PLAYING"));
		registerReceiver(receiver, new IntentFilter("com.seltevo.yixinli.need_login"));
		registerReceiver(receiver, new IntentFilter("com.seltevo.yixinli.widget.no_network"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A single unregister removes every filter registered for this receiver, which covers all
		// four registerReceiver calls.
		unregisterReceiver(receiver);
	}

}
