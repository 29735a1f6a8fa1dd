/*
 * Builds an FM home screen: a header whose right button holds an animation, plus a list header
 * with a category grid and three fixed slots each for hot FM, new FM and lessons. When the
 * activity is created, the fragment sets up those views, registers one broadcast receiver for four
 * actions, and starts the home-data and ad loads. fetchHomeData requests an FmHomeModel, and
 * bindHomeData stores it in cacheModel and fills the slots. onClick reads the same cached lists to
 * start playback at a slot's index, or opens FmListActivity with a section flag. bindHomeData
 * writes the views found in initViews, so initViews has to run first.
 */
package com.seltevo.yixinli.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.BaseFmActivity;
import com.seltevo.yixinli.activity.FmListActivity;
import com.seltevo.yixinli.app.adapter.FmCategoryAdapter;
import com.seltevo.yixinli.app.api.ApiUrls;
import com.seltevo.yixinli.app.api.request.ApiResponse;
import com.seltevo.yixinli.app.api.request.AsyncRequestClient;
import com.seltevo.yixinli.app.api.request.RequestCallback;
import com.seltevo.yixinli.app.api.request.RequestParams;
import com.seltevo.yixinli.app.api.request.SyncRequestClient;
import com.seltevo.yixinli.app.exception.NetException;
import com.seltevo.yixinli.app.fragment.base.BaseFragment;
import com.seltevo.yixinli.app.model.FmHomeCacheModel;
import com.seltevo.yixinli.app.model.FmHomeModel;
import com.seltevo.yixinli.app.util.ViewUtils;
import com.seltevo.yixinli.component.HeaderWithBack;
import com.seltevo.yixinli.component.item.ItemFmList;
import com.seltevo.yixinli.model.AdModel;
import com.seltevo.yixinli.model.FmModel;
import com.seltevo.yixinli.stats.StatsAgent;

public class FmHomeFragment extends BaseFragment implements View.OnClickListener {

	@Override
	protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The header is looked up inside whatever view inflate returns, and that same view is what
		// this method hands back.
		View view = inflater.inflate(R.layout.header_fm_home, container);
		header = (HeaderWithBack) view.findViewById(R.id.header);
		btnRightImage = header.getBtnRightImage();
		// Only the top and bottom padding are set to app_padding; the left and right padding are
		// kept from the layout.
		btnRightImage.setPadding(btnRightImage.getPaddingLeft(),
				getResources().getDimensionPixelSize(R.dimen.app_padding),
				btnRightImage.getPaddingRight(),
				getResources().getDimensionPixelSize(R.dimen.app_padding));
		// The cast needs the button's drawable to be an AnimationDrawable, or it throws
		// ClassCastException. Calling stop leaves the animation idle until something starts it.
		btnRightAnimation = (AnimationDrawable) btnRightImage.getDrawable();
		btnRightAnimation.stop();
		header.setBtnRightImageOnClickListener(new HeaderRightClickListener(
				this));

		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		// initViews must come before the loads so the slot views exist when data is bound. The
		// receivers registered here are unregistered in onDetach.
		super.onActivityCreated(savedInstanceState);
		initViews();
		registerReceivers();

		loadData();
		loadAd();
	}

	/*
	 * FM home ad
	 */
	private void loadAd() {
		// adRequest is a shared field reused on every call, so it is cleared to drop earlier
		// parameters before the ad name is set. A new callback replaces adCallback each time.
		adRequest.clear();
		adRequest.put("name", "yiapp-fm-ad");
		adCallback = new AdLoadCallback(this);
		AsyncRequestClient.getInstance().execute(ApiUrls.getAdUrl(), adRequest, AdModel.class, adCallback);
	}

	private void initViews() {
		// The adapter is cleared before addHeaderView because older Android versions reject header
		// views added after an adapter is set.
		getListView().setAdapter(null);
		View hView = View.inflate(getContext(), R.layout.activity_fm_home_main,
				null);
		getListView().addHeaderView(hView);
		categoryGrid = (GridView) ViewUtils.findView(hView, R.id.category_layout);
		adLayout = (RelativeLayout) ViewUtils.findView(hView, R.id.ad_layout);
		// The adapter starts with whatever category list the new cache model holds. bindHomeData
		// later replaces that content through getData() instead of creating a new adapter.
		categoryAdapter = new FmCategoryAdapter(getActivity(),
				cacheModel.homeData.category);
		categoryGrid.setAdapter(categoryAdapter);
		moreHotBtn = ViewUtils.findView(hView, R.id.btn_more_hot_fm);
		moreNewBtn = ViewUtils.findView(hView, R.id.btn_more_new_fm);
		moreCourseBtn = ViewUtils.findView(hView, R.id.btn_more_course);
		hotFmBtn1 = ViewUtils.findView(hView, R.id.btn_hot_fm_1);
		hotFmBtn2 = ViewUtils.findView(hView, R.id.btn_hot_fm_2);
		hotFmBtn3 = ViewUtils.findView(hView, R.id.btn_hot_fm_3);
		newFm1 = (ItemFmList) ViewUtils.findView(hView, R.id.new_fm_1);
		newFm2 = (ItemFmList) ViewUtils.findView(hView, R.id.new_fm_2);
		newFm3 = (ItemFmList) ViewUtils.findView(hView, R.id.new_fm_3);
		course1 = (ItemFmList) ViewUtils.findView(hView, R.id.course_1);
		course2 = (ItemFmList) ViewUtils.findView(hView, R.id.course_2);
		course3 = (ItemFmList) ViewUtils.findView(hView, R.id.course_3);
		hotImage1 = (ImageView) ViewUtils.findView(hView, R.id.hot_image_1);
		hotImage2 = (ImageView) ViewUtils.findView(hView, R.id.hot_image_2);
		hotImage3 = (ImageView) ViewUtils.findView(hView, R.id.hot_image_3);
		hotTitle1 = (TextView) ViewUtils.findView(hView, R.id.hot_title_1);
		hotTitle2 = (TextView) ViewUtils.findView(hView, R.id.hot_title_2);
		hotTitle3 = (TextView) ViewUtils.findView(hView, R.id.hot_title_3);

		// All twelve clickable views share this fragment as listener, and onClick tells them apart
		// by view id.
		moreHotBtn.setOnClickListener(this);
		moreNewBtn.setOnClickListener(this);
		moreCourseBtn.setOnClickListener(this);
		hotFmBtn1.setOnClickListener(this);
		hotFmBtn2.setOnClickListener(this);
		hotFmBtn3.setOnClickListener(this);
		newFm1.setOnClickListener(this);
		newFm2.setOnClickListener(this);
		newFm3.setOnClickListener(this);
		course1.setOnClickListener(this);
		course2.setOnClickListener(this);
		course3.setOnClickListener(this);

		categoryGrid.setOnItemClickListener(new CategoryItemClickListener(this));
	}

	@Override
	public ApiResponse reload() throws NetException {
		// Reloading only turns off load-more and returns no response. onLoadComplete below ignores
		// its argument.
		setLoadMoreEnabled(false);
		return null;
	}

	@Override
	public void onLoadComplete(ApiResponse response) {
	}

	private FmCategoryAdapter categoryAdapter;

	@Override
	protected ApiResponse fetchHomeData() throws NetException {
		// Uses the synchronous client, so a network failure surfaces as the declared NetException.
		return requestExecutor.execute(ApiUrls.getFmHomeUrl(),
				FmHomeModel.class);
	}

	@Override
	protected void bindHomeData(ApiResponse response) {
		// The response data must be an FmHomeModel. Replacing homeData here also changes the lists
		// that onClick passes to the player.
		cacheModel.homeData = (FmHomeModel) response.getData();
		ImageLoader imageLoader = ImageLoader.getInstance();
		// When category is null, the grid keeps its previous items instead of being emptied.
		if (cacheModel.homeData.category != null) {
			categoryAdapter.getData().clear();
			categoryAdapter.getData().addAll(
					cacheModel.homeData.category);
			categoryAdapter.notifyDataSetChanged();
		}
		// Each list fills three fixed slots. For example, with size 2, slots 1 and 2 become
		// visible with that list's items and slot 3 is hidden. A null entry inside the range
		// leaves that slot's visibility and content as they were. A null list leaves all three
		// slots untouched.
		if (cacheModel.homeData.hot_fm != null) {
			int size = cacheModel.homeData.hot_fm.size();
			for (int i = 0; i < 3; i++) {
				if (i < size) {
					FmModel fm = cacheModel.homeData.hot_fm.get(i);
					if (fm != null) {
						if (i == 0) {
							hotFmBtn1.setVisibility(View.VISIBLE);
							imageLoader.displayImage(fm.cover, hotImage1);
							hotTitle1.setText(fm.title);
						} else if (i == 1) {
							hotFmBtn2.setVisibility(View.VISIBLE);
							imageLoader.displayImage(fm.cover, hotImage2);
							hotTitle2.setText(fm.title);
						} else if (i == 2) {
							hotFmBtn3.setVisibility(View.VISIBLE);
							imageLoader.displayImage(fm.cover, hotImage3);
							hotTitle3.setText(fm.title);
						}
					}
				} else {
					if (i == 0) {
						hotFmBtn1.setVisibility(View.GONE);
					} else if (i == 1) {
						hotFmBtn2.setVisibility(View.GONE);
					} else if (i == 2) {
						hotFmBtn3.setVisibility(View.GONE);
					}
				}
			}
		}
		// Uses the same three-slot rule as hot FM, but each ItemFmList receives the whole FmModel
		// through setData.
		if (cacheModel.homeData.new_fm != null) {
			int size = cacheModel.homeData.new_fm.size();
			for (int i = 0; i < 3; i++) {
				if (i < size) {
					FmModel fm = cacheModel.homeData.new_fm.get(i);
					if (fm != null) {
						if (i == 0) {
							newFm1.setVisibility(View.VISIBLE);
							newFm1.setData(fm);
						} else if (i == 1) {
							newFm2.setVisibility(View.VISIBLE);
							newFm2.setData(fm);
						} else if (i == 2) {
							newFm3.setVisibility(View.VISIBLE);
							newFm3.setData(fm);
						}
					}
				} else {
					if (i == 0) {
						newFm1.setVisibility(View.GONE);
					} else if (i == 1) {
						newFm2.setVisibility(View.GONE);
					} else if (i == 2) {
						newFm3.setVisibility(View.GONE);
					}
				}
			}
		}
		// Lesson slots follow the same three-slot rule, filled from new_lesson.
		if (cacheModel.homeData.new_lesson != null) {
			int size = cacheModel.homeData.new_lesson.size();
			for (int i = 0; i < 3; i++) {
				if (i < size) {
					FmModel fm = cacheModel.homeData.new_lesson.get(i);
					if (fm != null) {
						if (i == 0) {
							course1.setVisibility(View.VISIBLE);
							course1.setData(fm);
						} else if (i == 1) {
							course2.setVisibility(View.VISIBLE);
							course2.setData(fm);
						} else if (i == 2) {
							course3.setVisibility(View.VISIBLE);
							course3.setData(fm);
						}
					}
				} else {
					if (i == 0) {
						course1.setVisibility(View.GONE);
					} else if (i == 1) {
						course2.setVisibility(View.GONE);
					} else if (i == 2) {
						course3.setVisibility(View.GONE);
					}
				}
			}

		}
	}

	@Override
	public void onClick(View v) {
		// The Intent is built up front but is only used by the three "more" buttons.
		int id = v.getId();
		Intent intent = new Intent();
		switch (id) {
		// The whole hot list and the slot's index are passed, so playback starts at the item shown
		// in that slot. Slot 1 maps to index 0. The cast needs the host activity to be a
		// BaseFmActivity.
		case R.id.btn_hot_fm_1:
			((BaseFmActivity) getActivity()).playFmList("hot", null, null,
					cacheModel.homeData.hot_fm, 0);
			break;
		case R.id.btn_hot_fm_2:
			((BaseFmActivity) getActivity()).playFmList("hot", null, null,
					cacheModel.homeData.hot_fm, 1);
			break;
		case R.id.btn_hot_fm_3:
			((BaseFmActivity) getActivity()).playFmList("hot", null, null,
					cacheModel.homeData.hot_fm, 2);
			break;
		// Records the click with the section name, then opens the list screen with the same name
		// as its "flag" extra.
		case R.id.btn_more_hot_fm:
			StatsAgent.onFmMoreClick(getActivity(), "hot");
			intent.setClass(getActivity(), FmListActivity.class);
			intent.putExtra("flag", "hot");
			startActivity(intent);
			break;
		// New-FM slots play from the new_fm list under the "fm" tag, with the index matching the
		// slot.
		case R.id.new_fm_1:
			((BaseFmActivity) getActivity()).playFmList("fm", null, null,
					cacheModel.homeData.new_fm, 0);
			break;
		case R.id.new_fm_2:
			((BaseFmActivity) getActivity()).playFmList("fm", null, null,
					cacheModel.homeData.new_fm, 1);
			break;
		case R.id.new_fm_3:
			((BaseFmActivity) getActivity()).playFmList("fm", null, null,
					cacheModel.homeData.new_fm, 2);
			break;
		case R.id.btn_more_new_fm:
			StatsAgent.onFmMoreClick(getActivity(), "fm");
			intent.setClass(getActivity(), FmListActivity.class);
			intent.putExtra("flag", "fm");
			startActivity(intent);
			break;
		// Lesson slots play from the new_lesson list under the "lesson" tag.
		case R.id.course_1:
			((BaseFmActivity) getActivity()).playFmList("lesson", null, null,
					cacheModel.homeData.new_lesson, 0);
			break;
		case R.id.course_2:
			((BaseFmActivity) getActivity()).playFmList("lesson", null, null,
					cacheModel.homeData.new_lesson, 1);
			break;
		case R.id.course_3:
			((BaseFmActivity) getActivity()).playFmList("lesson", null, null,
					cacheModel.homeData.new_lesson, 2);
			break;
		case R.id.btn_more_course:
			StatsAgent.onFmMoreClick(getActivity(), "lesson");
			intent.setClass(getActivity(), FmListActivity.class);
			intent.putExtra("flag", "lesson");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private HeaderWithBack header;
	private ImageView btnRightImage;
	AnimationDrawable btnRightAnimation;
	GridView categoryGrid;
	RelativeLayout adLayout;
	View hotFmBtn1;
	View hotFmBtn2;
	View hotFmBtn3;
	View moreHotBtn;
	ImageView hotImage1;
	TextView hotTitle1;
	ImageView hotImage2;
	TextView hotTitle2;
	ImageView hotImage3;
	TextView hotTitle3;
	View moreNewBtn;
	ItemFmList newFm1;
	ItemFmList newFm2;
	ItemFmList newFm3;
	View moreCourseBtn;
	ItemFmList course1;
	ItemFmList course2;
	ItemFmList course3;

	/**
	 * A single receiver instance serves all four actions registered in registerReceivers.
	 */
	private BroadcastReceiver stateReceiver = new StateReceiver(this);

	/**
	 * Each action gets its own filter and registration. The one unregisterReceiver call in
	 * onDetach removes all four registrations of this receiver.
	 */
	private void registerReceivers() {
		getActivity().registerReceiver(
				stateReceiver,
				new IntentFilter(
						"com.seltevo.fm.PlayerService.PLAYER_STATE"));
		getActivity().registerReceiver(
				stateReceiver,
				new IntentFilter(
						"com.seltevo.fm.PlayerService.PLAYER_PLAYING"));
		getActivity().registerReceiver(stateReceiver,
				new IntentFilter("com.seltevo.yixinli.need_login"));
		getActivity().registerReceiver(
				stateReceiver,
				new IntentFilter(
						"com.seltevo.yixinli.widget.no_network"));
	}

	@Override
	public void onDetach() {
		super.onDetach();
		getActivity().unregisterReceiver(stateReceiver);
	}

	/**
	 * The client used by fetchHomeData to load home data.
	 */
	private SyncRequestClient requestExecutor = SyncRequestClient.getInstance();
	/**
	 * The ad request parameters are reused across loadAd calls, which is why loadAd clears them
	 * first.
	 */
	private RequestParams adRequest = new RequestParams();
	private RequestCallback adCallback;
	/**
	 * This cache model is the shared home data that initViews, bindHomeData and onClick all read
	 * from; bindHomeData replaces its homeData field.
	 */
	FmHomeCacheModel cacheModel = new FmHomeCacheModel();

	View placeholderView = null;
}
