/*
 * A RelativeLayout page that inflates its own layout and binds its views. It adds a header whose
 * tip text depends on whether the stored user is a teacher, and shows a pull-to-refresh list of
 * Appointment items through ConfideAdapter. The items list is shared with the adapter, and
 * loadDatas requests pages of ten through ConfideListCallback; the constructor asks for the first
 * page when a current user exists. Clicks either open ExpertHomeActivity or ask the server to
 * switch the expert status, and detaching resets the static timer state.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.seltevo.component.XListView;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.adapter.ConfideAdapter;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.model.Appointment;
import com.seltevo.yixinli.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class PageConfideManagement extends RelativeLayout implements
        View.OnClickListener {

    @Bind(R.id.listen_list_view)
    XListView listen_list_view = null;
    @Bind(R.id.blank_layout)
    View blank_layout = null;

    /**
     * Static, so the timer reference and countdown are shared by every instance of this page;
     * onDetachedFromWindow resets both.
     */
    public static Timer callUserTimer;
    public static int sCount = 30;
    private final String onlineStatus = "online";
    private final String offlineStatus = "offline";
    private String currentStatus = offlineStatus;
    TextView tipsView = null;

    List<Appointment> items = new ArrayList<>();
    ConfideAdapter adapter = null;
    User user = null;
    public boolean isFirstLoad = true;

    private final int requestCodeFirst = 204;
    private final int requestCodeSecond = 205;

    private YixinliApi apiClient = YixinliApi.getInstance();
    Handler handler = null;


    public PageConfideManagement(Context context) {
        this(context, null);
    }

    public PageConfideManagement(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The handler is created before initView and initData, so it already exists when the first
        // list request is sent.
        this.handler = new ConfideHandler(this);
        initView();
        initData();
    }

    private void initView() {
        //获取layoutInflater
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //用layout来填充主view
        inflater.inflate(R.layout.page_confide_management, this, true);
        // Must follow the inflate call, since the bound ids are looked up among the children that
        // call just added.
        ButterKnife.bind(this);
        View headerView = inflater.inflate(R.layout.page_confide_management_header, null);
        tipsView = (TextView) headerView.findViewById(R.id.tips);
        listen_list_view.addHeaderView(headerView);

        // This local shadows the user field; a null user or any is_teacher value other than 1 gets
        // the user tips.
        User user = AppHelper.getUser();
        if (user != null && user.is_teacher == 1)
            tipsView.setText(getContext().getString(R.string.confide_manager_tips_teacher));
        else
            tipsView.setText(getContext().getString(R.string.confide_manager_tips_user));

        // The cast requires an Activity context, and the adapter holds the same items list whose
        // size loadDatas uses as its offset.
        adapter = new ConfideAdapter((Activity) getContext(), items);
        listen_list_view.setAdapter(adapter);
        listen_list_view.setPullRefreshEnable(true);
        listen_list_view.setPullLoadEnable(false);
        listen_list_view.setScrollbarFadingEnabled(true);
        listen_list_view.setXListViewListener(new ConfideRefreshListener(this));
    }

    private void initData() {
        user = MyApplication.getInstance().getCurrentUser();
        if (user != null) {
            loadDatas(true);
        }
    }

    // 加载列表数据
    public void loadDatas(final boolean isRefresh) {
        String token = AppHelper.getToken();
        // Paging by current size: with 20 items a load-more asks for offset 20 and count 10, while
        // a refresh always restarts at 0.
        int offset = items.size();
        offset = isRefresh ? 0 : offset;
        apiClient.getMyQingtingList(token, offset, 10, new ConfideListCallback(this, isRefresh));
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_expert_avatar:
            case R.id.rl_expert:
                intent.setClass(getContext(),
                        ExpertHomeActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.rl_handle_order:
                // Requests the opposite of currentStatus: online becomes offline, and anything
                // else becomes online.
                String status = currentStatus.equals(onlineStatus) ? offlineStatus : onlineStatus;
                YixinliApi.getInstance().changeExpertStatus(AppHelper.getToken(), status, new ConfideResponseHandler(this));
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        callUserTimer = null;
        sCount = 30;
    }
}
