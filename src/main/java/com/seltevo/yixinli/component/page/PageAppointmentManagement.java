/*
 * Shows a three-tab appointment list: three buttons pick a tab, and a ViewPager holds one
 * pull-to-refresh list per tab, with each list's view, entries, adapter and empty-state views kept
 * in a TabHolder. Construction inflates and binds the layout, builds the tabs, labels tabs two and
 * three by the user's teacher flag, then requests the first page if a user is logged in. loadDatas
 * chooses what to fetch from the selected button, not from currentTab, so button selection must
 * stay in step with the shown tab. Results go to an AppointmentListCallback built with this page
 * and the refresh flag.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.seltevo.component.XListView;
import com.seltevo.component.adapter.ViewListPagerAdapter;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.CommentListAdapter;
import com.seltevo.yixinli.adapter.UserArticleAdapter;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.model.ConsultOrder;
import com.seltevo.yixinli.model.User;

import java.util.ArrayList;
import java.util.List;

public class PageAppointmentManagement extends RelativeLayout implements View.OnClickListener{
    @Bind(R.id.btn_one)
    View btn_one;
    @Bind(R.id.btn_two)
    View btn_two;
    @Bind(R.id.vp_appointment)
    ViewPager vp_appointment;
    @Bind(R.id.btn_three)
    View btn_three;

    @Bind(R.id.tab_two_text)
    TextView tab_two_text;
    @Bind(R.id.tab_three_text)
    TextView tab_three_text;
    User user =null;

    /**
     * Per-tab state. entries is the same list instance handed to that tab's adapter, and its size
     * is the skip offset for the next load.
     */
    static class TabHolder {
        View view;
        XListView listView;
        List<ConsultOrder> entries;
        CommentListAdapter adapter;
        View blankLayout;
        TextView blankTitle;

        private TabHolder() {}
    }

    /**
     * Tab indices double as ViewPager page indices because pages are added in tabs order.
     */
    private static final int TAB_FIRST = 0;
    private static final int TAB_SECOND = 1;
    private static final int TAB_THIRD = 2;
    private static final int TAB_COUNT = 3;

    private TabHolder[] tabs;
    TabHolder currentTab;

    private final int requestCodeOne = 204;
    private final int requestCodeTwo = 205;

    private YixinliApi appointmentManager = YixinliApi.getInstance();

    UserArticleAdapter adapter = null;
    Handler handler = new AppointmentHandler(this);

    // ================================================================
    //
    //   Initialize methods
    //
    // ================================================================
    public PageAppointmentManagement(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView must come first, because loadDatas reads btn_one's selection and the tabs
        // array, and both are set up there.
        initView();
        initData();
    }

    public PageAppointmentManagement(Context context) {
        super(context);
        initView();
        initData();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater)  getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.page_appointment_management, this, true);
        ButterKnife.bind(this);
        createTabs();
        currentTab = tabs[TAB_FIRST];
        // Selecting btn_one here is what makes the first load in initData target tab one with a
        // null type.
        btn_one.setSelected(true);

        // the user is needed here to pick the tab labels
        user = MyApplication.getInstance().getUser_2();
        if(user != null){
            // An is_teacher value of 1 picks the unhandle/uncomplete strings; any other value
            // picks the unpay/unrate strings, and a null user leaves the layout's own text.
            if(user.is_teacher == 1){
                tab_two_text.setText(getResources().getString(R.string.appointment_list_unhandle));
                tab_three_text.setText(getResources().getString(R.string.appointment_list_uncomplete));
            }else {
                tab_two_text.setText(getResources().getString(R.string.appointment_list_unpay));
                tab_three_text.setText(getResources().getString(R.string.appointment_list_unrate));
            }
        }

        btn_one.setOnClickListener(this);
        btn_two.setOnClickListener(this);
        btn_three.setOnClickListener(this);

        List<View> views = new ArrayList<>();
        // Pages follow tabs order, so pager positions 0, 1 and 2 match TAB_FIRST, TAB_SECOND and
        // TAB_THIRD.
        for(TabHolder holder : tabs) {
            views.add(holder.view);
        }

        ViewListPagerAdapter viewpagerAdapter = new ViewListPagerAdapter(views);
        vp_appointment.setAdapter(viewpagerAdapter);
        vp_appointment.addOnPageChangeListener(new AppointmentTabListener(this));
    }

    private void initData() {
        user = MyApplication.getInstance().getUser_2();
        if(user != null){
            loadDatas(true);
        }

    }

    private void createTabs() {
        TabHolder[] holderList = new TabHolder[TAB_COUNT];
        for(int i=0; i < TAB_COUNT; i++) {
            // Each tab inflates its own copy of the page layout with no parent, so the lookups
            // below return that tab's own views.
            View pageView = View.inflate(getContext(), R.layout.page_appointment_order, null);

            TabHolder holder = new TabHolder();
            holder.view = pageView;
            holder.listView = (XListView) pageView.findViewById(R.id.lv_appointment);
            holder.blankLayout = (View) pageView.findViewById(R.id.blank_layout);
            holder.blankTitle = (TextView) pageView.findViewById(R.id.blank_title);
            holder.blankTitle.setText(R.string.empty_appointment);

            // setup list view
            setupListView(holder);
            holderList[i] = holder;
        }

        tabs = holderList;
    }



    /**
     * Gives the tab an empty entries list shared with a new CommentListAdapter, enables
     * pull-to-refresh but not load-more, and attaches the page-wide listeners. Those listener
     * fields are initialized before the constructor body runs, so they are already set when
     * initView calls this.
     */
    private void setupListView(TabHolder holder) {
        // set listview
        XListView listView = holder.listView;

        List<ConsultOrder> entries = new ArrayList<>();
        CommentListAdapter adapter = new CommentListAdapter((Activity) getContext(), entries);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setScrollbarFadingEnabled(true);
        listView.setXListViewListener(listViewListener);

        //item点击事件监听
        listView.setOnItemClickListener(itemClickListener);

        holder.entries = entries;
        holder.adapter = adapter;
    }

    // ================================================================
    //
    //   Event handler
    //
    // ================================================================
    private AdapterView.OnItemClickListener itemClickListener = new AppointmentItemClickListener(this);

    private XListView.ListViewListener listViewListener = new AppointmentRefreshListener(this);


    // ================================================================
    //
    //   Operation methods
    //
    // ================================================================
    public void loadDatas(boolean refresh) {

        String type = null;
        int skip =0;
        String token = AppHelper.getToken();

        if(btn_one.isSelected()){
            skip = tabs[TAB_FIRST].entries.size();

        }else if(btn_two.isSelected()){
            type = "unpay";
            skip = tabs[TAB_SECOND].entries.size();

        }else if(btn_three.isSelected()){
            type = "unrate";
            skip = tabs[TAB_THIRD].entries.size();
        }


        if(refresh) {
            skip = 0;
        }

        int count = 10;
        appointmentManager.getMyAppointmentList(token, type, skip, count, new AppointmentListCallback(this, refresh));
    }

    @Override
    public void onClick(View v){
        // Selection is set before switchTab because loadDatas reads the selected button to choose
        // the type and offset.
        switch (v.getId()){
            case R.id.btn_one:
                btn_one.setSelected(true);
                btn_two.setSelected(false);
                btn_three.setSelected(false);
                switchTab(TAB_FIRST);
                break;
            case R.id.btn_two:
                btn_one.setSelected(false);
                btn_two.setSelected(true);
                btn_three.setSelected(false);
                switchTab(TAB_SECOND);
                break;
            case R.id.btn_three:
                btn_one.setSelected(false);
                btn_two.setSelected(false);
                btn_three.setSelected(true);
                vp_appointment.setCurrentItem(2);
                switchTab(TAB_THIRD);
                break;

        }
    }

    /**
     * Moves the pager, then refreshes only a tab whose list is still empty, so returning to a
     * loaded tab keeps its rows. currentTab is updated last.
     */
    private void switchTab(int index) {
        vp_appointment.setCurrentItem(index);
        TabHolder holder = tabs[index];
        if(holder.entries.isEmpty()) {
            holder.listView.performRefresh();
        }
        currentTab = holder;
    }


}
