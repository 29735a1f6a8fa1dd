/*
 * Builds the audio home screen: a pull-to-refresh list whose only content is an inflated header.
 * That header holds a banner area, a category grid and three-slot sections for hot programs, new
 * programs and new courses. onCreate binds the views, always requests the banner list, and shows
 * the home data cached under "cache_fm_home_page" or requests it from the network. It also
 * registers one receiver for player, login and network broadcasts. parseAdList and parseFmHome
 * turn JSON responses into lists, and refreshViews copies up to three entries of each section into
 * its slots. Taps open the player with a list and an index, or open a list screen for the section.
 */
package com.seltevo.yixinli.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.component.XListView;
import com.seltevo.util.CacheUtil;
import com.seltevo.yixinli.AppConstants;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.component.HeaderWithBack;
import com.seltevo.yixinli.component.item.ItemFmList;
import com.seltevo.yixinli.appointment.AppointmentEvents;
import com.seltevo.yixinli.model.Broadcast;
import com.seltevo.yixinli.model.CoverEntry;
import com.seltevo.yixinli.model.HomeBanner;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FmHomeActivity extends BaseActivity implements View.OnClickListener {

    private HeaderWithBack header; // 标题栏

    private ImageView btnRightImage;
    /**
     * Taken from the header's right image, which must hold an AnimationDrawable or the cast in
     * initViews fails; it is stopped there.
     */
    AnimationDrawable animationDrawable;
    private XListView listView;

    /**
     * Replaced as a whole by each banner response that carries "data"; the old list is cleared
     * first.
     */
    List<HomeBanner> adList = null;
    // 以下是广告部分
    @Bind(R.id.ad_layout)
    RelativeLayout adLayout;
    /**
     * Non-null once a banner view has been added, which tells parseAdList to empty adLayout before
     * adding a new one.
     */
    private View adView = null;
    @Bind(R.id.category_layout)
    GridView categoryLayout;
    //// 热门节目
    @Bind(R.id.btn_hot_fm_1)
    View btnHotFm1;
    @Bind(R.id.hot_image_1)
    ImageView hotImage1;
    @Bind(R.id.hot_title_1)
    TextView hotTitle1;
    @Bind(R.id.btn_hot_fm_2)
    View btnHotFm2;
    @Bind(R.id.hot_image_2)
    ImageView hotImage2;
    @Bind(R.id.hot_title_2)
    TextView hotTitle2;
    @Bind(R.id.btn_hot_fm_3)
    View btnHotFm3;
    @Bind(R.id.hot_image_3)
    ImageView hotImage3;
    @Bind(R.id.hot_title_3)
    TextView hotTitle3;
    @Bind(R.id.btn_more_hot_fm)
    View btnMoreHotFm;
    //// 最新节目
    @Bind(R.id.new_fm_1)
    ItemFmList newFm1;
    @Bind(R.id.new_fm_2)
    ItemFmList newFm2;
    @Bind(R.id.new_fm_3)
    ItemFmList newFm3;
    @Bind(R.id.btn_more_new_fm)
    View btnMoreNewFm;
    @Bind(R.id.course_1)
    ItemFmList course1;             // 学程
    @Bind(R.id.course_2)
    ItemFmList course2;
    @Bind(R.id.course_3)
    ItemFmList course3;
    @Bind(R.id.btn_more_course)
    View btnMoreCourse;

    // Result flag
    private final int requestCodeFmList = 203;
    private final int requestCodeFmDetail = 204;

    /**
     * Each list is null until its key first appears in a home response; a later response without
     * that key keeps the previous list.
     */
    List<CoverEntry> categoryList;      // 中间4个大分类
    List<Broadcast> hotFmList;          // 热门节目
    List<Broadcast> newFmList;          // 最新节目
    List<Broadcast> newLessonList;      // 最新学程

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fm_home);

        initViews();

        loadData();

        registerReceivers();
    }

    private void initViews() {
        header = (HeaderWithBack) findViewById(R.id.header);
        btnRightImage = header.getBtnRightImage();
        animationDrawable = (AnimationDrawable) btnRightImage.getDrawable();
        animationDrawable.stop();
        header.setBtnRightImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicPlayerActivity.start(FmHomeActivity.this, "fm", -1);
            }
        });
        listView = (XListView) findViewById(R.id.list_view);
        // The adapter holds no rows, so all visible content is the header view added below, and
        // the list itself contributes only the pull-to-refresh gesture.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_expandable_list_item_1, new String[0]);
        listView.setAdapter(arrayAdapter);
        // Pulling down requests fresh home data; loading more is off, which is why onLoadMore is
        // empty.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                loadFmHomeList(true);
            }

            @Override
            public void onLoadMore() {

            }
        });

        View headerView = getLayoutInflater().inflate(
                R.layout.activity_fm_home_main, null);
        listView.addHeaderView(headerView);
        // Binding must come before the listener calls below, because the bound fields are null
        // until then; the ids are looked up in the header view, not in the activity layout.
        ButterKnife.bind(this, headerView);

        btnMoreHotFm.setOnClickListener(this);
        btnMoreNewFm.setOnClickListener(this);
        btnMoreCourse.setOnClickListener(this);
        btnHotFm1.setOnClickListener(this);
        btnHotFm2.setOnClickListener(this);
        btnHotFm3.setOnClickListener(this);
        newFm1.setOnClickListener(this);
        newFm2.setOnClickListener(this);
        newFm3.setOnClickListener(this);
        course1.setOnClickListener(this);
        course2.setOnClickListener(this);
        course3.setOnClickListener(this);
    }

    private void loadData() {

        // Banners are requested on every create, whatever the cache holds.
        loadAdList();

        String json = CacheUtil.get("cache_fm_home_page");
        // An empty cached string means nothing is stored, so the data comes only from the network.
        if (json.isEmpty()) {
            loadFmHomeList(true);
        } else {
            try {
                JSONObject response = new JSONObject(json);
                // Passing false keeps the cache from being rewritten with its own contents; the
                // cached data is shown at once.
                parseFmHome(response, false);
                //大于1小时重新获取
                if (!CacheUtil.checkCache("cache_fm_home_page", 3600000L)) {
                    loadFmHomeList(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    final void loadAdList() {
        appService.getAdList("yiapp-fm-ad", new FmHomeResponseHandler(this));
    }

    /**
     * Only ends the list's refresh and load-more indicators; it reloads nothing.
     */
    final void refresh() {
        stopLoading();
    }

    void parseAdList(JSONObject response) {
        try {
            // When code is not 0, the banner area and the list's visibility are left as they were.
            if(response.getInt("code") == 0) {
                listView.setVisibility(View.VISIBLE);

                // When "data" is absent, adList keeps its previous contents and the banner is
                // rebuilt from them below.
                if (response.has("data")) {
                    String banner = response.getString("data");
                    if(adList != null) {
                        adList.clear();
                    }

                    if (banner != null) {
                        adList = JSON.parseObject(banner, new TypeReference<List<HomeBanner>>(){});
                    }
                }

                if(adView != null) {
                    adLayout.removeAllViews();
                }

                if(adList != null && adList.size() > 0) {
                    // The adapter is used as a View: it is stored in adView and added to adLayout
                    // in place of the views removed above. A null or empty list leaves the area
                    // empty.
                    FmHomeBannerAdapter fmHomeBannerAdapter = new FmHomeBannerAdapter(this, this, adList, AppConstants.displayWidth, 0.4);
                    adView = fmHomeBannerAdapter;
                    adLayout.addView(adView);
                }
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取fm首页数据
     */
    void loadFmHomeList(boolean isRefresh) {
        // isRefresh is handed to the response handler; both callers in this class pass true.
        appService.getFmHomeList(new FmHomeLoadResponseHandler(this, isRefresh));
    }

    /**
     * 解析获取的fm首页的数据
     */
    final void parseFmHome(JSONObject response, boolean isUpdateCache) {
        try {
            if (response.getInt("code") == 0) {
                // 缓存
                if (isUpdateCache) {
                    CacheUtil.set("cache_fm_home_page", response.toString());
                }
                // getJSONObject throws when "data" is missing, and the catch below then skips
                // refreshViews.
                JSONObject data = response.getJSONObject("data");
                if (data != null) {
                    if (data.has("category")) {
                        String cate = data.getString("category");
                        categoryList = JSON.parseArray(cate, CoverEntry.class);
                    }
                    if (data.has("hot_fm")) {
                        String banner = data.getString("hot_fm");
                        hotFmList = JSON.parseArray(banner, Broadcast.class);
                    }
                    if (data.has("new_fm")) {
                        String livingVo = data.getString("new_fm");
                        newFmList = JSON.parseArray(livingVo, Broadcast.class);
                    }
                    if (data.has("new_lesson")) {
                        String recommendedVo = data.getString("new_lesson");
                        newLessonList = JSON.parseArray(recommendedVo, Broadcast.class);
                    }
                }
                // Runs with whatever lists exist, including lists kept from earlier responses.
                refreshViews();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final void stopLoading() {
        if(listView != null){
            listView.stopLoadMore();
            listView.stopRefresh();
        }

    }

    protected void refreshViews() {
        final ImageLoader imageLoader = ImageLoader.getInstance();
        if (categoryList != null) {
            int length = categoryList.size();
            // 表格的行数 如果刚好整除，将列数除以4，否则，将列数除以4后再加1
            int height = (length % 4 == 0 ? length / 4 : length / 4 + 1) * getResources().getDimensionPixelSize(R.dimen.px_171);
            ViewGroup.LayoutParams params = categoryLayout.getLayoutParams();
            // The existing LayoutParams object is changed in place; no setLayoutParams call
            // follows, and the adapter is set next.
            params.height = height;

            categoryLayout.setAdapter(categoryAdapter);
        }

        if (hotFmList != null) {
            int length = hotFmList.size();
            // The three slots mirror list indices 0 to 2. An index below the list size shows its
            // slot with that entry, a null entry leaves the slot as it was, and an index past the
            // end hides the slot. With 2 hot entries, slots 1 and 2 show and slot 3 is GONE.
            for (int i = 0; i < 3; i++) {
                if (i < length) {
                    Broadcast fmEntry = hotFmList.get(i);
                    if (fmEntry != null) {
                        if (i == 0) {
                            btnHotFm1.setVisibility(View.VISIBLE);
                            imageLoader.displayImage(fmEntry.cover, hotImage1);
                            hotTitle1.setText(fmEntry.title);
                        } else if (i == 1) {
                            btnHotFm2.setVisibility(View.VISIBLE);
                            imageLoader.displayImage(fmEntry.cover, hotImage2);
                            hotTitle2.setText(fmEntry.title);
                        } else if (i == 2) {
                            btnHotFm3.setVisibility(View.VISIBLE);
                            imageLoader.displayImage(fmEntry.cover, hotImage3);
                            hotTitle3.setText(fmEntry.title);
                        }
                    }
                } else {
                    if (i == 0) {
                        btnHotFm1.setVisibility(View.GONE);
                    } else if (i == 1) {
                        btnHotFm2.setVisibility(View.GONE);
                    } else if (i == 2) {
                        btnHotFm3.setVisibility(View.GONE);
                    }
                }
            }
        }

        if (newFmList != null) {
            int length = newFmList.size();
            // Same slot rule as the hot section, except that each item view renders its entry
            // through setData.
            for (int i = 0; i < 3; i++) {
                if (i < length) {
                    Broadcast fmEntry = newFmList.get(i);
                    if (fmEntry != null) {
                        if (i == 0) {
                            newFm1.setVisibility(View.VISIBLE);
                            newFm1.setData(fmEntry);
                        } else if (i == 1) {
                            newFm2.setVisibility(View.VISIBLE);
                            newFm2.setData(fmEntry);
                        } else if (i == 2) {
                            newFm3.setVisibility(View.VISIBLE);
                            newFm3.setData(fmEntry);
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

        if (newLessonList != null) {
            int length = newLessonList.size();
            // Same slot rule again, for the course section.
            for (int i = 0; i < 3; i++) {
                if (i < length) {
                    Broadcast fmEntry = newLessonList.get(i);
                    if (fmEntry != null) {
                        if (i == 0) {
                            course1.setVisibility(View.VISIBLE);
                            course1.setData(fmEntry);
                        } else if (i == 1) {
                            course2.setVisibility(View.VISIBLE);
                            course2.setData(fmEntry);
                        } else if (i == 2) {
                            course3.setVisibility(View.VISIBLE);
                            course3.setData(fmEntry);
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

    /**
     * Created during construction with this activity, so it exists before refreshViews first sets
     * it on the grid.
     */
    BaseAdapter categoryAdapter = new FmHomeCategoryAdapter(this);

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The intent is used only by the three "more" cases. Each of them logs fmMore with its
        // section name and then opens FmListActivity with that name as "flag".
        Intent intent = new Intent();
        switch (id) {
            case R.id.btn_hot_fm_1:
                // Each slot passes its section name, the whole list and its own index, which
                // matches the slot that refreshViews filled from the same list.
                gotoFmPlayerPage("hot", null, null, hotFmList, 0);
                break;
            case R.id.btn_hot_fm_2:
                gotoFmPlayerPage("hot", null, null, hotFmList, 1);
                break;
            case R.id.btn_hot_fm_3:
                gotoFmPlayerPage("hot", null, null, hotFmList, 2);
                break;
            case R.id.btn_more_hot_fm:
                AppointmentEvents.fmMore(this, "hot");
                intent.setClass(this, FmListActivity.class);
                intent.putExtra("flag", "hot");
                startActivity(intent);
                break;
            case R.id.new_fm_1:
                gotoFmPlayerPage("fm", null, null, newFmList, 0);
                break;
            case R.id.new_fm_2:
                gotoFmPlayerPage("fm", null, null, newFmList, 1);
                break;
            case R.id.new_fm_3:
                gotoFmPlayerPage("fm", null, null, newFmList, 2);
                break;
            case R.id.btn_more_new_fm:
                AppointmentEvents.fmMore(this, "fm");
                intent.setClass(this, FmListActivity.class);
                intent.putExtra("flag", "fm");
                startActivity(intent);
                break;
            case R.id.course_1:
                gotoFmPlayerPage("lesson", null, null, newLessonList, 0);
                break;
            case R.id.course_2:
                gotoFmPlayerPage("lesson", null, null, newLessonList, 1);
                break;
            case R.id.course_3:
                gotoFmPlayerPage("lesson", null, null, newLessonList, 2);
                break;
            case R.id.btn_more_course:
                AppointmentEvents.fmMore(this, "lesson");
                intent.setClass(this, FmListActivity.class);
                intent.putExtra("flag", "lesson");
                startActivity(intent);
                break;
        }
    }

    /**
     * 注册播放器广播、需登录、无网络
     */
    private void registerReceivers() {
        // One receiver instance is registered four times, once per action; the single
        // unregisterReceiver call in onDestroy removes all four registrations.
        registerReceiver(receiver, new IntentFilter("com.seltevo.fm.PlayerService.PLAYER_STATE"));
        registerReceiver(receiver, new IntentFilter("com.seltevo.fm.PlayerService.PLAYER_PLAYING"));
        //需要登录的广播
        registerReceiver(receiver, new IntentFilter("com.seltevo.yixinli.need_login"));
        registerReceiver(receiver, new IntentFilter("com.seltevo.yixinli.widget.no_network"));
    }

    /**
     * Initialized at construction, before onCreate calls registerReceivers.
     */
    private BroadcastReceiver receiver = new FmPlayerStateReceiver(this);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration happens only in onCreate, so each create is matched by this one unregister
        // call.
        unregisterReceiver(receiver);
    }

    Handler handler = new FmHomeHandler(this);

}
