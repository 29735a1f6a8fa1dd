/*
 * Android fragment for a test home screen: a paged list of tests under one header view that holds
 * banner ads, a category grid, three recommended tests and a sort-condition bar. On activity
 * creation it inflates and binds the header, fires the ad, category, list and recommend requests,
 * then wires the listeners. The list pages through requestFirstPage/requestNextPage and their
 * loaded callbacks, all of which share testList with the adapter and click handler. The sort
 * popup's selected index is sent with every list request, and picking an item calls refresh().
 * While scrolling, the sort bar is moved between the header and the title bar, with
 * conditionPinned tracking where it is.
 */
package com.seltevo.yixinli.app.fragment.test;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.adapter.TestListAdapter;
import com.seltevo.yixinli.activity.TestIntroductionActivity;
import com.seltevo.yixinli.app.activity.TestDetailActivity;
import com.seltevo.yixinli.app.activity.test.TestManagerActivity;
import com.seltevo.yixinli.app.adapter.TestCategoryAdapter;
import com.seltevo.yixinli.app.api.ApiUrls;
import com.seltevo.yixinli.app.api.request.ApiCallback;
import com.seltevo.yixinli.app.api.request.ApiResponse;
import com.seltevo.yixinli.app.api.request.RequestParams;
import com.seltevo.yixinli.app.api.request.ApiClient2;
import com.seltevo.yixinli.app.api.request.service.ApiRequestManager;
import com.seltevo.yixinli.app.api.request.service.FavApiFactory;
import com.seltevo.yixinli.app.api.request.service.callback.FragmentApiCallback;
import com.seltevo.yixinli.app.context.PreferenceStore;
import com.seltevo.yixinli.app.exception.NetException;
import com.seltevo.yixinli.app.fragment.base.BaseFragment2;
import com.seltevo.yixinli.app.listener.BannerClickListener;
import com.seltevo.yixinli.app.model.test.TestCategoryListModel;
import com.seltevo.yixinli.app.model.test.TestCategoryModel;
import com.seltevo.yixinli.app.model.test.TestNewListModel;
import com.seltevo.yixinli.app.model.test.TestNewModel;
import com.seltevo.yixinli.app.sdk.analytics.Analytics;
import com.seltevo.yixinli.app.utils.CollectionUtils;
import com.seltevo.yixinli.app.utils.DensityUtils;
import com.seltevo.yixinli.app.utils.ItemNavigator;
import com.seltevo.yixinli.app.utils.OnActionCallback;
import com.seltevo.yixinli.app.utils.StringUtils;
import com.seltevo.yixinli.app.utils.EditTextUtils;
import com.seltevo.yixinli.app.utils.screen.ScreenUtils;
import com.seltevo.yixinli.app.view.HorizontalDotView;
import com.seltevo.yixinli.app.view.ImageSlider;
import com.seltevo.yixinli.app.view.TitleBarView;
import com.seltevo.yixinli.app.view.custom.SortPopupWindow;
import com.seltevo.yixinli.app.view.custom.YiSelteVoHomeRecommendView;
import com.seltevo.yixinli.model.AdModel;
import com.seltevo.yixinli.stats.StatisticsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TestHomeFragment extends BaseFragment2 {

    /**
     * Number of tests asked for per request, used by both the first-page and next-page calls.
     */
    private static final int PAGE_SIZE = 10;

    private ViewGroup headerView;

    private TestListAdapter testListAdapter;

    /**
     * Same list instance backs the adapter, so clearing or appending here and then calling
     * notifyDataSetChanged is enough to update the screen.
     */
    private List<TestNewModel> testList = new ArrayList<>();

    private GridView categoryGrid;

    private TestCategoryAdapter categoryAdapter;

    private List<TestCategoryModel> categories = new ArrayList<>();

    private View recommendLayout;

    /**
     * Three fixed slots that the recommend callback fills in order; its loop bound of 3 matches
     * this length.
     */
    private YiSelteVoHomeRecommendView[] recommendViews = new YiSelteVoHomeRecommendView[3];

    private ApiCallback categoryRequest;

    private ApiCallback adRequest;

    /**
     * Guards against overlapping recommend requests: set after a request is issued and cleared in
     * that request's onFinish.
     */
    private boolean loadingRecommend = false;

    private ApiCallback recommendRequest;

    /**
     * Running count of recommended tests received, sent as the offset so each press of the change
     * button asks for the next batch; after two replies of 3 items each it is 6.
     */
    private int recommendOffset = 0;
    private List<TestNewModel> recommendedTests = new ArrayList<>();

    private ImageSlider bannerSlider;

    private HorizontalDotView bannerDots;

    private RelativeLayout adContainer;

    /**
     * Set to 1 when the first page loads and raised only when a next page returns items, so an
     * empty final page is not counted.
     */
    private int pageNumber = 0; // 已加载的页数

    private View changeButton;

    private ImageView loadingIcon;

    private TextView selectConditionText;

    private LinearLayout selectConditionLayout;

    /**
     * Its selected index plus one is passed as the sort value, so options 0..3 become 1..4 in the
     * request.
     */
    public SortPopupWindow sortPopup;

    private TitleBarView titleBar;

    /**
     * True while conditionContainer sits in the title bar instead of the header; the scroll
     * listener flips it and the condition bar click reads it.
     */
    public boolean conditionPinned = false;

    private LinearLayout conditionContainer;

    private View dividerLine;

    private ImageView downArrow;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Adapter is bound before the header exists; the header is added afterwards, which makes
        // it list position 0.
        testListAdapter = new TestListAdapter(getActivity(), testList);
        getContentListView().setAdapter(testListAdapter);

        // Inflated with no parent. bindHeaderViews must run before
        // startRotateAnimation(loadingIcon) and bindListeners, because both use the fields it
        // assigns.
        headerView = (ViewGroup) getLayoutInflater(savedInstanceState).inflate(R.layout.activity_test_home_main,
                null);

        bindHeaderViews(headerView);
        // Because the header is position 0, the list click handler subtracts one to index
        // testList.
        getContentListView().addHeaderView(headerView);

        bannerSlider = (ImageSlider) EditTextUtils.findView(headerView, R.id.is_banner);
        bannerDots = (HorizontalDotView) EditTextUtils.findView(headerView, R.id.hdv_banner);
        adContainer = (RelativeLayout) EditTextUtils.findView(headerView, R.id.rl_ad_root_view);
        // Spins the change-batch icon for the first recommend load; loadRecommended starts the
        // same animation again before issuing its request.
        startRotateAnimation(loadingIcon);

        categoryGrid = (GridView) headerView.findViewById(R.id.category_layout);
        categoryAdapter = new TestCategoryAdapter(getActivity(), categories);
        categoryGrid.setAdapter(categoryAdapter);

        // Must be assigned before loadAds, which passes it to the request; a failure hides the
        // whole ad area.
        adRequest = new ApiCallback(this) {
            @Override
            public void onSuccess(ApiResponse response) {
                AdModel[] ads = (AdModel[]) response.getData();
                showBanners(ads);
            }

            @Override
            public void onFailure(ApiResponse e) {
                super.onFailure(e);
                adContainer.setVisibility(View.GONE);
            }
        };
        loadAds();

        loadCategories();

        setPageName(getString(R.string.test));

        initLoad();

        loadRecommended();

        bindListeners();

        Analytics.onEvent(getContext(), "V4.3_测评_访问\'测试首页\'");
    }

    @Override
    protected View createTitleBarView(LayoutInflater inflater,
                                      @Nullable ViewGroup container,
                                      @Nullable Bundle savedInstanceState) {
        // The right-hand title button opens the test manager, but only through
        // DensityUtils.checkLogin, whose callback starts the activity; the type string it receives
        // is ignored.
        titleBar = new TitleBarView(getActivity(),
                "测试",
                R.drawable.ic_title_test_manager);
        titleBar.setBackgroundResource(R.color.gray_66FBFBFB);
        titleBar.setOnClickRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DensityUtils.checkLogin(getActivity(), new OnActionCallback() {
                    @Override
                    public void onAction(String type) {
                        TestManagerActivity.start(getActivity());
                    }
                });

            }
        });
        return titleBar;
    }

    private void bindHeaderViews(View headerView) {
        recommendLayout = headerView.findViewById(R.id.ll_tuijian_layout);
        // Stays hidden until a recommend reply contains at least one test.
        recommendLayout.setVisibility(View.GONE); // 默认隐藏
        recommendViews[0] = (YiSelteVoHomeRecommendView) headerView.findViewById(R.id.hrv_first);
        recommendViews[1] = (YiSelteVoHomeRecommendView) headerView.findViewById(R.id.hrv_second);
        recommendViews[2] = (YiSelteVoHomeRecommendView) headerView.findViewById(R.id.hrv_third);
        selectConditionText = (TextView) headerView.findViewById(R.id.tv_select_condition);
        selectConditionLayout = (LinearLayout) headerView.findViewById(R.id.ll_select_condition);
        conditionContainer = (LinearLayout) headerView.findViewById(R.id.ll_select_condition_layout);
        dividerLine = headerView.findViewById(R.id.v_line);
        downArrow = (ImageView) headerView.findViewById(R.id.iv_down_arrow);

        changeButton = headerView.findViewById(R.id.ll_change);
        loadingIcon = (ImageView) headerView.findViewById(R.id.iv_loading);

        // The first argument matches the first option, so the popup starts on index 0, which gives
        // sort value 1 in the list requests.
        sortPopup = new SortPopupWindow(getContext());
        sortPopup.setItems("按时间", new String[]{
                "按时间", "按人气", "只看付费", "只看免费"
        });
    }

    @Override
    public ApiResponse requestNextPage() throws NetException {
        // With an empty list the request goes out with offset 0 and id "0". Otherwise it sends the
        // current size and the id of the last loaded test; with 20 tests loaded it sends offset
        // 20, size 10 and the id of item 19.
        String last_test_id = "0";

        if (!CollectionUtils.isEmpty(testList)) {
            last_test_id = testList.get(testList.size() - 1).id;
        }

        // Reports the page count from before this load; trackLoadCount does nothing while it is
        // still 0.
        trackLoadCount(pageNumber);

        return FavApiFactory.getInstance().getTestList(testList.size(), PAGE_SIZE, last_test_id,
                sortPopup.getSelectedIndex() + 1);
    }

    @Override
    public void onNextPageLoaded(ApiResponse response) {
        TestNewListModel model = (TestNewListModel) response.getData();
        // Appends to the existing list rather than replacing it; pageNumber advances only when the
        // reply had items.
        CollectionUtils.addAll(testList, model.list);
        testListAdapter.notifyDataSetChanged();

        if(!CollectionUtils.isEmpty(model.list)) {
            pageNumber++;
            trackPageView(pageNumber);
        }
    }

    @Override
    protected ApiResponse requestFirstPage() throws NetException {
        // The first page always starts at offset 0 with id "0" and uses whatever sort option is
        // currently selected.
        return FavApiFactory.getInstance().getTestList(0, PAGE_SIZE, "0", sortPopup.getSelectedIndex() + 1);
    }


    private void loadCategories() {
        if (categoryRequest == null) {
            // Created lazily once and reused by later calls to this method.
            categoryRequest = new FragmentApiCallback(this, this) {
                @Override
                public void onSuccess(ApiResponse response) {
                    super.onSuccess(response);
                    TestCategoryListModel model = (TestCategoryListModel) response.getData();

                    // An empty reply keeps the previous categories and skips saving them; a
                    // non-empty one replaces them and stores them under "key_test_category".
                    if (!CollectionUtils.isEmpty(model.list)) {
                        categories.clear();
                        CollectionUtils.addAll(categories, model.list);

                        PreferenceStore.save("key_test_category", categories);
                    }

                    categoryAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // The fragment's loading indicator is hidden when the category request
                    // finishes, whether it succeeded or not.
                    TestHomeFragment.this.hideLoading();
                }
            };
        }

        ApiRequestManager.getInstance().getTestCategories(categoryRequest);
    }

    private void loadAds() {
        RequestParams params = new RequestParams();
        // Names the ad slot to fetch; the callback casts the response data to an AdModel array.
        params.put("name", "yiapp-test-ad");

        ApiClient2.getInstance().request(ApiUrls.getAdUrl(), params,
                AdModel.class, adRequest);
    }

    @Override
    protected void onFirstPageLoaded(ApiResponse response) {
        // Cleared first so that a refresh, for example after a sort change, replaces the list
        // instead of appending to it.
        testList.clear();

        TestNewListModel model = (TestNewListModel) response.getData();
        CollectionUtils.addAll(testList, model.list);

        // Resets the page count so next-page tracking starts again from 1.
        pageNumber = 1;
        trackPageView(pageNumber);

        testListAdapter.notifyDataSetChanged();
    }

    private void trackPageView(int pageNumber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("分页展示次数", pageNumber);
        Analytics.onEvent(getContext(), "测试「主页」访问", map);
    }

    /**
     * Pages 1 to 3 are sent as their number and anything higher as one bucket, so pageNumber 5 is
     * sent as "4以上"; 0 or less sends nothing.
     */
    private void trackLoadCount(int pageNumber) {
        HashMap<String, String> map = new HashMap<>();
        if(pageNumber < 1) {
            return;
        }
        if(pageNumber > 3) {
            map.put("测试首页加载次数", "4以上");
        } else {
            map.put("测试首页加载次数", pageNumber + "");
        }

        Analytics.onEvent(getContext(), "V4.3测评统计", map);
    }

    private void showBanners(final AdModel[] ads) {
        // A null or empty ad array hides the ad area and leaves the slider and dots untouched.
        if(ads == null || ads.length == 0) {
            adContainer.setVisibility(View.GONE);
            return;
        }

        adContainer.setVisibility(View.VISIBLE);

        int adCount = ads.length;
        // URLs are kept in ad order, so a slider position indexes the same ads array in the click
        // listener below.
        String[] imageUrls = new String[adCount];
        for(int i = 0; i < adCount; i++) {
            imageUrls[i] = ads[i].image;
        }

        bannerSlider.setImageUrls(imageUrls);
        bannerSlider.setOnSliderItemClickListener(new BannerClickListener(getContext(), ads) {
            @Override
            public void onItemClick(View itemView, int position) {
                // The base listener handles the click first; this override only adds two analytics
                // events with the ad's id and title.
                super.onItemClick(itemView, position);
                AdModel ad = ads[position];
                MobclickAgent.onEvent(TestHomeFragment.this.getContext(), "event_test_banner");

                HashMap<String, Object> map = new HashMap<>();
                map.put("编号", ad.id);
                map.put("标题", ad.title);
                Analytics.onEvent(TestHomeFragment.this.getContext(), "测试「主页Banner」点击", map);
            }
        });
        // Moves the focused dot as the slider changes page; the dot count is set to the number of
        // ads right after.
        bannerSlider.setOnImageSlideListener(new ImageSlider.ImageSlideListener() {
            @Override
            public void onSlide(int focusedPos) {
                bannerDots.setFocusedPos(focusedPos);
            }
        });
        bannerDots.setDotCount(adCount);
    }

    private void loadRecommended() {
        if(recommendRequest == null) {
            recommendRequest = new FragmentApiCallback(this, this) {
                @Override
                public void onSuccess(ApiResponse response) {
                    super.onSuccess(response);
                    TestNewListModel model = (TestNewListModel) response.getData();
                    // Each reply replaces the previous batch instead of adding to it.
                    recommendedTests.clear();
                    CollectionUtils.addAll(recommendedTests, model.list);

                    recommendOffset += recommendedTests.size();

                    // The recommend block is shown once any test arrives; nothing in this callback
                    // hides it again.
                    if(recommendedTests.size() > 0) {
                        recommendLayout.setVisibility(View.VISIBLE);
                    }

                    // Fills up to three slots. Unused slots become INVISIBLE, so they keep their
                    // space: a reply with 2 tests leaves the third slot blank.
                    for(int i = 0; i < 3; i++) {
                        if(i < recommendedTests.size()) {
                            TestNewModel test = recommendedTests.get(i);
                            recommendViews[i].setVisibility(View.VISIBLE);
                            recommendViews[i].setTitle(test.title);
                            recommendViews[i].setImage(test.cover);
                            recommendViews[i].setContent(test.tested_num + "人测过");
                            recommendViews[i].setTag("￥" + test.discount_price);
                        } else {
                            recommendViews[i].setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Clears the in-flight flag on success or failure, so the change button can
                    // start another request.
                    loadingRecommend = false;
                    loadingIcon.clearAnimation();
                }
            };
        }

        // A press while a request is in flight returns without starting the animation or another
        // call.
        if(loadingRecommend) {
            return;
        }
        startRotateAnimation(loadingIcon);

        ApiRequestManager.getInstance().getRecommendedTests(recommendOffset, recommendRequest);
        loadingRecommend = true;
    }


    /**
     * Rotates the view from 0 to 360 degrees over 800 ms. One repeat makes it play twice, about
     * 1.6 s in total, no matter how long the request takes.
     */
    public void startRotateAnimation(View view) {

        /**
         * 第一个参数表示控件，第二个参数动画效果，后面参数指定旋转范围
         */
        ObjectAnimator anim = ObjectAnimator.ofFloat(
                view,
                "rotation",
                0, 360)
                .setDuration(800);
        anim.setRepeatCount(1);
        anim.start();
    }

    private void bindListeners() {
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The null check covers only the analytics; openCategory is called with the item
                // either way.
                if (categories.get(position) != null) {
                    StatisticsHelper.trackCategoryClick(getContext(), "" + categories.get(position).id,
                            categories.get(position).name);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("分类名称", categories.get(position).name + "列表");
                    Analytics.onEvent(getContext(), "测试「分类列表页」访问", map);
                }

                ItemNavigator.getInstance().openCategory(getContext(), categories.get(position));
            }
        });

        getContentListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header. "free" tests open the introduction screen and "paid"
                // tests open the detail screen; any other type does nothing.
                if(position > 0) {
                    TestNewModel testNewModel = testList.get(position - 1);
                    String testType = testNewModel.test_type;
                    if(StringUtils.isEqual(testType, "free")) { // free
                        TestIntroductionActivity.start(getActivity(), testNewModel.id);
                    } else if(StringUtils.isEqual(testType, "paid")) { // paid
                        Intent intent = TestDetailActivity.createIntent(getActivity(), testNewModel.id);
                        startActivity(intent);
                    }
                }
            }
        });

        for(int i = 0; i < recommendViews.length; i++) {
            // The loop index is copied into a final local so each listener reads its own slot of
            // recommendedTests when clicked.
            final int position = i;
            recommendViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TestNewModel model = recommendedTests.get(position);
                    Intent intent = TestDetailActivity.createIntent(getActivity(), model.id);
                    getActivity().startActivity(intent);
                }
            });
        }

        conditionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the first test row (position 1) at the top, offset by the bar's height when
                // the bar is still in the header, before the popup opens under the bar.
                if(conditionPinned) {
                    getContentListView().setSelectionFromTop(1, 0);
                } else {
                    getContentListView().setSelectionFromTop(1, conditionContainer.getHeight());
                }

                // Clicks on the bar are turned off while the popup is shown and turned back on 200
                // ms after it closes.
                conditionContainer.setClickable(false);
                sortPopup.show(conditionContainer, 2, 0);
                downArrow.setImageResource(R.drawable.ic_up_arrow);
                // Both listeners are set again each time the popup opens. A selection updates the
                // bar text and calls refresh(), which reloads using the new selected index.
                sortPopup.setOnItemSelectedListener(new SortPopupWindow.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(View v, int position, String category) {
                        selectConditionText.setText(category);
                        refresh();
                    }
                });
                sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        downArrow.setImageResource(R.drawable.ic_down_arrow);
                        selectConditionLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                conditionContainer.setClickable(true);
                            }
                        }, 200);
                    }
                });

            }
        });

        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the next batch at the current recommendOffset, unless a request is
                // already in flight.
                loadRecommended();
            }
        });

        getContentListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Works out how far the divider's bottom edge is below the bottom of the title
                // bar: its screen y plus its height, minus the status bar and title bar heights.
                // With divider y 100, height 1, status bar 50 and title bar 60, the result is -9,
                // so the bar gets pinned.
                int[] location = new int[2];
                dividerLine.getLocationOnScreen(location);
                int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
                int titleBarHeight = titleBar.getHeight();
                int y = location[1] + dividerLine.getHeight() - statusBarHeight - titleBarHeight;
                if(y< 0 && !conditionPinned) {
                    ((ViewGroup)conditionContainer.getParent()).removeView(conditionContainer);
                    titleBar.addExtraView(conditionContainer);
                    conditionPinned = true;

                } else if(y > 0 && conditionPinned) {
                    ((ViewGroup)conditionContainer.getParent()).removeView(conditionContainer);
                    // Going back, the bar is appended at the end of the header; a value of exactly
                    // 0 leaves it where it is.
                    headerView.addView(conditionContainer);
                    conditionPinned = false;
                }

            }
        });
    }
}
