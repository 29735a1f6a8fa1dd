/*
 * Builds a page with two swipeable sides: a topic side with hot and new topic lists, and an expert
 * side with four counselor lists, each sorted a different way, plus a slide-in filter dialog for
 * city, price and categories with a nested full-city dialog. Construction inflates and wires every
 * view, renders cached JSON at once, and requests fresh data when a cache entry is missing or
 * older than an hour. Each API call returns to a listener that stops pull spinners and passes the
 * JSON to a handle method, which fills the shared row lists, rewrites the cache on refresh and
 * toggles the blank views. Filter choices live in the selected-text tags and selectedCategories,
 * are copied per tab id into tabFilterStates on confirm, and are put back into the dialog each
 * time it opens.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.seltevo.component.XListView;
import com.seltevo.util.CacheUtil;
import com.seltevo.util.TaskExecutor;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.AppConstants;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.CounselorSearchActivity;
import com.seltevo.yixinli.adapter.CounselorItemAdapter;
import com.seltevo.yixinli.adapter.ToggleItemAdapter;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.component.TopicAdBannerLayout;
import com.seltevo.yixinli.component.item.CitySelectorView;
import com.seltevo.yixinli.component.item.ExpertListHeaderView;
import com.seltevo.yixinli.component.item.TagSelectorView;
import com.seltevo.yixinli.model.FilterData;
import com.seltevo.yixinli.model.FilterOption;
import com.seltevo.yixinli.model.HomeBanner;
import com.seltevo.yixinli.model.Teacher;
import com.seltevo.yixinli.model.Topic;
import com.seltevo.yixinli.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Is created from XML through the two-argument constructor, and its single onClick switch serves
 * the filter, search, topic tab, expert tab and blank-page operate buttons.
 */
public class PageExpert extends RelativeLayout implements View.OnClickListener {

    // 话题筛选
    private View filterButton = null;
    private View searchButton = null;// 搜索按钮
    /**
     * Kept in step with consultationPager in both directions: checking a radio moves the pager,
     * and selecting a pager page checks the matching radio.
     */
    RadioGroup topicExpertGroup = null;// 话题专家

    ViewPager consultationPager = null;// 总的视图pager，话题、专家
    ViewPager topicPager = null;// 话题的pager，热门、最新
    ViewPager expertPager = null;// 专家的pager，推荐、评级、预约、新人

    private View topicTabView = null;// 话题
    private View expertTabView = null;// 专家

    private View hotTopicTab = null;// 热门话题
    View newTopicTab = null;// 最新话题

    private View recommendExpertTab = null;// 推荐专家
    private View evaluateExpertTab = null;// 评级专家
    private View appointExpertTab = null;// 预约专家
    private View newExpertTab = null;// 新人专家

    private XListView hotTopicList = null;
    private ToggleItemAdapter hotTopicAdapter = null;
    /**
     * The same list object is handed to hotTopicAdapter, so handleTopicResponse changes it in
     * place and notifies the adapter; its size is the offset for the next load-more request.
     */
    private List<Topic> hotTopics = new ArrayList<Topic>();

    XListView newTopicList = null;
    private ToggleItemAdapter newTopicAdapter = null;
    private List<Topic> newTopics = new ArrayList<Topic>();

    /**
     * expertLists and expertData are parallel by index 0 to 3, matching the expertPager pages and
     * the recommend, evaluate, appoint and new tabs; each list's tag holds the
     * CounselorItemAdapter built on the same List<Teacher> that expertData holds.
     */
    List<XListView> expertLists = new ArrayList<XListView>();
    private List<List<Teacher>> expertData = new ArrayList<List<Teacher>>();
    /**
     * Added to expert list 0 only for a logged-in teacher user; it is built once and later
     * removed, re-added, shown or hidden instead of being rebuilt.
     */
    private ExpertListHeaderView teacherHeader = null;

    /**
     * One blank view serves both topic lists, so its visibility follows whichever topic list was
     * handled last.
     */
    View topicBlankView = null;
    private View topicOperateButton = null;
    /**
     * Shown in place of the whole expertPager when the expert page on screen has no rows.
     */
    View expertBlankView = null;
    private View expertOperateButton = null;

    /**
     * Message what codes sent to handler; RefreshListener uses the refresh and load-more codes and
     * puts the expert page index in arg1.
     */
    private final int refreshMessageCode = 204;
    private final int loadMoreMessageCode = 205;
    private final int messageCode206 = 206;
    private final int messageCode207 = 207;
    private final int messageCode208 = 208;
    private final int messageCode209 = 209;
    private final int messageCode210 = 210;

    private YixinliApi apiService = YixinliApi.getInstance();

    /**
     * Holds copies of one tab's confirmed filter choices; a null field means no choice, which the
     * apply methods turn into a reset of that part of the dialog.
     */
    private static class FilterState {
        List<FilterOption> selectedCategories;
        FilterOption selectedPrice;
        FilterOption selectedCity;
    }

    /**
     * CacheUtil keys for the last raw JSON responses; loadCachedData reads back the hot topic,
     * expert and filter-option entries, while the new topic entry is only written.
     */
    private String hotTopicCacheKey = "cache_hot_topic_list";
    private String newTopicCacheKey = "cache_new_topic_list";
    private String expertCacheKey = "cache_page_expert";
    /**
     * Null until the first cached or network filter response is parsed; the radio listener and
     * updateFilterButtonState check for null before using it.
     */
    FilterData expertFilterData = null;

    private String cullingCacheKey = "cache_page_expert_culling_v2";
    private View cancelButton = null;
    private View okButton = null;
    private View moreCityButton = null;
    View cityLayout = null;
    /**
     * Its tag holds the chosen city FilterOption, which loadExpertData, the ok button and
     * updateFilterButtonState read; the text only shows the option's name.
     */
    TextView selectedCityText = null;
    GridView cityGrid = null;
    private SimpleAdapter cityAdapter = null;

    View priceLayout = null;
    /**
     * Its tag holds the chosen price FilterOption, which loadExpertData and the ok button read; a
     * null tag sends no price.
     */
    TextView selectedPriceText = null;
    GridView priceGrid = null;
    private SimpleAdapter priceAdapter = null;

    /**
     * Holds one TagSelectorView per main category, possibly beside other children that the rebuild
     * and reset loops skip.
     */
    private LinearLayout typeLayout = null;
    /**
     * Every child is cast to CitySelectorView in the loops below, so only those views may be added
     * here.
     */
    private LinearLayout wholeCityLayout;

    /**
     * This same list object is passed to every TagSelectorView, so it is cleared in place, never
     * replaced; the loaders send only entries whose isSelected is true.
     */
    List<FilterOption> selectedCategories = new ArrayList<FilterOption>();
    FilterOption selectedFilterItem = null;
    private TopicAdBannerLayout adHeader = null;
    private List<HomeBanner> adList = null;

    /**
     * View id of the last tab passed to switchTab, starting at the hot topic tab; it keys the
     * FilterState that is saved and applied, and decides whether ok reloads topics or experts.
     */
    int currentTab = R.id.tab_hot_topic;
    boolean filterDirty = false;
    Dialog filterDialog = null;
    Dialog cityDialog = null;
    /**
     * While true, each opening of the filter dialog also requests the filter options on a
     * TaskExecutor thread.
     */
    boolean filterDataPending = true;
    View wholeTagsView = null;
    View resetButton = null;

    private View cityBackButton;
    private View cityOkButton;

    /**
     * Receives the refresh and load-more messages that RefreshListener posts for the expert lists.
     */
    Handler handler = new ExpertPageHandler(this);

    /**
     * FilterState per tab view id, so each topic tab and each of the four expert tabs keeps its
     * own confirmed filters.
     */
    private SparseArray<FilterState> tabFilterStates = new SparseArray<FilterState>();

    public PageExpert(Context context, AttributeSet atts) {
        super(context, atts);

        // Views must exist before any cached data is replayed, because the handlers write into the
        // lists, grids and dialog layouts that initViews creates.
        initViews();

        loadCachedData();
    }

    private void initViews() {
        // Inflates with this view as the attached parent, so findViewById below searches the page
        // layout.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.page_expert, this, true);

        filterButton = findViewById(R.id.btn_filter);
        searchButton = findViewById(R.id.btn_search);
        topicExpertGroup = (RadioGroup) this.findViewById(R.id.radio_group);
        consultationPager = (ViewPager) findViewById(R.id.view_pager_consultation);
        // The two side layouts are inflated with no parent; PageListAdapter attaches them to
        // consultationPager when it shows them.
        topicTabView = inflater.inflate(R.layout.page_topic_tab, null);
        expertTabView = inflater.inflate(R.layout.page_expert_tab, null);

        List<View> tabs = new ArrayList<View>();
        tabs.add(topicTabView);
        tabs.add(expertTabView);
        PageListAdapter pageListAdapter = new PageListAdapter(tabs);
        consultationPager.setAdapter(pageListAdapter);
        consultationPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {
                // Page 0 checks the topic radio and any other page checks the expert radio; the
                // radio listener then sets the pager to the page it already shows.
                if (pos == 0) {
                    selectTopicOrExpert(0);
                } else {
                    selectTopicOrExpert(1);
                }
                onTabIndexReserved(pos);
            }
            
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        topicExpertGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.radio_left: {
                        consultationPager.setCurrentItem(0);
                        break;
                    }
                    case R.id.radio_right: {
                        consultationPager.setCurrentItem(1);
                        // The expert side needs the filter options, so they are requested the
                        // first time the expert radio is checked if neither cache nor network has
                        // supplied them.
                        if (expertFilterData == null) {
                            loadCullingDataSet();
                        }
                        break;
                    }
                }

            }
        });

        // content
        hotTopicTab = topicTabView.findViewById(R.id.tab_hot_topic);
        newTopicTab = topicTabView.findViewById(R.id.tab_new_topic);

        recommendExpertTab = expertTabView.findViewById(R.id.tab_recommend_expert);
        evaluateExpertTab = expertTabView.findViewById(R.id.tab_evaluate_expert);
        appointExpertTab = expertTabView.findViewById(R.id.tab_appoint_expert);
        newExpertTab = expertTabView.findViewById(R.id.tab_new_expert);

        topicPager = (ViewPager) topicTabView.findViewById(R.id.vp_topic);
        expertPager = (ViewPager) expertTabView.findViewById(R.id.vp_expert);

        // topic data
        hotTopicAdapter = new ToggleItemAdapter((Activity) getContext(), hotTopics, true);
        // Refresh reloads hot topics from offset 0 and load-more from the current row count; the
        // other topic list does the same for new topics.
        hotTopicList = createListView(hotTopicAdapter, new XListView.ListViewListener() {

            @Override
            public void onRefresh() {
                loadTopicData(true, true);
            }

            @Override
            public void onLoadMore() {
                loadTopicData(true, false);
            }
        });

        newTopicAdapter = new ToggleItemAdapter((Activity) getContext(), newTopics, false);
        newTopicList = createListView(newTopicAdapter, new XListView.ListViewListener() {

            @Override
            public void onRefresh() {
                loadTopicData(false, true);
            }

            @Override
            public void onLoadMore() {
                loadTopicData(false, false);
            }
        });

        List<View> topicViews = new ArrayList<View>();
        // Builds the four expert pages, each with its own row list, adapter and list view;
        // RefreshListener(t) records the page index so a pull on one list is reported for that
        // page only.
        for (int t = 0; t < 4; t++) {
            List<Teacher> data = new ArrayList<Teacher>();
            CounselorItemAdapter adapter = new CounselorItemAdapter((Activity) getContext(), data);
            expertData.add(data);
            expertLists.add(createListView(adapter, new RefreshListener(t)));
            // Collects the expert list views that back expertPager, in page order 0 to 3.
            topicViews.add(expertLists.get(t));
        }

        PageListAdapter expertListAdapter = new PageListAdapter(topicViews);
        expertPager.setAdapter(expertListAdapter);
        expertPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {
                // A swipe only moves the highlight, which loadExpertData reads to pick the sort;
                // unlike a tab click it does not call switchTab, so currentTab, filters and rows
                // stay as they were.
                recommendExpertTab.setSelected(pos == 0);
                evaluateExpertTab.setSelected(pos == 1);
                appointExpertTab.setSelected(pos == 2);
                newExpertTab.setSelected(pos == 3);
                // Shows the blank view instead of the pager if the page now on screen has no rows.
                refreshExpertVisibility();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // topic list
        List<View> views = new ArrayList<View>();
        views.add(hotTopicList);
        views.add(newTopicList);
        PageListAdapter listAdapter = new PageListAdapter(views);
        topicPager.setAdapter(listAdapter);
        topicPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {
                // Topic swipes go through switchTab, so a swipe resets the filter dialog when the
                // tab changes and refreshes the target list if it is empty.
                if (pos == 0) {
                    switchTab(R.id.tab_hot_topic);
                } else {
                    switchTab(R.id.tab_new_topic);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        topicBlankView = topicTabView.findViewById(R.id.blank_layout_topic);
        topicOperateButton = topicTabView.findViewById(R.id.btn_operate_topic);
        expertBlankView = expertTabView.findViewById(R.id.blank_layout_expert);
        expertOperateButton = expertTabView.findViewById(R.id.btn_operate_expert);

        // Adds the teacher header before any rows load, based on the user stored at construction.
        refreshHotExpertListHeader();

        // Both dialogs are built before loadCachedData so the cached filter response can fill
        // their grids and layouts.
        initFilterDialog();
        initCityDialog();

        // listener
        filterButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        hotTopicTab.setOnClickListener(this);
        // Starting highlights match currentTab and page 0 of both inner pagers.
        hotTopicTab.setSelected(true);
        newTopicTab.setOnClickListener(this);

        recommendExpertTab.setOnClickListener(this);
        recommendExpertTab.setSelected(true);
        evaluateExpertTab.setOnClickListener(this);
        appointExpertTab.setOnClickListener(this);
        newExpertTab.setOnClickListener(this);

        topicOperateButton.setOnClickListener(this);
        expertOperateButton.setOnClickListener(this);
    }

    /**
     * 创建一个listView
     */
    private XListView createListView(ListAdapter adapter, XListView.ListViewListener listener) {
        // Each list keeps its adapter in its tag so the handlers can reach it by casting getTag;
        // pull-to-load starts off and is turned on only after a response returns a full page of 10
        // rows.
        XListView listView = new XListView(getContext());
        listView.setDivider(getResources().getDrawable(R.color.bg_4_new));
        listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.px_30));
        listView.setBackgroundColor(getResources().getColor(R.color.bg_4_new));
        // Bottom padding equals the bottom_tab_height dimension, so the last rows can scroll above
        // an area of that height.
        listView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.bottom_tab_height));
        listView.setHorizontalScrollBarEnabled(false);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setCacheColorHint(getResources().getColor(R.color.bg_4_new));
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setScrollbarFadingEnabled(true);
        listView.setAdapter(adapter);
        listView.setTag(adapter);
        listView.setXListViewListener(listener);

        return listView;
    }

    /**
     * Removes the header first so repeated calls never add it twice, then re-adds it only for a
     * user with is_teacher 1 and a teacher record; the header object from the first such user is
     * reused later.
     */
    public void refreshHotExpertListHeader() {
        if (teacherHeader != null) {
            expertLists.get(0).removeHeaderView(teacherHeader);
        }
        User user = AppHelper.getUser();
        // is teacher
        if (user != null && user.is_teacher == 1 && user.teacher != null) {
            if (teacherHeader == null) {
                teacherHeader = new ExpertListHeaderView(getContext(), user);
            }
            if (teacherHeader != null) {
                expertLists.get(0).addHeaderView(teacherHeader);
            }
        } else {
            if (teacherHeader != null) {
                expertLists.get(0).removeHeaderView(teacherHeader);
            }
        }
    }

    /**
     * 初始化筛选对话框
     */
    private void initFilterDialog() {
        // Dismissing the dialog by any path recalculates the filter button highlight from the
        // current choices.
        filterDialog = new Dialog(getContext(), android.R.style.Theme_Holo_Dialog_NoActionBar);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.page_expert_selector, null);
        initFilterView(root);
        filterDialog.setContentView(root);
        filterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                updateFilterButtonState();
            }

        });

    }

    /**
     * 根据筛选条件改变按钮的状态
     */
    final void updateFilterButtonState() {
        // The first entry of city_list and price_list is taken as the default, so a city or price
        // counts as a filter only if its index is not 0; for example picking price entry 2 selects
        // the button and entry 0 does not, and a tag not found in the list gives -1, which also
        // counts.
        boolean filterHasCity = false;
        boolean filterHasPrice = false;
        if (expertFilterData != null) {
            if (expertFilterData.city_list != null && expertFilterData.city_list.size() > 0) {
                FilterOption currentCity = (FilterOption) selectedCityText.getTag();
                if (currentCity != null) {
                    int index = expertFilterData.city_list.indexOf(currentCity);// 在全部城市默认项中选择
                    if (index != 0) {
                        filterHasCity = true;
                    }
                }
            }
            if (expertFilterData.price_list != null && expertFilterData.price_list.size() > 0) {
                FilterOption currentPrice = (FilterOption) selectedPriceText.getTag();
                if (currentPrice != null) {
                    int priceIndex = expertFilterData.price_list.indexOf(currentPrice);
                    if (priceIndex != 0) {
                        filterHasPrice = true;
                    }
                }
            }

            // Any non-empty selectedCategories counts as a filter, whatever the isSelected flags
            // of its entries.
            if (filterHasCity || filterHasPrice || (selectedCategories != null && selectedCategories.size() > 0)) {
                filterButton.setSelected(true);
            } else {
                filterButton.setSelected(false);
            }
        } else {
            filterButton.setSelected(false);
        }
    }

    private void initFilterView(View root) {
        cancelButton = root.findViewById(R.id.btn_cancel);
        okButton = root.findViewById(R.id.btn_ok);

        moreCityButton = root.findViewById(R.id.btn_more_city);
        // Opens the full-city dialog and sizes its window with -1, the value of
        // LayoutParams.MATCH_PARENT, for both width and height.
        moreCityButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                cityDialog.show();
                UiUtils.setWindowSize(cityDialog.getWindow(), -1, -1);
            }

        });

        selectedCityText = (TextView) root.findViewById(R.id.selected_city);
        cityLayout = root.findViewById(R.id.city_layout);
        cityGrid = (GridView) root.findViewById(R.id.city_gridview);
        cityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a common city clears any choice made in the full-city dialog, so only
                // one source of city stays marked.
                selectGridItem(cityGrid, view, position, selectedCityText);
                clearCityChoices();
            }

        });

        selectedPriceText = (TextView) root.findViewById(R.id.selected_price);
        priceLayout = root.findViewById(R.id.price_layout);
        priceGrid = (GridView) root.findViewById(R.id.price_gridview);
        priceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectGridItem(priceGrid, view, position, selectedPriceText);
            }

        });

        cancelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel drops only the full-city choices; grid highlights and text tags keep
                // whatever was tapped, and the dismiss updates the filter button.
                clearCityChoices();
                filterDialog.dismiss();
            }
        });

        // Confirms the dialog: spinners are stopped, the current choices are copied into the
        // FilterState of currentTab, and that tab's list is reloaded from offset 0 with the new
        // filters.
        okButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                stopAllRefresh();
                saveTabFilterState((FilterOption) selectedPriceText.getTag(),
                        (FilterOption) selectedCityText.getTag(), selectedCategories);
                if (currentTab == R.id.tab_hot_topic || currentTab == R.id.tab_new_topic) {
                    // loadTopicData adds categories only for new topics, so confirming on the hot
                    // topic tab reloads without filters.
                    loadTopicData(currentTab == R.id.tab_hot_topic, true);
                } else {
                    loadExpertData(true, expertPager.getCurrentItem());
                }
                filterDialog.dismiss();
            }
        });

        typeLayout = (LinearLayout) root.findViewById(R.id.type_layout);
        wholeTagsView = root.findViewById(R.id.whole_tags);
        resetButton = root.findViewById(R.id.btn_reset);
        // Reset clears the dialog and the saved state of currentTab but loads nothing; the lists
        // keep their rows until ok is pressed.
        resetButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                resetAllFilters();
                clearTabFilterState();
            }
        });
    }

    /**
     * 重置全部的筛选条件
     */
    final void resetAllFilters() {
        resetCityFilter();
        resetPriceFilter();
        resetCategoryFilter();
    }

    private void resetCityFilter() {
        // The tag is cleared first, so if the grid has no laid-out children the city stays unset
        // and loadExpertData falls back to the located city.
        selectedCityText.setTag(null);
        // Only laid-out grid children can be highlighted, so the first cell is selected and the
        // full-city choices cleared only when the grid already has children.
        if (cityGrid.getChildCount() > 0) {
            View firstView = cityGrid.getChildAt(0);
            selectGridItem(cityGrid, firstView, 0, selectedCityText);

            int childCount = wholeCityLayout.getChildCount();
            if (childCount > 0) {
                for (int t = 0; t < childCount; t++) {
                    CitySelectorView child = (CitySelectorView) wholeCityLayout.getChildAt(t);
                    child.clearChoices();
                }
            }
        }
    }

    private void resetPriceFilter() {
        selectedPriceText.setTag(null);
        // Same rule as the city reset: the tag always clears, and the first price cell is selected
        // only once the grid has children.
        if (priceGrid.getChildCount() > 0) {
            View firstView = priceGrid.getChildAt(0);
            selectGridItem(priceGrid, firstView, 0, selectedPriceText);
        }
    }

    private void resetCategoryFilter() {
        // The whole-tags view is shown whenever no category is chosen; setSelectCatagories hides
        // it again.
        wholeTagsView.setVisibility(View.VISIBLE);
        // Cleared in place so every TagSelectorView still holds the same list reference.
        selectedCategories.clear();
        int childCount = typeLayout.getChildCount();
        if (childCount > 0) {
            for (int t = 0; t < childCount; t++) {
                View child = typeLayout.getChildAt(t);
                if (child instanceof TagSelectorView) {
                    ((TagSelectorView) child).closeItems();
                    ((TagSelectorView) child).clearChoises();
                }
            }
        }
    }

    /**
     * 地区或者价格选中项
     */
    final void selectGridItem(GridView parent, View view, int position, TextView text) {
        // Looks up the option list of the given grid, clears isSelected on every option, repaints
        // every grid child as unselected, then marks the tapped cell and option; position must
        // index the option list and view must be a cell of that grid, and any other grid or a null
        // list returns without change.
        List<FilterOption> list = null;
        if (parent == cityGrid) {
            list = expertFilterData.city_list;
        } else if (parent == priceGrid) {
            list = expertFilterData.price_list;
        }
        if (list != null) {
            for (int t = 0; t < list.size(); t++) {
                FilterOption item = list.get(t);
                item.isSelected = false;
            }
        } else {
            return;
        }
        clearGridSelection(parent);

        // Selected look is a different background plus a visible check view; clearGridSelection
        // undoes exactly these two changes.
        view.setBackgroundResource(R.drawable.shape_bg_18_new);
        view.findViewById(R.id.expert_selector_selected).setVisibility(View.VISIBLE);
        int index = position;
        FilterOption item = list.get(index);
        item.isSelected = true;
        // A null text view is allowed, in which case only the option's isSelected flag changes.
        if (text != null) {
            text.setText(item.name);
            text.setTag(item);
        }
    }

    private void initCityDialog() {
        // Built once and reused; its city selectors are filled by handleExpertFilterResponse each
        // time filter data arrives.
        cityDialog = new Dialog(getContext(), android.R.style.Theme_Holo_Dialog_NoActionBar);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View cityRoot = inflater.inflate(R.layout.page_expert_selector_city, null);
        cityBackButton = cityRoot.findViewById(R.id.btn_back);
        cityOkButton = cityRoot.findViewById(R.id.btn_city_ok);
        wholeCityLayout = (LinearLayout) cityRoot.findViewById(R.id.whole_city);

        cityBackButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                cityDialog.dismiss();
                clearCityChoices();
            }
        });

        cityOkButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes the dialog and copies each selector's choice into the city text and tag;
                // when several selectors report a choice, the last child in the layout wins.
                cityDialog.dismiss();

                int childCount = wholeCityLayout.getChildCount();
                if (childCount > 0) {
                    for (int t = 0; t < childCount; t++) {
                        CitySelectorView child = (CitySelectorView) wholeCityLayout.getChildAt(t);
                        FilterOption item = child.getSelectedItem();
                        if (item != null) {
                            selectedCityText.setText(item.name);
                            selectedCityText.setTag(item);
                        }
                    }
                }
                // Grid highlights are cleared and the more-city button is highlighted instead,
                // showing that the city came from the full list; the city options' isSelected
                // flags are not touched here.
                clearGridSelection(cityGrid);
                moreCityButton.setBackgroundResource(R.drawable.shape_bg_18_new);
                moreCityButton.setSelected(true);
            }
        });
        cityDialog.setContentView(cityRoot);
    }

    /**
     * 清除所有选中项
     * 
     * @param parent
     *            具有该类型item的父容器
     */
    void clearGridSelection(GridView parent) {
        // Only visible cells exist as children, so this repaints just those; every cell layout
        // must contain the expert_selector_selected view.
        int childCount = parent.getChildCount();
        for (int t = 0; t < childCount; t++) {
            View child = parent.getChildAt(t);
            child.setBackgroundResource(R.drawable.shape_bg_19_new);
            child.setSelected(false);
            child.findViewById(R.id.expert_selector_selected).setVisibility(View.GONE);
        }
    }

    /**
     * For each of filter options, hot topics and experts: no cache means a network load, otherwise
     * the cached JSON is rendered at once and a network load follows if the entry is older than
     * 3600000 ms, one hour; a cache string that is not valid JSON is only logged and triggers no
     * load.
     */
    private void loadCachedData() {
        // load last request data
        String cacheString = CacheUtil.get(cullingCacheKey);
        if (cacheString.isEmpty()) {
            loadCullingDataSet();
        } else {
            try {
                JSONObject data = new JSONObject(cacheString);
                // saveCache is false, so replaying the cache does not rewrite the entry or reset
                // its age.
                handleExpertFilterResponse(data, false);
                if (!CacheUtil.checkCache(cullingCacheKey, 3600000L)) {
                    loadCullingDataSet();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // hot topic list
        String cacheTopic = CacheUtil.get(hotTopicCacheKey);
        if (cacheTopic.isEmpty()) {
            // isFirstLoad true makes the response listener skip stopAllRefresh for this first
            // response.
            loadTopicData(true, true, true);
        } else {
            try {
                JSONObject data = new JSONObject(cacheTopic);
                // Arguments are isRefresh false and isHotTopic true, so the cached topics are
                // appended to the still empty hot list and the cache is not rewritten.
                handleTopicResponse(data, false, true);
                if (!CacheUtil.checkCache(hotTopicCacheKey, 3600000L)) {
                    loadTopicData(true, true, true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String expertCache = CacheUtil.get(expertCacheKey);
        if (expertCache.isEmpty()) {
            // Loads page 0, the recommended list; this two-argument form is not a first load, so
            // its response stops all spinners.
            loadExpertData(true, 0);
        } else {
            try {
                JSONObject data = new JSONObject(expertCache);
                // The two-argument form writes to the page on screen, which is page 0 during
                // construction, and isRefresh false leaves the cache untouched.
                handleExpertResponse(data, false);
                if (!CacheUtil.checkCache(expertCacheKey, 3600000L)) {
                    loadExpertData(true, 0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Ads have no cache and are requested on every construction.
        loadAdData();
    }

    /**
     * 加载广告信息图片
     */
    final void loadAdData() {
        apiService.getAdList("yiapp-topic-ad", new AdResponseListener());
    }

    /**
     * Overrides only onSuccess; other outcomes are left to BaseResponseListener.
     */
    private class AdResponseListener extends BaseResponseListener {
        @Override
        public void onSuccess(JSONObject response) {
            handleAdResponse(response);
        }

    }

    /**
     * 清除头部广告图片
     */
    final void removeAdHeader() {
        // Removes the banner from the hot topic list; adHeader keeps its reference afterwards.
        if (adHeader != null) {
            hotTopicList.removeHeaderView(adHeader);
        }
    }

    /**
     * 处理加载图片广告之后获得的数据
     */
    void handleAdResponse(JSONObject response) {
        // On code 0 the old banner is removed and a new one is built only when adList has entries;
        // a response without data keeps the previous adList, so the banner is rebuilt from the old
        // items, and a non-zero code changes nothing.
        try {
            int code = response.getInt("code");
            if (code == 0) {
                if (response.has("data")) {
                    String data = response.getString("data");
                    if (adList != null) {
                        adList.clear();
                    }
                    if (data != null) {
                        adList = JSON.parseObject(data, new TypeReference<List<HomeBanner>>() {
                        });
                    }
                }

                if (adHeader != null) {
                    hotTopicList.removeHeaderView(adHeader);
                }
                if (adList != null && adList.size() > 0) {
                    // Banner width is the display width minus twice the px_26 margin, with 0.4
                    // passed as the last argument; for example a 1080 px display with a 26 px
                    // margin gives 1080 - 52 = 1028 px.
                    adHeader = new TopicAdBannerLayout(getContext(), adList, AppConstants.displayWidth
                            - getResources().getDimensionPixelOffset(R.dimen.px_26) * 2, 0.4);
                    hotTopicList.addHeaderView(adHeader);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Public so callers outside this page can refetch the filter options; the response is cached
     * by CullingDataResponseListener.
     */
    public void loadCullingDataSet() {
        apiService.getTeacherListSelectorV2(new CullingDataResponseListener());
    }

    private class CullingDataResponseListener extends BaseResponseListener {
        @Override
        public void onSuccess(JSONObject response) {
            handleExpertFilterResponse(response, true);
        }
    }

    /**
     * 处理专家的筛选条件
     */
    void handleExpertFilterResponse(JSONObject response, boolean saveCache) {
        // Acts only on code 0; saveCache is true for network responses and false for cache
        // replays. It rebuilds the filter UI: both grids get new adapters whose maps carry name
        // and value, old TagSelectorViews give way to one per main category, and the full-city
        // layout is emptied and refilled.
        try {
            int code = response.getInt("code");
            if (code == 0) {
                if (saveCache) {
                    CacheUtil.set(cullingCacheKey, response.toString());
                }
                if (response.has("data")) {
                    String expertFilterString = response.getString("data");
                    if (expertFilterString != null) {
                        expertFilterData = JSON.parseObject(expertFilterString, FilterData.class);

                        if (expertFilterData.city_list != null && expertFilterData.city_list.size() > 0) {
                            List<Map<String, Object>> cityList = new ArrayList<Map<String, Object>>();
                            for (int t = 0; t < expertFilterData.city_list.size(); t++) {
                                Map<String, Object> item = new HashMap<String, Object>();
                                item.put("name", expertFilterData.city_list.get(t).name);
                                item.put("value", expertFilterData.city_list.get(t).value);
                                cityList.add(item);
                            }
                            // Only name is bound to the cell; value stays in each map so
                            // setSelectedrice and restoreCitySelection can match saved options by
                            // name and value. An empty city list keeps the previous adapter.
                            cityAdapter = new SimpleAdapter(getContext(), cityList,
                                    R.layout.item_expert_selector, new String[] {
                                        "name"
                                    }, new int[] {
                                        R.id.name
                                    });
                            cityGrid.setAdapter(cityAdapter);
                        }
                        if (expertFilterData.price_list != null && expertFilterData.price_list.size() > 0) {
                            List<Map<String, Object>> priceList = new ArrayList<Map<String, Object>>();
                            for (int t = 0; t < expertFilterData.price_list.size(); t++) {
                                Map<String, Object> item = new HashMap<String, Object>();
                                item.put("name", expertFilterData.price_list.get(t).name);
                                item.put("value", expertFilterData.price_list.get(t).value);
                                priceList.add(item);
                            }
                            priceAdapter = new SimpleAdapter(getContext(), priceList,
                                    R.layout.item_expert_selector, new String[] {
                                        "name"
                                    }, new int[] {
                                        R.id.name
                                    });
                            priceGrid.setAdapter(priceAdapter);
                        }

                        // Removes from the end so earlier indices stay valid, and removes only
                        // TagSelectorView children.
                        for (int t = typeLayout.getChildCount() - 1; t >= 0; t--) {
                            if (typeLayout.getChildAt(t) instanceof TagSelectorView) {
                                typeLayout.removeViewAt(t);
                            }
                        }
                        if (expertFilterData.category_main_list != null
                                && expertFilterData.category_main_list.size() > 0) {
                            int size = expertFilterData.category_main_list.size();
                            for (int t = 0; t < size; t++) {
                                // New selectors receive selectedCategories itself, so choices made
                                // before the rebuild stay in the shared list.
                                TagSelectorView typeItem = new TagSelectorView(getContext(),
                                        expertFilterData.category_main_list.get(t),
                                        selectedCategories);
                                typeLayout.addView(typeItem);
                            }
                        }

                        // Emptied even when the new response has no city index list, so the
                        // full-city dialog can end up with no selectors.
                        wholeCityLayout.removeAllViews();
                        if (expertFilterData.city_index_list != null
                                && expertFilterData.city_index_list.size() > 0) {
                            int size = expertFilterData.city_index_list.size();
                            for (int t = 0; t < size; t++) {
                                CitySelectorView cityItem = new CitySelectorView(getContext(),
                                        expertFilterData.city_index_list.get(t));
                                wholeCityLayout.addView(cityItem);
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadTopicData(boolean isHotTopic, boolean isRefresh) {
        loadTopicData(isHotTopic, isRefresh, false);
    }

    /**
     * Offset is the number of rows already held, or 0 on refresh, and the page size is 10; for
     * example 23 hot topics loaded plus a load-more gives offset 23 and limit 10.
     */
    public void loadTopicData(boolean isHotTopic, boolean isRefresh, boolean isFirstLoad) {
        String type = null;
        String category = null;
        int offset = 0;

        if (isHotTopic) {
            type = "hot";
            offset = hotTopics.size();
        } else {
            type = "new";
            offset = newTopics.size();
            // Only new topics send categories: values of selected entries are joined with commas
            // and the trailing comma dropped, so selected values 3 and 7 give "3,7".
            if (selectedCategories.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (int t = 0; t < selectedCategories.size(); t++) {
                    FilterOption item = selectedCategories.get(t);
                    if (item.isSelected) {
                        builder.append(item.value).append(",");
                    }
                }
                builder.deleteCharAt(builder.length() - 1);
                category = builder.toString();
            }
        }

        if (isRefresh) {
            offset = 0;
        }

        apiService.getTeacherTopicList(type, category, offset, 10, new TopicResponseListener(isRefresh,
                isHotTopic, isFirstLoad));
    }

    /**
     * Acts only on code 0: a refresh caches the response and empties the list before rows are
     * added, fewer than 10 rows turns load-more off and exactly 10 turns it on. A non-zero code
     * leaves rows, blank view and adapter as they were.
     */
    void handleTopicResponse(JSONObject response, boolean isRefresh, boolean isHotTopic) {
        try {
            int code = response.getInt("code");
            List<Topic> list;
            XListView listView;
            ToggleItemAdapter adapter;
            if (isHotTopic) {
                list = hotTopics;
                listView = hotTopicList;
                adapter = hotTopicAdapter;
            } else {
                list = newTopics;
                listView = newTopicList;
                adapter = newTopicAdapter;
            }
            if (code == 0) {
                if (isRefresh) {
                    if (isHotTopic) {
                        CacheUtil.set(hotTopicCacheKey, response.toString());
                    } else {
                        CacheUtil.set(newTopicCacheKey, response.toString());
                    }
                    list.clear();
                }

                if (response.has("data")) {
                    // optJSONArray gives null when data is missing or not an array, in which case
                    // no rows are added and load-more keeps its state.
                    JSONArray topicArray = response.optJSONArray("data");
                    if (topicArray != null) {
                        int lenght = topicArray.length();
                        for (int t = 0; t < lenght; t++) {
                            // Each element is read back as a JSON string and parsed by fastjson
                            // into a Topic.
                            Topic topic = JSON.parseObject(topicArray.getString(t), Topic.class);
                            list.add(topic);
                        }
                        if (lenght < 10) {
                            listView.setPullLoadEnable(false);
                        } else {
                            listView.setPullLoadEnable(true);
                        }
                    }
                }

                // The blank view follows the list just handled, even if the other topic list is on
                // screen.
                if (list != null && list.size() > 0) {
                    topicBlankView.setVisibility(View.GONE);
                } else {
                    topicBlankView.setVisibility(View.VISIBLE);
                }

                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries the request's flags to the response so it is handled against the right list.
     */
    private class TopicResponseListener extends BaseResponseListener {

        private boolean isRefresh = false;
        private boolean isHotTopic = true;
        private boolean isFirstLoad = false;

        public TopicResponseListener(boolean isRefresh, boolean isHotTopic, boolean isFirstLoad) {
            this.isRefresh = isRefresh;
            this.isHotTopic = isHotTopic;
            this.isFirstLoad = isFirstLoad;
        }

        @Override
        public void onSuccess(JSONObject response) {
            // The load made during construction leaves spinners alone; every other response stops
            // all spinners before the rows change.
            if (isFirstLoad) {
                isFirstLoad = false;
            } else {
                stopAllRefresh();
            }
            handleTopicResponse(response, isRefresh, isHotTopic);
        }

    }

    public void loadExpertData(boolean isRefresh, int pageIndex) {
        loadExpertData(isRefresh, false, pageIndex);
    }

    /**
     * Builds the expert request from the dialog's current state: offset is the page's row count or
     * 0 on refresh, page size 10, and filters come from the text tags and selectedCategories.
     */
    public void loadExpertData(boolean isRefresh, boolean isFirstLoad, int pageIndex) {
        int offset = expertData.get(pageIndex).size();
        if (isRefresh) {
            offset = 0;
        }
        String city = null;
        // City is the tagged option's value, otherwise MyApplication.locatedCity when it is not
        // empty, otherwise null.
        FilterOption currentItem = (FilterOption) selectedCityText.getTag();
        if (currentItem != null) {
            city = currentItem.value;
        } else {
            if (!TextUtils.isEmpty(MyApplication.locatedCity)) {
                city = MyApplication.locatedCity;
            }
        }
        String price = null;
        FilterOption priceItem = (FilterOption) selectedPriceText.getTag();
        if (priceItem != null) {
            price = priceItem.value;
        }
        String category = null;
        // Joins selected category values with commas and drops the last comma, so values 2 and 5
        // give "2,5".
        if (selectedCategories != null && selectedCategories.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int t = 0; t < selectedCategories.size(); t++) {
                FilterOption item = selectedCategories.get(t);
                if (item.isSelected) {
                    builder.append(item.value).append(",");
                }
            }
            builder.deleteCharAt(builder.length() - 1);
            category = builder.toString();
        }
        // Sort follows the highlighted tab, not pageIndex: hot, rate, yuyue or new, or null when
        // no tab is highlighted; switchTab and the expert pager listener keep the highlight on the
        // page on screen.
        String sort = recommendExpertTab.isSelected() ? "hot"
                : evaluateExpertTab.isSelected() ? "rate"
                : appointExpertTab.isSelected() ? "yuyue"
                : newExpertTab.isSelected() ? "new" : null;
        apiService.getTeacherList(null, null, null, city, price, category, sort, null, offset, 10,
                new ExpertResponseListener(isRefresh, isFirstLoad, pageIndex));
    }

    private String getSort() {
        if (recommendExpertTab.isSelected() || evaluateExpertTab.isSelected() || appointExpertTab.isSelected()
                || !newExpertTab.isSelected()) {
        }
        return null;
    }

    /**
     * Holds the page index of the request so the rows land on that page even if the user swipes
     * before the response arrives.
     */
    private class ExpertResponseListener extends BaseResponseListener {
        private boolean isRefresh = false;
        private boolean isFirstLoad = false;
        private int pageIndex;

        public ExpertResponseListener(boolean isRefresh, boolean isFirstLoad, int pageIndex) {
            this.isRefresh = isRefresh;
            this.isFirstLoad = isFirstLoad;
            this.pageIndex = pageIndex;
        }

        @Override
        public void onSuccess(JSONObject response) {
            if (isFirstLoad) {
                isFirstLoad = false;
            } else {
                stopAllRefresh();
            }
            handleExpertResponse(response, isRefresh, pageIndex);
        }

    }

    /**
     * Rows are cleared and appended on the given expert page, or on the current one when no page
     * is given.
     * Only a refresh clears the rows and rewrites the cache. loadCachedData replays this cache
     * with isRefresh false while the pager is still at page 0.
     */
    final void handleExpertResponse(JSONObject response, boolean isRefresh) {
        handleExpertResponse(response, isRefresh, expertPager.getCurrentItem());
    }

    /**
     * Acts only on code 0. All four pages share one cache entry, so a refresh on any page
     * overwrites it and loadCachedData later replays it on page 0. A refresh empties only
     * pageIndex; fewer than 10 rows disables load-more on that list.
     */
    private void handleExpertResponse(JSONObject response, boolean isRefresh, int pageIndex) {
        try {
            int code = response.getInt("code");
            if (code == 0) {
                if (isRefresh) {
                    CacheUtil.set(expertCacheKey, response.toString());
                    expertData.get(pageIndex).clear();
                }

                if (response.has("data")) {
                    // getJSONArray throws JSONException when data is not an array, which is caught
                    // and logged below.
                    JSONArray listArray = response.getJSONArray("data");
                    if (listArray != null) {
                        XListView expertList = expertLists.get(pageIndex);
                        int size = listArray.length();
                        for (int t = 0; t < size; t++) {
                            Teacher teacher = JSON.parseObject(listArray.getString(t), Teacher.class);
                            expertData.get(pageIndex).add(teacher);
                        }
                        if (size < 10) {
                            expertList.setPullLoadEnable(false);
                        } else {
                            expertList.setPullLoadEnable(true);
                        }
                    }

                }

                ((CounselorItemAdapter) expertLists.get(pageIndex).getTag()).notifyDataSetChanged();
                // Visibility is then recomputed for the page on screen, which may differ from
                // pageIndex.
                refreshExpertVisibility();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the whole pager, not just the list, when the page on screen is empty, so the blank
     * view takes its place; a non-empty page shows pager and list again.
     */
    private void refreshExpertVisibility() {
        int currentIndex = expertPager.getCurrentItem();
        List<Teacher> list = expertData.get(currentIndex);
        XListView expertList = expertLists.get(currentIndex);
        if (list != null && list.size() > 0) {
            expertPager.setVisibility(View.VISIBLE);
            expertList.setVisibility(View.VISIBLE);
            expertBlankView.setVisibility(View.GONE);
            ((CounselorItemAdapter) expertList.getTag()).notifyDataSetChanged();
        } else {
            expertPager.setVisibility(View.GONE);
            expertList.setVisibility(View.GONE);
            expertBlankView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Passes the expert page index with refresh and load-more messages.
     */
    class RefreshListener implements XListView.ListViewListener {

        private int pageIndex;

        public RefreshListener(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        @Override
        public void onRefresh() {
            // Both messages carry the page index in arg1, so the handler knows which expert list
            // was pulled; arg2 is 0 for load-more.
            Message message = new Message();
            message.what = refreshMessageCode;
            message.arg1 = pageIndex;
            handler.sendMessage(message);
        }

        @Override
        public void onLoadMore() {
            handler.sendMessage(handler.obtainMessage(loadMoreMessageCode, pageIndex, 0));
        }

    }

    /**
     * 取消所有listView的刷新状态
     */
    final void stopAllRefresh() {
        // Stops both topic lists but only the expert list on screen; a request still running on
        // another expert page keeps its spinner.
        newTopicList.stopRefresh();
        newTopicList.stopLoadMore();
        hotTopicList.stopRefresh();
        hotTopicList.stopLoadMore();
        XListView currentList = expertLists.get(expertPager.getCurrentItem());
        currentList.stopRefresh();
        currentList.stopLoadMore();
    }

    /**
     * A different tab resets the dialog's filters, then the tab is highlighted and its pager
     * moved. Topic tabs refresh only when their list is empty, while expert tabs always refresh;
     * the recommend tab adds or re-shows the teacher header for teacher users, and the other
     * expert tabs hide it.
     */
    void switchTab(int tab) {
        if (currentTab != tab) {
            // Resets only the dialog; the saved FilterState of each tab stays and is applied again
            // when the dialog opens.
            resetAllFilters();
        }

        currentTab = tab;
        User user = AppHelper.getUser();
        switch (tab) {
            case R.id.tab_hot_topic: {
                hotTopicTab.setSelected(true);
                newTopicTab.setSelected(false);

                if (hotTopics != null && hotTopics.size() == 0) {
                    hotTopicList.performRefresh();
                }

                topicPager.setCurrentItem(0);

                break;
            }
            case R.id.tab_new_topic: {
                hotTopicTab.setSelected(false);
                newTopicTab.setSelected(true);

                if (newTopics != null && newTopics.size() == 0) {
                    newTopicList.performRefresh();
                }

                topicPager.setCurrentItem(1);
                break;
            }
            case R.id.tab_recommend_expert: {
                recommendExpertTab.setSelected(true);
                evaluateExpertTab.setSelected(false);
                appointExpertTab.setSelected(false);
                newExpertTab.setSelected(false);

                expertPager.setCurrentItem(0);
                expertLists.get(0).performRefresh();

                if (user != null && user.is_teacher == 1 && user.teacher != null) {
                    if (teacherHeader == null) {
                        teacherHeader = new ExpertListHeaderView(getContext(), user);
                    }
                    // A header count of one or less leads to adding teacherHeader; a higher count
                    // only makes it visible again.
                    if (expertLists.get(0).getHeaderViewsCount() <= 1) {
                        expertLists.get(0).addHeaderView(teacherHeader);
                    } else {
                        teacherHeader.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            case R.id.tab_evaluate_expert: {
                recommendExpertTab.setSelected(false);
                evaluateExpertTab.setSelected(true);
                appointExpertTab.setSelected(false);
                newExpertTab.setSelected(false);

                expertPager.setCurrentItem(1);
                expertLists.get(1).performRefresh();
                if (teacherHeader != null) {
                    teacherHeader.setVisibility(View.GONE);
                }

                break;
            }
            case R.id.tab_appoint_expert: {
                recommendExpertTab.setSelected(false);
                evaluateExpertTab.setSelected(false);
                appointExpertTab.setSelected(true);
                newExpertTab.setSelected(false);

                expertPager.setCurrentItem(2);
                expertLists.get(2).performRefresh();

                if (teacherHeader != null) {
                    teacherHeader.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.tab_new_expert: {
                recommendExpertTab.setSelected(false);
                evaluateExpertTab.setSelected(false);
                appointExpertTab.setSelected(false);
                newExpertTab.setSelected(true);

                expertPager.setCurrentItem(3);
                expertLists.get(3).performRefresh();

                if (teacherHeader != null) {
                    teacherHeader.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The filter button toggles the dialog; opening it slides in from the left with
        // wrap-content width and full height, may refetch options, and then restores the saved
        // choices of currentTab.
        switch (v.getId()) {
            case R.id.btn_filter: {
                if (filterDialog != null && filterDialog.isShowing()) {
                    filterDialog.dismiss();
                } else {
                    filterDialog.show();
                    Window window = filterDialog.getWindow();
                    window.setWindowAnimations(R.style.dialog_from_left_anim);
                    UiUtils.setWindowSize(window, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                    window.setGravity(Gravity.LEFT);

                    if (filterDataPending) {
                        TaskExecutor.execute(new Runnable() {

                            @Override
                            public void run() {
                                loadCullingDataSet();
                            }
                        });
                    }

                    // Restores after show, because switchTab may have reset the dialog since the
                    // choices were confirmed.
                    applyFilterState();
                }
                break;
            }
            case R.id.btn_search: {
                Intent intent = new Intent(getContext(), CounselorSearchActivity.class);
                getContext().startActivity(intent);
                break;
            }
            case R.id.tab_recommend_expert: {
                // Tapping the expert tab already on screen does nothing, while topic tab clicks
                // always call switchTab, which refreshes only an empty list.
                if (expertPager.getCurrentItem() != 0) {
                    switchTab(R.id.tab_recommend_expert);
                }
                break;
            }
            case R.id.tab_evaluate_expert: {
                if (expertPager.getCurrentItem() != 1) {
                    switchTab(R.id.tab_evaluate_expert);
                }
                break;
            }
            case R.id.tab_appoint_expert: {
                if (expertPager.getCurrentItem() != 2) {
                    switchTab(R.id.tab_appoint_expert);
                }
                break;
            }
            case R.id.tab_new_expert: {
                if (expertPager.getCurrentItem() != 3) {
                    switchTab(R.id.tab_new_expert);
                }
                break;
            }
            case R.id.tab_hot_topic: {
                switchTab(R.id.tab_hot_topic);
                break;
            }
            case R.id.tab_new_topic: {
                switchTab(R.id.tab_new_topic);
                break;
            }
            case R.id.btn_operate_topic: {
                // Simulates reset then ok, so the saved state is cleared, saved again with no
                // choices, and the current tab reloads with no filters.
                resetButton.performClick();
                okButton.performClick();
                break;
            }
            case R.id.btn_operate_expert: {
                resetButton.performClick();
                okButton.performClick();
                break;
            }
        }
    }

    private void onTabIndexReserved(int index) {
    }

    /**
     * 选择顶层是话题还是专家标签
     * 
     * @param index
     *            0表示话题 其他专家
     */
    public void selectTopicOrExpert(int index) {
        // Checking a radio moves consultationPager through the radio listener, and checking the
        // expert radio may load the filter options.
        if (index == 0) {
            topicExpertGroup.check(R.id.radio_left);
        } else {
            topicExpertGroup.check(R.id.radio_right);
        }
    }

    /**
     * 为弹出的筛选主页应用选项
     */
    private void applyFilterState() {
        // Topic tabs restore only categories; every other tab id is treated as an expert tab and
        // restores city, price and categories.
        switch (currentTab) {
            case R.id.tab_hot_topic:
            case R.id.tab_new_topic: {
                applyTopicFilterState();
                break;
            }
            default: {
                applyExpertFilterState();
                break;
            }
        }
    }

    private void applyTopicFilterState() {
        // With no saved state, or no saved categories, the category selectors are reset.
        FilterState state = tabFilterStates.get(currentTab);
        if (state == null) {
            resetCategoryFilter();
        } else {
            List<FilterOption> categories = state.selectedCategories;
            if (categories == null || categories.isEmpty()) {
                resetCategoryFilter();
            } else {
                setSelectCatagories(categories);
            }
        }
    }

    private void applyExpertFilterState() {
        // With no saved state everything resets; otherwise each of city, price and categories is
        // restored or reset on its own.
        FilterState state = tabFilterStates.get(currentTab);
        if (state == null) {
            resetAllFilters();
        } else {
            FilterOption city = state.selectedCity;
            if (city == null) {
                resetCityFilter();
            } else {
                restoreCitySelection(city, state);
            }

            FilterOption price = state.selectedPrice;
            if (price == null) {
                resetPriceFilter();
            } else {
                setSelectedrice(price);
            }

            List<FilterOption> categories = state.selectedCategories;
            if (categories == null || categories.isEmpty()) {
                resetCategoryFilter();
            } else {
                setSelectCatagories(categories);
            }
        }
    }

    /**
     * 这是选中的标签
     * 
     * @param categories
     *            选中标签的集合
     */
    private void setSelectCatagories(List<FilterOption> categories) {
        // 当前选择为标签的时候隐藏“全部标签”
        wholeTagsView.setVisibility(View.GONE);
        // Each TagSelectorView receives the full saved list.
        int childCount = typeLayout.getChildCount();
        if (childCount > 0) {
            for (int t = 0; t < childCount; t++) {
                View child = typeLayout.getChildAt(t);
                if (child instanceof TagSelectorView) {
                    ((TagSelectorView) child).selectItems(categories);
                }
            }
        }

    }

    private void setSelectedrice(FilterOption price) {
        // Matches by name and value, not identity, because saved options are copies; the map at
        // index t matches price_list index t because both were built in the same order, so t is
        // passed as the position.
        int count = priceAdapter.getCount();
        if (count > 0) {
            for (int t = 0; t < count; t++) {
                Map<String, Object> map = (Map<String, Object>) priceAdapter.getItem(t);
                View child = priceGrid.getChildAt(t);
                String name = (String) map.get("name");
                String value = (String) map.get("value");
                // Stops at the first match; with no match the price grid keeps whatever it shows.
                if (name.equals(price.name) && value.equals(price.value)) {
                    selectGridItem(priceGrid, child, t, selectedPriceText);
                    break;
                }
            }
        }
    }

    private void restoreCitySelection(FilterOption city, FilterState state) {
        // Tries the common city grid first, matching by name and value; if no cell matches, or the
        // adapter is empty, the city is looked for among the full-city selectors.
        int cityCount = cityAdapter.getCount();
        if (cityCount > 0) {
            boolean foundInCommonCity = false;
            for (int t = 0; t < cityCount; t++) {
                Map<String, Object> map = (Map<String, Object>) cityAdapter.getItem(t);
                View child = cityGrid.getChildAt(t);
                String name = (String) map.get("name");
                String value = (String) map.get("value");
                if (name.equals(city.name) && value.equals(city.value)) {
                    foundInCommonCity = true;
                    selectGridItem(cityGrid, child, t, selectedCityText);
                    break;
                }
            }

            // A city found in the grid skips the full-city selectors.
            if (foundInCommonCity) {
                return;
            }
        }
        restoreAreaSelection(state);
    }

    private void restoreAreaSelection(FilterState state) {
        // From restoreCitySelection the saved city is never null, so each selector is asked to
        // select it; a null state or city clears every selector instead.
        boolean shouldClearOthers = state == null || state.selectedCity == null;
        int childCount = wholeCityLayout.getChildCount();
        if (childCount > 0) {
            for (int t = 0; t < childCount; t++) {
                CitySelectorView cityItem = (CitySelectorView) wholeCityLayout.getChildAt(t);
                if (shouldClearOthers) {
                    cityItem.clearChoices();
                } else {
                    cityItem.selectTag(state.selectedCity);
                }
            }
        }
    }

    final void clearCityChoices() {
        // Clears the choices in every full-city selector; the city text and its tag are left
        // unchanged.
        int childCount = wholeCityLayout.getChildCount();
        if (childCount > 0) {
            for (int t = 0; t < childCount; t++) {
                CitySelectorView cityItem = (CitySelectorView) wholeCityLayout.getChildAt(t);
                cityItem.clearChoices();
            }
        }
    }

    final void clearTabFilterState() {
        // Keeps the FilterState object but nulls its fields, so the next apply resets each part.
        FilterState state = tabFilterStates.get(currentTab);
        if (state != null) {
            state.selectedCity = null;
            state.selectedPrice = null;
            state.selectedCategories = null;
        }
    }

    void saveTabFilterState(FilterOption selectedPrice, FilterOption selectedCity,
            List<FilterOption> selectedCategories) {
        // Captures the tab at call time; the state is created on first save and then updated in
        // place.
        final int tabId = currentTab;

        // 确保包含每个标签独立的类别副本
        List<FilterOption> categories = null;
        // Categories are copied one by one into a new list that replaces the saved one, so later
        // taps in the shared list do not alter it; a null argument saves null.
        if (selectedCategories != null) {
            categories = new ArrayList<FilterOption>(selectedCategories.size());
            for (FilterOption item : selectedCategories) {
                categories.add(copyFilterItem(item));
            }
        }

        FilterState state = tabFilterStates.get(tabId);
        if (state == null) {
            state = new FilterState();
            tabFilterStates.put(tabId, state);
        }
        state.selectedCategories = categories;
        // Price and city are replaced only when non-null, so a null leaves the earlier saved
        // value; the reset button clears those fields first through clearTabFilterState.
        if (selectedPrice != null) {
            state.selectedPrice = copyFilterItem(selectedPrice);
        }
        if (selectedCity != null) {
            state.selectedCity = copyFilterItem(selectedCity);
        }
    }

    /**
     * 创建FilterOption的新实例，包含相同的名称和值
     * 
     * @param item
     *            要复制的内容
     * @return 复制后的对象
     */
    private FilterOption copyFilterItem(FilterOption item) {
        // Only name and value are copied, which is what the restore methods compare; isSelected is
        // not carried over.
        FilterOption filterItem = new FilterOption();
        filterItem.name = item.name;
        filterItem.value = item.value;
        return filterItem;
    }

    /**
     * Serves a fixed list of views built up front: instantiateItem adds the view itself and
     * returns it as the page key, and isViewFromObject compares by identity. Views are never
     * rebuilt, so list rows and scroll state survive paging.
     */
    private class PageListAdapter extends PagerAdapter {

        private List<View> pages;

        public PageListAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            // A null page list yields zero pages.
            return pages != null ? pages.size() : 0;
        }

        /**
         * Removes the same view that instantiateItem added at that position.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pages.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Keys are the page views themselves, so identity is the match.
            return arg0 == arg1;
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pages.get(position), 0);
            // Returns the view as the key for isViewFromObject and destroyItem.
            return pages.get(position);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, so restoreState has nothing to restore.
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }

    }

}
