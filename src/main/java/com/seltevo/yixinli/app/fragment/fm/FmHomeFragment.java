/*
 * Builds the FM home screen: a title bar whose right-side icon animates while the player is
 * active, and a list header holding an ad banner, a category grid and three-slot sections for hot
 * FM, new FM and new lessons. onActivityCreated inflates the header and stores its views in
 * fields, then starts an asynchronous ad request and registers a broadcast receiver and EventBus
 * subscribers. requestFirstPage fetches the home data synchronously, and onLoadSuccess writes it
 * into the shared cacheModel and the header views. Click handlers read the same cacheModel lists
 * to open the list screen or the player at a given index, player events and onResume drive the
 * title-bar animation, and onDetach undoes both registrations.
 */
package com.seltevo.yixinli.app.fragment.fm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.FmListActivity;
import com.seltevo.yixinli.app.event.EventBusHelper;
import com.seltevo.yixinli.app.event.PlayerCloseEvent;
import com.seltevo.yixinli.app.event.PlayerStateEvent;
import com.seltevo.yixinli.app.activity.fm.FMPlayerActivity;
import com.seltevo.yixinli.app.adapter.CategoryAdapter;
import com.seltevo.yixinli.app.api.ApiUrls;
import com.seltevo.yixinli.app.api.request.ApiResponse;
import com.seltevo.yixinli.app.api.request.ApiCallback;
import com.seltevo.yixinli.app.api.request.ApiClient;
import com.seltevo.yixinli.app.api.request.AsyncApiClient;
import com.seltevo.yixinli.app.api.request.RequestParams;
import com.seltevo.yixinli.app.listener.BannerClickListener;
import com.seltevo.yixinli.app.context.AppContextHolder;
import com.seltevo.yixinli.app.exception.NetException;
import com.seltevo.yixinli.app.fragment.base.BaseListFragment;
import com.seltevo.yixinli.app.model.FmHomeCacheModel;
import com.seltevo.yixinli.app.model.FmHomeModel;
import com.seltevo.yixinli.app.service.fm.IFMPlayer;
import com.seltevo.yixinli.app.utils.ToastUtils;
import com.seltevo.yixinli.app.utils.EditTextUtils;
import com.seltevo.yixinli.app.utils.image.ImageLoader;
import com.seltevo.yixinli.app.view.HorizontalDotView;
import com.seltevo.yixinli.app.view.ImageSlider;
import com.seltevo.yixinli.app.view.TitleBarView;
import com.seltevo.yixinli.statistics.StatisticsHelper;
import com.seltevo.yixinli.component.item.ItemFmList;
import com.seltevo.yixinli.model.AdModel;
import com.seltevo.yixinli.model.FmModel;

import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the single click listener for every header button and item; onClick tells them apart by
 * view id.
 */
public class FmHomeFragment extends BaseListFragment implements View.OnClickListener {

    private View hotMoreButton;
    private View newMoreButton;
    private View courseMoreButton;

    private View newFmMoreLayout;
    private View newCourseMoreLayout;
    private GridView categoryGrid;
    private CategoryAdapter categoryAdapter;

    private View hotFmButton1;
    private View hotFmButton2;
    private View hotFmButton3;

    private ImageView hotImage1;
    private ImageView hotImage2;
    private ImageView hotImage3;

    private TextView hotTitle1;
    private TextView hotTitle2;
    private TextView hotTitle3;

    private TextView hotSpeaker1;
    private TextView hotSpeaker2;
    private TextView hotSpeaker3;

    private ItemFmList newFmItem1;
    private ItemFmList newFmItem2;
    private ItemFmList newFmItem3;

    private ItemFmList courseItem1;
    private ItemFmList courseItem2;
    private ItemFmList courseItem3;

    /**
     * Shared singleton used for the blocking home-page request in requestFirstPage.
     */
    private ApiClient apiClient = ApiClient.getInstance();
    /**
     * Reused for each ad request, which is why loadAds clears it before adding parameters.
     */
    private RequestParams requestParams = new RequestParams();
    /**
     * Holds the latest home data and ad list; onClick and the category grid read their lists from
     * here, so they always act on whatever onLoadSuccess stored last.
     */
    private FmHomeCacheModel cacheModel = new FmHomeCacheModel();

    private TitleBarView titleBar;
    /**
     * First compound drawable of the title bar's right text view; it runs while the player is
     * preparing or playing and is reset to frame 0 whenever it is stopped.
     */
    private AnimationDrawable playingAnimation;

    private ImageSlider bannerSlider;
    private HorizontalDotView bannerDotView;
    private RelativeLayout adRootLayout;


    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        titleBar = new TitleBarView(getActivity(), "FM", R.drawable.fm_play_blue);
        // The player shortcut stays hidden until a player event or onResume reports a non-initial
        // state.
        titleBar.setRightVisibility(false);
        // getCompoundDrawables returns left, top, right, bottom, so index 0 is the left drawable;
        // the cast requires fm_play_blue to be an animation-list drawable.
        playingAnimation = (AnimationDrawable) titleBar.getTvRight()
                .getCompoundDrawables()[0];
        // Resets the icon to its first frame so it looks idle until a playing state arrives.
        stopAnimation();
        titleBar.setOnClickRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FMPlayerActivity.startResume(getContext());
            }
        });
        return titleBar;
    }

    @Override
    protected ApiResponse requestFirstPage() throws NetException {
        // Blocking call whose response data is an FmHomeModel; onLoadSuccess casts it back to that
        // type, and a network failure surfaces as NetException.
        return apiClient.request(ApiUrls.getFmHomeUrl(), FmHomeModel.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run first: the ad callback, onLoadSuccess and showBanner all write into the view
        // fields assigned in initHeaderViews.
        initHeaderViews();
        // Registered on the host activity and removed again in onDetach.
        registerNetworkReceiver();
        getCacheData();
        loadAds();
        // Player event subscriptions use titleBar and playingAnimation, which createView has
        // already set by this point.
        EventBusHelper.register(this);
    }

    private ApiCallback adCallback;

    private void loadAds() {
        // Clears parameters left over from any earlier use of the shared requestParams before
        // adding the ad slot name.
        requestParams.clear();
        requestParams.put("name", "yiapp-fm-ad");
        adCallback = new ApiCallback(this) {
            @Override
            public void onSuccess(ApiResponse response) {
                // Null data leaves cacheModel.adList unchanged; showBanner then hides the banner
                // because it treats null the same as an empty array.
                AdModel[] adArray = (AdModel[]) response.getData();
                if (adArray != null) {
                    // Arrays.asList returns a fixed-size list backed by adArray rather than a
                    // copy.
                    cacheModel.adList = Arrays.asList(adArray);
                }
                showBanner(adArray);
            }

            @Override
            public void onError(ApiResponse response) {
                super.onError(response);
                // On failure the whole banner area is hidden instead of showing an empty slider.
                adRootLayout.setVisibility(View.GONE);
            }
        };
        AsyncApiClient.getInstance().request(ApiUrls.getAdUrl(), requestParams, AdModel.class,
                adCallback);
    }

    private void initHeaderViews() {
        // Clears the adapter before adding the header, because on platform versions before 4.4
        // ListView rejects addHeaderView once an adapter is set.
        getListView().setAdapter(null);
        View headView = View.inflate(getContext(), R.layout.activity_fm_home_main, null);
        getListView().addHeaderView(headView);

        categoryGrid = (GridView) EditTextUtils.findView(headView, R.id.category_layout);

        adRootLayout = (RelativeLayout) EditTextUtils.findView(headView, R.id.rl_ad_root_view);
        bannerSlider = (ImageSlider) EditTextUtils.findView(headView, R.id.is_banner);
        bannerDotView = (HorizontalDotView) EditTextUtils.findView(headView, R.id.hdv_banner);
        setConflictViewPager(bannerSlider.getViewPager());

        // Precondition: cacheModel.homeData must be non-null here. The adapter keeps this list,
        // and onLoadSuccess later refills it through getData rather than creating a new adapter.
        categoryAdapter = new CategoryAdapter(getActivity(), cacheModel.homeData.category);
        categoryGrid.setAdapter(categoryAdapter);

        hotMoreButton = EditTextUtils.findView(headView, R.id.btn_more_hot_fm);
        newMoreButton = EditTextUtils.findView(headView, R.id.btn_more_new_fm);
        courseMoreButton = EditTextUtils.findView(headView, R.id.btn_more_course);
        newFmMoreLayout = EditTextUtils.findView(headView, R.id.ll_more_new_fm);
        newCourseMoreLayout = EditTextUtils.findView(headView, R.id.ll_more_new_course);

        hotFmButton1 = EditTextUtils.findView(headView, R.id.btn_hot_fm_1);
        hotFmButton2 = EditTextUtils.findView(headView, R.id.btn_hot_fm_2);
        hotFmButton3 = EditTextUtils.findView(headView, R.id.btn_hot_fm_3);

        newFmItem1 = (ItemFmList) EditTextUtils.findView(headView, R.id.new_fm_1);
        newFmItem2 = (ItemFmList) EditTextUtils.findView(headView, R.id.new_fm_2);
        newFmItem3 = (ItemFmList) EditTextUtils.findView(headView, R.id.new_fm_3);

        courseItem1 = (ItemFmList) EditTextUtils.findView(headView, R.id.course_1);
        courseItem2 = (ItemFmList) EditTextUtils.findView(headView, R.id.course_2);
        courseItem3 = (ItemFmList) EditTextUtils.findView(headView, R.id.course_3);

        hotImage1 = (ImageView) EditTextUtils.findView(headView, R.id.hot_image_1);
        hotImage2 = (ImageView) EditTextUtils.findView(headView, R.id.hot_image_2);
        hotImage3 = (ImageView) EditTextUtils.findView(headView, R.id.hot_image_3);

        hotTitle1 = (TextView) EditTextUtils.findView(headView, R.id.hot_title_1);
        hotTitle2 = (TextView) EditTextUtils.findView(headView, R.id.hot_title_2);
        hotTitle3 = (TextView) EditTextUtils.findView(headView, R.id.hot_title_3);

        hotSpeaker1 = (TextView) EditTextUtils.findView(headView, R.id.hot_speaker_1);
        hotSpeaker2 = (TextView) EditTextUtils.findView(headView, R.id.hot_speaker_2);
        hotSpeaker3 = (TextView) EditTextUtils.findView(headView, R.id.hot_speaker_3);

        // Every button, layout and item below routes to onClick, which dispatches on the view's
        // id.
        hotMoreButton.setOnClickListener(this);
        newMoreButton.setOnClickListener(this);
        courseMoreButton.setOnClickListener(this);

        newCourseMoreLayout.setOnClickListener(this);
        newFmMoreLayout.setOnClickListener(this);
        hotFmButton1.setOnClickListener(this);
        hotFmButton2.setOnClickListener(this);
        hotFmButton3.setOnClickListener(this);
        newFmItem1.setOnClickListener(this);
        newFmItem2.setOnClickListener(this);
        newFmItem3.setOnClickListener(this);
        courseItem1.setOnClickListener(this);
        courseItem2.setOnClickListener(this);
        courseItem3.setOnClickListener(this);

        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i,
                    long l) {
                // Statistics are recorded only for a non-null entry, but the list screen opens
                // either way with that entry under the extra "category"; position i lines up with
                // homeData.category because onLoadSuccess copies that same list into the adapter.
                if (cacheModel.homeData.category.get(i) != null) {
                    StatisticsHelper.onFmCategoryClick(getContext(), cacheModel.homeData.category
                            .get(i).id, cacheModel.homeData.category.get(i).name);
                }
                Intent intent = new Intent(getContext(), FmListActivity.class);
                intent.putExtra("category", cacheModel.homeData.category.get(i));
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    protected void onLoadSuccess(ApiResponse response) {
        // Replaces homeData entirely, so later clicks read the new hot, new and lesson lists.
        cacheModel.homeData = (FmHomeModel) response.getData();
        ImageLoader imageLoader = ImageLoader.getInstance();

        //cacheModel.homeData.category
        if (cacheModel.homeData.category != null) {
            // Refills the adapter's own list in place, because the adapter still holds the list it
            // was constructed with.
            categoryAdapter.getData().clear();
            categoryAdapter.getData().addAll(cacheModel.homeData.category);
            categoryAdapter.notifyDataSetChanged();
        }

        //cacheModel.homeData.hot_fm 热门FM榜
        if (cacheModel.homeData.hot_fm != null) {
            int size = cacheModel.homeData.hot_fm.size();
            for (int i = 0; i < 3; i++) {
                if (i < size) {
                    FmModel hotFmModel = cacheModel.homeData.hot_fm.get(i);
                    if (hotFmModel != null) {
                        if (i == 0) {
                            hotFmButton1.setVisibility(View.VISIBLE);
                            imageLoader.display(hotFmModel.cover, hotImage1,
                                    R.drawable.ic_default_square);
                            hotTitle1.setText(hotFmModel.title);
                            hotSpeaker1.setText(hotFmModel.speak);
                        } else if (i == 1) {
                            hotFmButton2.setVisibility(View.VISIBLE);
                            imageLoader.display(hotFmModel.cover, hotImage2,
                                    R.drawable.ic_default_square);
                            hotTitle2.setText(hotFmModel.title);
                            hotSpeaker2.setText(hotFmModel.speak);
                        } else if (i == 2) {
                            hotFmButton3.setVisibility(View.VISIBLE);
                            imageLoader.display(hotFmModel.cover, hotImage3,
                                    R.drawable.ic_default_square);
                            hotTitle3.setText(hotFmModel.title);
                            hotSpeaker3.setText(hotFmModel.speak);
                        }
                    }
                } else {
                    if (i == 0) {
                        hotFmButton1.setVisibility(View.GONE);
                    } else if (i == 1) {
                        hotFmButton2.setVisibility(View.GONE);
                    } else if (i == 2) {
                        hotFmButton3.setVisibility(View.GONE);
                    }
                }
            }
        }

        //cacheModel.homeData.new_fm 最新FM
        if (cacheModel.homeData.new_fm != null) {
            int size = cacheModel.homeData.new_fm.size();
            for (int i = 0; i < 3; i++) {
                if (i < size) {
                    FmModel newFmModel = cacheModel.homeData.new_fm.get(i);
                    if (newFmModel != null) {
                        if (i == 0) {
                            newFmItem1.setVisibility(View.VISIBLE);
                            newFmItem1.setData(newFmModel);
                        } else if (i == 1) {
                            newFmItem2.setVisibility(View.VISIBLE);
                            newFmItem2.setData(newFmModel);
                        } else if (i == 2) {
                            newFmItem3.setVisibility(View.VISIBLE);
                            newFmItem3.setData(newFmModel);
                        }
                    }
                } else {
                    if (i == 0) {
                        newFmItem1.setVisibility(View.GONE);
                    } else if (i == 1) {
                        newFmItem2.setVisibility(View.GONE);
                    } else if (i == 2) {
                        newFmItem3.setVisibility(View.GONE);
                    }
                }
            }
        }

        //cacheModel.homeData.new_lesson 最新课程
        if (cacheModel.homeData.new_lesson != null) {
            int size = cacheModel.homeData.new_lesson.size();
            for (int i = 0; i < 3; i++) {
                if (i < size) {
                    FmModel newLessonModel = cacheModel.homeData.new_lesson.get(i);
                    if (newLessonModel != null) {
                        if (i == 0) {
                            courseItem1.setVisibility(View.VISIBLE);
                            courseItem1.setData(newLessonModel);
                        } else if (i == 1) {
                            courseItem2.setVisibility(View.VISIBLE);
                            courseItem2.setData(newLessonModel);
                        } else if (i == 2) {
                            courseItem3.setVisibility(View.VISIBLE);
                            courseItem3.setData(newLessonModel);
                        }
                    }
                } else {
                    if (i == 0) {
                        courseItem1.setVisibility(View.GONE);
                    } else if (i == 1) {
                        courseItem2.setVisibility(View.GONE);
                    } else if (i == 2) {
                        courseItem3.setVisibility(View.GONE);
                    }
                }
            }
        }
        // The home page has only this one page, which matches loadMoreData returning null and
        // onLoadMoreSuccess doing nothing.
        setHasMore(false);
    }

    @Override
    public ApiResponse loadMoreData() throws NetException {
        return null;
    }

    @Override
    public void onLoadMoreSuccess(ApiResponse response) {
    }

    @Override
    public void onClick(View v) {
        // The shared Intent is used only by the "more" cases; item clicks go through
        // FMPlayerActivity.startByFlag instead.
        int i = v.getId();
        Intent intent = new Intent();
        switch (i) {
            case R.id.btn_more_hot_fm:
                StatisticsHelper.onFmMoreClick(getActivity(), "hot");
                intent.setClass(getActivity(), FmListActivity.class);
                intent.putExtra("flag", "hot");
                startActivity(intent);
                break;
            case R.id.btn_hot_fm_1:
                // Passes the whole hot_fm list plus the slot index, so slot 2 starts at
                // hot_fm.get(1), the item onLoadSuccess put in that slot.
                FMPlayerActivity.startByFlag(getActivity(), cacheModel.homeData.hot_fm, 0,
                        "hot");
                break;
            case R.id.btn_hot_fm_2:
                FMPlayerActivity.startByFlag(getActivity(), cacheModel.homeData.hot_fm, 1,
                        "hot");
                break;
            case R.id.btn_hot_fm_3:
                FMPlayerActivity.startByFlag(getActivity(), cacheModel.homeData.hot_fm, 2,
                        "hot");
                break;

            // The button and the ll_more_new_fm layout lead to the same list screen with flag "fm"
            // and record the same statistics event.
            case R.id.btn_more_new_fm:
                StatisticsHelper.onFmMoreClick(getActivity(), "fm");
                intent.setClass(getActivity(), FmListActivity.class);
                intent.putExtra("flag", "fm");
                startActivity(intent);

                break;
            case R.id.new_fm_1:
                FMPlayerActivity.startByFlag(getActivity(), cacheModel.homeData.new_fm, 0,
                        "fm");
                break;
            case R.id.new_fm_2:
                FMPlayerActivity.startByFlag(getActivity(), cacheModel.homeData.new_fm, 1,
                        "fm");
                break;
            case R.id.new_fm_3:
                FMPlayerActivity.startByFlag(getActivity(), cacheModel.homeData.new_fm, 2,
                        "fm");
                break;
            case R.id.ll_more_new_fm:
                StatisticsHelper.onFmMoreClick(getActivity(), "fm");
                intent.setClass(getActivity(), FmListActivity.class);
                intent.putExtra("flag", "fm");
                startActivity(intent);
                break;
            // The course button and the ll_more_new_course layout both open the list with flag
            // "lesson".
            case R.id.btn_more_course:
                StatisticsHelper.onFmMoreClick(getActivity(), "lesson");
                intent.setClass(getActivity(), FmListActivity.class);
                intent.putExtra("flag", "lesson");
                startActivity(intent);
                break;
            case R.id.course_1:
                FMPlayerActivity.startByFlag(getActivity(),
                        cacheModel.homeData.new_lesson, 0, "lesson");
                break;
            case R.id.course_2:
                FMPlayerActivity.startByFlag(getActivity(),
                        cacheModel.homeData.new_lesson, 1, "lesson");
                break;
            case R.id.course_3:
                FMPlayerActivity.startByFlag(getActivity(),
                        cacheModel.homeData.new_lesson, 2, "lesson");
                break;

            case R.id.ll_more_new_course:
                StatisticsHelper.onFmMoreClick(getActivity(), "lesson");
                intent.setClass(getActivity(), FmListActivity.class);
                intent.putExtra("flag", "lesson");
                startActivity(intent);
                break;

            default:
                break;

        }
    }

    private void showBanner(AdModel[] adArray) {
        // Null or empty input hides the banner and returns before the slider or dots are touched.
        if (adArray == null || adArray.length == 0) {
            adRootLayout.setVisibility(View.GONE);
            return;
        }

        adRootLayout.setVisibility(View.VISIBLE);

        int size = adArray.length;
        // Collects one image URL per ad in array order, so slider position i matches adArray[i] in
        // the click listener; with 3 ads the slider gets 3 URLs and the dot view 3 dots.
        String[] imageUrorignlIS = new String[size];
        for (int i = 0; i < size; i++) {
            imageUrorignlIS[i] = adArray[i].image;
        }
        bannerSlider.setImageUrls(imageUrorignlIS);
        bannerSlider.setOnSliderItemClickListener(
                new BannerClickListener(getContext(), adArray) {
                    @Override
                    public void onBannerClick(View v, int pos) {
                        // The superclass handling runs first, then a MobclickAgent event is logged
                        // for the banner click.
                        super.onBannerClick(v, pos);
                        MobclickAgent.onEvent(FmHomeFragment.this.getContext(), "event_fm_banner");
                    }
                });

        bannerSlider.setOnImageSlideListener(new ImageSlider.ImageSlideListener() {
            @Override
            public void onSlide(int pos) {
                // Keeps the highlighted dot in step with the slider's current page.
                bannerDotView.setFocusedPos(pos);
            }
        });

        bannerDotView.setDotCount(size);
    }

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Shows the network error toast only for this one action, the same one the
            // IntentFilter in registerNetworkReceiver matches.
            if (intent.getAction().equals("com.seltevo.yixinli.widget.no_network")) {
                ToastUtils.show(getActivity(), R.string.error_network);
            }
        }
    };

    private void registerNetworkReceiver() {
        // Registered on the activity, not the fragment, so onDetach must unregister it through
        // getActivity().
        getActivity().registerReceiver(networkReceiver,
                new IntentFilter("com.seltevo.yixinli.widget.no_network"));
    }

    // Player state codes 406, 289, 999 and 835 run the animation; 989 and 140 stop it.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlayerStateChange(PlayerStateEvent event) {
        // Any state event reveals the player shortcut, including the stop codes; codes that match
        // no branch change only its visibility.
        titleBar.setRightVisibility(true);
        if (event.stateCode == 406
                || event.stateCode == 289
                || event.stateCode == 999) {
            if (!playingAnimation.isRunning()) {
                playingAnimation.start();
            }
        } else if (event.stateCode == 835) {
            if (!playingAnimation.isRunning()) {
                playingAnimation.start();
            }
        } else if (event.stateCode == 989) {
            if (playingAnimation.isRunning()) {
                stopAnimation();
            }
        } else if (event.stateCode == 140) {
            if (playingAnimation.isRunning()) {
                stopAnimation();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventStopAndUnbind(PlayerCloseEvent event) {
        // A close event hides the shortcut but leaves the animation in whatever state it had.
        titleBar.setRightVisibility(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the animation on pause; onResume restarts it from the stored player state.
        stopAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null or INITIAL hides the shortcut; PLAYING, PREPARED and PREPARING show it animated;
        // any other state shows it with the idle first frame.
        IFMPlayer.PlayerState state = AppContextHolder.getInstance().getPlayerState();
        if (state != null && state != IFMPlayer.PlayerState.INITIAL) {
            titleBar.setRightVisibility(true);
            if (state == IFMPlayer.PlayerState.PLAYING
                    || state == IFMPlayer.PlayerState.PREPARED
                    || state == IFMPlayer.PlayerState.PREPARING) {
                playingAnimation.start();
            } else {
                stopAnimation();
            }
        } else {
            titleBar.setRightVisibility(false);
        }
    }

    private void stopAnimation() {
        // Guards calls made before playingAnimation has been assigned.
        if (playingAnimation != null) {
            playingAnimation.stop();
            // Returns to frame 0 so a stopped icon never rests on a mid-animation frame.
            playingAnimation.selectDrawable(0);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the receiver and EventBus registrations made in onActivityCreated, so both stay
        // active from then until the fragment detaches.
        getActivity().unregisterReceiver(networkReceiver);
        EventBusHelper.unregister(this);
    }
}
