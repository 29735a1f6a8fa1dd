/*
 * Shows the user's profile page. It has a header that switches between a signed-in card and a
 * sign-in prompt, a title bar that turns opaque once the page scrolls, and two four-column grids
 * of menu entries. Views are bound in onCreateView and the grids are built in onActivityCreated.
 * onResume re-reads the session, rebuilds the service list for teacher or non-teacher accounts and
 * reapplies badge counts. Badge data arrives through an EventBus subscription and is cached in
 * notice and redPoint, so it survives list rebuilds. A grid tap made while signed out is parked in
 * pendingItem and replayed on the next resume once a session exists.
 */
package com.seltevo.yixinli.app.fragment.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.CounselorEnterActivity;
import com.seltevo.yixinli.activity.FollowFansActivity;
import com.seltevo.yixinli.activity.LoginActivity;
import com.seltevo.yixinli.activity.MyCollectionListActivity;
import com.seltevo.yixinli.activity.MyConversationListActivity;
import com.seltevo.yixinli.activity.MyOrderListActivity;
import com.seltevo.yixinli.activity.MyReleaseListActivity;
import com.seltevo.yixinli.activity.SettingActivity;
import com.seltevo.yixinli.activity.UserDetailsNewActivity;
import com.seltevo.yixinli.activity.UserModifyActivity;
import com.seltevo.yixinli.app.event.EventBusHelper;
import com.seltevo.yixinli.app.event.RedPointEvent;
import com.seltevo.yixinli.app.activity.CourseManageActivity;
import com.seltevo.yixinli.app.context.UserSession;
import com.seltevo.yixinli.app.fragment.base.BaseFragment;
import com.seltevo.yixinli.app.utils.DividerItemDecoration;
import com.seltevo.yixinli.app.utils.ItemNavigator;
import com.seltevo.yixinli.app.utils.image.ImageLoader;
import com.seltevo.yixinli.app.view.CustomScrollView;
import com.seltevo.yixinli.app.view.NotificationTextView;
import com.seltevo.yixinli.model.MyNoticeNumber;
import com.seltevo.yixinli.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineNewFragment extends BaseFragment {

    /**
     * Drawable alpha runs from 0, fully transparent, to 255, fully opaque; the scroll listener
     * jumps straight between these two ends with no fade in between.
     */
    private static final int MAX_ALPHA = 255;
    private static final int DEFAULT_TAB = 0;

    @Bind(R.id.tv_main_title)
    TextView tvMainTitle;
    @Bind(R.id.lly_title_right)
    LinearLayout llyTitleRight;
    @Bind(R.id.tv_message_tip)
    TextView tvMessageTip;
    @Bind(R.id.btn_title_right)
    NotificationTextView btnTitleRight;
    @Bind(R.id.v_title_line)
    View vTitleLine;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    /**
     * The title bar's background drawable is captured once in initScrollListener, and the scroll
     * listener changes its alpha in place.
     */
    private Drawable titleBackground;
    private int titleHeight = R.dimen.main_title_height;
    private int titleOffset;

    /**
     * Holds the last message count received through refreshRedPoint and stays -1 until the first
     * event arrives; updateNotice treats it like any other count, so -1 gives no badge.
     */
    private int redPoint = -1;

    @Bind(R.id.customScrollView)
    CustomScrollView customScrollView;
    @Bind(R.id.iv_login_avatar)
    ImageView ivLoginAvatar;
    @Bind(R.id.tv_login_nickname)
    TextView tvLoginNickname;
    @Bind(R.id.tv_like_tip)
    TextView tvLikeTip;
    @Bind(R.id.tv_like)
    TextView tvLike;
    @Bind(R.id.tv_fans_tip)
    TextView tvFansTip;
    @Bind(R.id.tv_fans)
    TextView tvFans;
    @Bind(R.id.lly_like_fans)
    LinearLayout llyLikeFans;
    @Bind(R.id.iv_arrow)
    ImageView ivArrow;
    @Bind(R.id.rly_person_login)
    RelativeLayout rlyPersonLogin;
    @Bind(R.id.iv_logout_avatar)
    ImageView ivLogoutAvatar;
    @Bind(R.id.rly_person_logout)
    RelativeLayout rlyPersonLogout;
    @Bind(R.id.rly_person_info)
    RelativeLayout rlyPersonInfo;
    @Bind(R.id.v_line_1)
    View vLine1;
    @Bind(R.id.rv_my_services)
    RecyclerView rvMyServices;
    @Bind(R.id.lly_my_services)
    LinearLayout llyMyServices;
    @Bind(R.id.v_line_2)
    View vLine2;
    @Bind(R.id.rv_my_interaction)
    RecyclerView rvMyInteraction;
    @Bind(R.id.lly_my_interaction)
    LinearLayout llyMyInteraction;
    @Bind(R.id.v_line_3)
    View vLine3;
    @Bind(R.id.iv_personal_homepage)
    ImageView ivPersonalHomepage;
    @Bind(R.id.tv_personal_homepage)
    TextView tvPersonalHomepage;
    @Bind(R.id.rly_personal_homepage)
    RelativeLayout rlyPersonalHomepage;
    @Bind(R.id.iv_expert_presence)
    ImageView ivExpertPresence;
    @Bind(R.id.tv_expert_presence)
    TextView tvExpertPresence;
    @Bind(R.id.rly_expert_presence)
    RelativeLayout rlyExpertPresence;
    @Bind(R.id.iv_setting)
    ImageView ivSetting;
    @Bind(R.id.tv_setting)
    TextView tvSetting;
    @Bind(R.id.rly_setting)
    RelativeLayout rlySetting;

    /**
     * Kept as a field, unlike the interaction adapter, because updateServices and updateNotice
     * later swap its list and refresh it. It stays null until initServices runs, hence their null
     * checks.
     */
    private MyAdapter servicesAdapter;
    /**
     * Replaced with a fresh list each time buildServiceItems runs, so counts set on the old items
     * are lost until applyCounts runs again.
     */
    private List<MenuItem2> serviceItems;
    private List<MenuItem2> interactionItems;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);

        // Registering here, before onActivityCreated builds the grids, means refreshRedPoint can
        // run while servicesAdapter and serviceItems are still null.
        EventBusHelper.register(this);
        return view;
    }

    /**
     * Holds the most recent notice counts from refreshRedPoint, or null if none has arrived yet;
     * handleItemClick passes it to the test-management screen when present.
     */
    private MyNoticeNumber notice;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here: initTitle reads titleLayout's background, and initServices creates
        // servicesAdapter so that later badge updates have an adapter to refresh.
        initTitle();
        initPlaceholder();
        initServices();
        initInteractions();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, including coming back from the login screen, which
        // is where login state and a parked grid tap are picked up.
        refreshLoginState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every view field; unregistering right after means refreshRedPoint is no
        // longer delivered to a fragment whose view fields are null.
        ButterKnife.unbind(this);
        EventBusHelper.unregister(this);
    }

    private void refreshLoginState() {
        if (UserSession.isLoggedIn()) {
            rlyPersonLogin.setVisibility(View.VISIBLE);
            rlyPersonLogout.setVisibility(View.GONE);
            UserModel userModel = UserSession.getInstance().getUser();
            // With a session but no user model, the header texts are left unchanged while the rest
            // of the refresh still runs.
            if (userModel != null) {
                ImageLoader.getInstance()
                        .loadImage(userModel.avatar, ivLoginAvatar, R.drawable.ic_default_avatar);
                tvLoginNickname.setText(userModel.nickname);
                // Without counter the whole like/fans row is hidden. Appending an empty string
                // turns each int into text, because setText with a bare int would be read as a
                // string resource id.
                if (userModel.counter != null) {
                    llyLikeFans.setVisibility(View.VISIBLE);
                    tvLike.setText(userModel.counter.zannum + "");
                    tvFans.setText(userModel.counter.fansnum + "");
                } else {
                    llyLikeFans.setVisibility(View.GONE);
                }
            }
            //如果是老师
            if (isTeacher()) {
                // Teachers get the six-entry service list and no header arrow, which matches
                // onClick ignoring header taps from teachers.
                updateServices(true);
                ivArrow.setVisibility(View.GONE);
            }else{
                updateServices(false);
                ivArrow.setVisibility(View.VISIBLE);
            }

            // A grid entry tapped while signed out is replayed now that a session exists. It is
            // then cleared so it fires only once.
            if(pendingItem != -1){
                handleItemClick(pendingItem);
                pendingItem = -1;
            }

            // Must come after updateServices: the rebuilt list holds fresh items whose counts are
            // -1, and this call writes the cached badge counts back onto them.
            updateNotice(notice, redPoint);

        } else {
            // Signed out, the non-teacher list is shown and the title badge is set to -1.
            updateServices(false);
            rlyPersonLogin.setVisibility(View.GONE);
            rlyPersonLogout.setVisibility(View.VISIBLE);
            btnTitleRight.setNotificationNumber(-1);
        }
    }



    private void initTitle() {
        setMainTitle("我的");
        initScrollListener();

    }

    private void initPlaceholder() {

    }


    private void initScrollListener() {
        titleBackground = titleLayout.getBackground();
        titleBackground.setAlpha(0);
        customScrollView.setOnScrollChangedListener(new CustomScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged2(ScrollView who, int l, int t, int oldl, int oldt) {
                // t is the new vertical scroll offset. Any offset above 0 shows the opaque bar
                // with its title and divider, and only a return to exactly 0 hides them again. For
                // example, t = 1 gives alpha 255 and t = 0 gives alpha 0.
                if (t > 0) {
                    vTitleLine.setVisibility(View.VISIBLE);
                    tvMainTitle.setVisibility(View.VISIBLE);
                    tvMessageTip.setSelected(true);
                    btnTitleRight.setSelected(true);
                    titleBackground.setAlpha(MAX_ALPHA);
                } else {
                    vTitleLine.setVisibility(View.GONE);
                    tvMainTitle.setVisibility(View.GONE);
                    tvMessageTip.setSelected(false);
                    btnTitleRight.setSelected(false);
                    titleBackground.setAlpha(0);
                }
            }
        });
    }

    @OnClick({R.id.lly_title_right, R.id.btn_title_right,R.id.rly_person_login, R.id.rly_person_logout, R.id.rly_personal_homepage, R.id.rly_expert_presence, R.id.rly_setting})
    public void onClick(View v) {
        // Any direct tap on these views discards a parked grid tap, so the next resume will not
        // replay it.
        pendingItem = -1;

        UserModel userModel = UserSession.getInstance().getUser();
        String token = UserSession.getInstance().getToken();
        switch (v.getId()) {
            case R.id.lly_title_right:
            case R.id.btn_title_right:
                // Here, sign-in is judged by a null token rather than by UserSession.isLoggedIn,
                // as in the other cases of this switch.
                if (token == null) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    MobclickAgent.onEvent(getContext(),"event_page_mine_message_center");
                    Intent intent = new Intent(context, MyConversationListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rly_person_login:
                // Only a non-teacher with both a user model and a token opens the profile editor;
                // in every other case the tap does nothing.
                if(userModel != null && token != null && !isTeacher()) {
                    MobclickAgent.onEvent(getActivity(),"event_page_mine_modify");
                    Intent intent = new Intent(getActivity(), UserModifyActivity.class);
                    intent.putExtra("id", userModel.id);
                    startActivity(intent);
                }
                break;
            case R.id.rly_person_logout:
                Intent loginIntent = new Intent(getActivity(),LoginActivity.class);
                startActivity(loginIntent);
                break;
            case R.id.rly_personal_homepage:
                if(userModel != null && token != null) {
                    MobclickAgent.onEvent(getContext(),"event_mine_info");
                    Intent intent1 = new Intent(getContext(), UserDetailsNewActivity.class);
                    intent1.putExtra("id",userModel.id);
                    startActivity(intent1);
                }else{
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rly_expert_presence:
                // Opens without any login check, unlike the homepage entry above.
                Intent intent = new Intent(getContext(), CounselorEnterActivity.class);
                startActivity(intent);
                break;
            case R.id.rly_setting:
                MobclickAgent.onEvent(getContext(),"event_mine_setting");
                Intent intent2 = new Intent(getContext(),SettingActivity.class);
                startActivity(intent2);
                break;

        }


    }


    /***********************************************
     *     我的服务
     ***********************************************/


    private void initServices() {
        buildServiceItems(isTeacher());

        servicesAdapter = new MyAdapter(serviceItems);
        rvMyServices.setLayoutManager(new GridLayoutManager(context, 4));
        rvMyServices.setAdapter(servicesAdapter);
        rvMyServices.addItemDecoration(new DividerItemDecoration(context));
        servicesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, MenuItem2 item) {
                onMenuItemClick(item);
            }
        });
    }


    /**
     * If the user is signed out, redirectToLoginIfNeeded opens login and the item id is parked in
     * pendingItem for refreshLoginState to replay. Otherwise the action runs at once.
     */
    private void onMenuItemClick(MenuItem2 item) {
        if (item != null) {
            if(redirectToLoginIfNeeded()){
                pendingItem = item.id;
            }else{
                handleItemClick(item.id);
            }
        }
    }

    /**
     * Dispatches on MenuItem2 id constants rather than grid positions, so the differing teacher
     * layout does not matter; an id with no case does nothing.
     */
    private void handleItemClick(int id){
        switch (id) {
            // 我的服务
            case MenuItem2.APPOINTMENT:
                MobclickAgent.onEvent(getContext(),"event_page_mine_appointment");
                Intent intent = new Intent(getContext(), MyOrderListActivity.class);
                // The three order entries open the same list screen with the same analytics event
                // and differ only in the current_item extra: 0, 1 or 2.
                intent.putExtra("current_item", 0);
                startActivity(intent);
                break;
            case MenuItem2.VENT:
                MobclickAgent.onEvent(getContext(),"event_page_mine_appointment");
                Intent intent1 = new Intent(getContext(), MyOrderListActivity.class);
                intent1.putExtra("current_item", 1);
                startActivity(intent1);
                break;
            case MenuItem2.COOPERATION:
                MobclickAgent.onEvent(getContext(),"event_page_mine_appointment");
                Intent intent2 = new Intent(getContext(), MyOrderListActivity.class);
                intent2.putExtra("current_item", 2);
                startActivity(intent2);
                break;
            case MenuItem2.COURSE:
                Intent courseIntent = new Intent(getContext(), CourseManageActivity.class);
                startActivity(courseIntent);
                break;
            case MenuItem2.CAPITAL:
                ItemNavigator.getInstance().openCapitalManagement(getContext());
                break;
            case MenuItem2.TEST:
                // Once counts have arrived, the overload that takes the notice is used; before the
                // first event, the plain overload is called.
                if (notice == null) {
                    ItemNavigator.getInstance().openTestManagement(getContext());
                } else {
                    ItemNavigator.getInstance().openTestManagement(getContext(), notice);
                }
                break;

            // 社区互动
            case MenuItem2.FANS:
                MobclickAgent.onEvent(getContext(),"event_mine_follows_fans");
                Intent fansIntent = new Intent(getContext(), FollowFansActivity.class);
                startActivity(fansIntent);
                break;
            case MenuItem2.FAVORITES:
                MobclickAgent.onEvent(getContext(),"event_page_mine_fav");
                Intent favIntent = new Intent(getContext(), MyCollectionListActivity.class);
                startActivity(favIntent);
                break;
            case MenuItem2.PUBLISH:
                MobclickAgent.onEvent(getContext(),"event_mine_qa");
                Intent relIntent = new Intent(getContext(), MyReleaseListActivity.class);
                startActivity(relIntent);
                break;
        }
    }

    /**
     * Returns true after starting the login screen, so the caller knows the action was deferred
     * rather than done.
     */
    private boolean redirectToLoginIfNeeded(){
        if (!UserSession.isLoggedIn()) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
            return true;
        }
        return false;
    }

    /***********************************************
     *     用户互动
     ***********************************************/


    private void initInteractions() {
        initInteractionItems();
        MyAdapter adapter = new MyAdapter(interactionItems);
        rvMyInteraction.setLayoutManager(new GridLayoutManager(context, 4));
        rvMyInteraction.setAdapter(adapter);
        rvMyInteraction.addItemDecoration(new DividerItemDecoration(context));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, MenuItem2 item) {
                onMenuItemClick(item);
            }
        });
    }

    /**
     * Called from refreshRedPoint and refreshLoginState. Signed out, every service badge is reset
     * to -1. With a session but no notice, only the title badge is updated from redPoint, and the
     * grid counts are left as they are.
     */
    public void updateNotice(MyNoticeNumber notice, int redPoint) {
        if (!UserSession.isLoggedIn()) {
            applyCounts(-1, -1, -1, -1, -1,-1);
            if (servicesAdapter != null) {
                servicesAdapter.items = serviceItems;
                servicesAdapter.notifyDataSetChanged();
            }
        } else if (notice == null) {
            int relValue = badgeValue(redPoint);
            btnTitleRight.setNotificationNumber(relValue);
        } else {
            // The title badge combines notice_num with the message count. For example, 0 and 3
            // give 3, which badgeValue turns into 0, while 0 and 0 give -1.
            int red = notice.notice_num + redPoint;
            int redValue = badgeValue(red);
            btnTitleRight.setNotificationNumber(redValue);


            // The capital entry always gets -1. The test entry sums the two test counts, so 0 plus
            // 2 gives 2, which becomes 0.
            applyCounts(badgeValue(notice.yuyue_num),
                    badgeValue(notice.qingsu_num),
                    badgeValue(notice.daren_num),
                    badgeValue(notice.lesson_num),
                    -1,
                    badgeValue(notice.ceshi_num + notice.ceshi_nocomplete_num));




            // notifyDataSetChanged is what makes the grid redraw each cell's badge from the
            // updated counts.
            if (servicesAdapter != null) {
                servicesAdapter.items = serviceItems;
                servicesAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Collapses a count to a badge flag: any positive number becomes 0, and zero or less becomes
     * -1. For example, 7 gives 0 and 0 gives -1, so the exact number never reaches a badge through
     * this path.
     */
    private int badgeValue(int i) {
        return i <= 0 ? -1 : 0;
    }

    /**
     * Swaps a newly built list into the adapter, discarding the old items together with their
     * counts.
     */
    private void updateServices(boolean isTeacher) {
        buildServiceItems(isTeacher);

        if (servicesAdapter != null) {
            servicesAdapter.items = serviceItems;
            servicesAdapter.notifyDataSetChanged();
        }
    }

    private boolean isTeacher() {
        UserModel userModel = UserSession.getInstance().getUser();
        // Only is_teacher equal to 1 counts as a teacher; a missing user model means not a
        // teacher.
        return (userModel != null) && (userModel.is_teacher == 1);
    }

    /**
     * Non-teachers get four entries: appointment, vent, course and test. Teachers get six, with
     * cooperation after vent and capital after course, which spills into a second row of the
     * four-column grid.
     */
    private void buildServiceItems(boolean isTeacher) {
        serviceItems = new ArrayList<>();
        serviceItems.add(new MenuItem2(R.drawable.ic_appointment_consultation, "预约咨询", MenuItem2.APPOINTMENT));
        serviceItems.add(new MenuItem2(R.drawable.ic_time_limit_talk, "即时倾诉", MenuItem2.VENT));
        if (isTeacher) {
            serviceItems.add(new MenuItem2(R.drawable.ic_cooperation_talk, "合作咨询", MenuItem2.COOPERATION));
        }
        serviceItems.add(new MenuItem2(R.drawable.ic_course_managment, "课程管理", MenuItem2.COURSE));
        if (isTeacher) {
            serviceItems.add(new MenuItem2(R.drawable.ic_capital_management, "资金管理", MenuItem2.CAPITAL));
        }
        serviceItems.add(new MenuItem2(R.drawable.ic_test_managment, "测试管理", MenuItem2.TEST));
    }

    /**
     * Matches items by id, so entries absent from the current list, such as cooperation and
     * capital for non-teachers, simply take no count. The grid shows the changes only after the
     * adapter is notified.
     */
    private void applyCounts(int appointmentCount, int ventCount, int expertCount, int courseCount, int capitalCount,int testCount) {
        if (serviceItems != null) {
            for (int index = 0; index < serviceItems.size(); index++) {
                MenuItem2 item = serviceItems.get(index);
                switch (item.id) {
                    case MenuItem2.APPOINTMENT:
                        item.count = appointmentCount;
                        break;
                    case MenuItem2.VENT:
                        item.count = ventCount;
                        break;
                    case MenuItem2.COOPERATION:
                        item.count = expertCount;
                        break;
                    case MenuItem2.COURSE:
                        item.count = courseCount;
                        break;
                    case MenuItem2.CAPITAL:
                        item.count = capitalCount;
                        break;
                    case MenuItem2.TEST:
                        item.count = testCount;
                        break;
                }
            }
        }
    }

    private void initInteractionItems() {
        interactionItems = new ArrayList<>();
        interactionItems.add(new MenuItem2(R.drawable.ic_fans, "关注/粉丝", MenuItem2.FANS));
        interactionItems.add(new MenuItem2(R.drawable.ic_my_favs, "我的收藏", MenuItem2.FAVORITES));
        interactionItems.add(new MenuItem2(R.drawable.ic_my_publish, "我的发布", MenuItem2.PUBLISH));
    }


    /**
     * A menu entry shown in one grid cell. id selects its action in handleItemClick and its count
     * in applyCounts, and count is passed to the cell's badge, defaulting to -1.
     */
    public class MenuItem2 {
        public final int iconRes;
        public final String title;
        public int id;

        public int count = -1;

        public static final int APPOINTMENT = 11;
        public static final int VENT = 12;
        public static final int COOPERATION = 13;
        public static final int COURSE = 14;
        public static final int CAPITAL = 15;
        public static final int TEST = 16;

        public static final int FANS = 21;
        public static final int FAVORITES = 22;
        public static final int PUBLISH = 23;

        public MenuItem2(int iconRes, String title) {
            this.iconRes = iconRes;
            this.title = title;
        }

        public MenuItem2(int iconRes, String title, int id) {
            this.iconRes = iconRes;
            this.title = title;
            this.id = id;
        }

        public MenuItem2(int iconRes, String title, int id, int count) {
            this.iconRes = iconRes;
            this.title = title;
            this.id = id;
            this.count = count;
        }
    }

    interface OnItemClickListener {
        void onItemClick(View itemView, MenuItem2 item);
    }

    /**
     * Shared by both grids. The fragment replaces items directly and then notifies the adapter,
     * and the adapter itself serves as the click listener for every cell view.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> implements View.OnClickListener {
        public List<MenuItem2> items;

        public MyAdapter(List<MenuItem2> items) {
            this.items = items;
        }

        @Override
        public MyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyAdapter.MyViewHolder holder = buildViewHolder(parent, viewType);
            return holder;
        }

        /**
         * The cell root, the icon and the name all get this adapter as their listener, so a tap
         * anywhere in the cell reaches onClick.
         */
        public MyAdapter.MyViewHolder buildViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_my_services, parent,
                    false);
            MyAdapter.MyViewHolder holder = new MyAdapter.MyViewHolder(view);
            view.setOnClickListener(this);// 整个item
            holder.tabBtn.setOnClickListener(this);// 图片
            holder.tvName.setOnClickListener(this);// 文字
            return holder;
        }

        @Override
        public void onBindViewHolder(MyAdapter.MyViewHolder holder, int position) {
            bindItem(holder, position);
        }

        public void bindItem(MyAdapter.MyViewHolder holder, int position) {
            MenuItem2 item = items.get(position);
            holder.tvName.setText(item.title);
            holder.tabBtn.setBackgroundResource(item.iconRes);
            holder.tabBtn.setNotificationNumber(item.count);
            // Tags are set again on every bind because recycled holders move between positions;
            // onClick reads the item from whichever of the three views was tapped.
            holder.itemView.setTag(item);
            holder.tvName.setTag(item);
            holder.tabBtn.setTag(item);
        }

        @Override
        public int getItemCount() {
            // items must not be null, since its size is read directly.
            return items.size();
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored; the cast relies on bindItem having tagged
            // the tapped view with its MenuItem2.
            if (listener != null) {
                listener.onItemClick(v, (MenuItem2) v.getTag());
            }
        }

        private OnItemClickListener listener = null;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.tab_Btn)
            NotificationTextView tabBtn;
            @Bind(R.id.tv_name)
            TextView tvName;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }
        }
    }

    private int pendingItem = -1;

    /**
     * Delivered on the main thread, so it can update views directly. The values are cached so that
     * refreshLoginState can reapply them after a later list rebuild.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRedPoint(RedPointEvent event) {
        notice = event.noticeNumber;
        redPoint = event.messageCount;
        updateNotice(notice, redPoint);
    }

}
