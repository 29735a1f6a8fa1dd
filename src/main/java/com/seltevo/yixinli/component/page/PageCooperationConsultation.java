/*
 * A RelativeLayout page for an expert's cooperation consultations. It inflates and binds its
 * views, registers itself as click listener for rl_expert, rl_handle_order and the blank layout,
 * and backs an XListView with CooperationConsultationAdapter over the shared orders list.
 * Construction requests the expert status through ExpertInfoResponseHandler, and loadData requests
 * pages of ten summaries through CooperationResponseHandler. showNoActiveView, showNoOrderView and
 * changeBtnAccept switch between content and blank states and set currentStatus, which onClick
 * reads to decide which status to request next.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.seltevo.component.RoundImageView;
import com.seltevo.component.XListView;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.adapter.CooperationConsultationAdapter;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.model.AppointmentSummary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class PageCooperationConsultation extends RelativeLayout implements View.OnClickListener, Serializable {

    @Bind(R.id.tv_expert_name)
    TextView tv_expertName;
    @Bind(R.id.rl_expert_status)
    RelativeLayout rl_expert_status;
    @Bind(R.id.tv_handle_order)
    TextView tv_handle_order;
    @Bind(R.id.rl_handle_order)
    RelativeLayout rl_handle_order;
    @Bind(R.id.layout_blank_no_order)
    View layout_blank;
    @Bind(R.id.rl_expert)
    RelativeLayout rl_expert;
    @Bind(R.id.rl_content)
    RelativeLayout rl_content;
    @Bind(R.id.tv_total_connect)
    TextView tv_totalConnect;
    @Bind(R.id.iv_expert_avatar)
    RoundImageView iv_expertAvatar;
    @Bind(R.id.gl_server_info)
    GridLayout gl_serverInfo;
    /**
     * Not bound by ButterKnife; initView assigns it with findViewById.
     */
    XListView orderListView;
    private LayoutInflater inflater;

    CooperationConsultationAdapter adapter;
    List<AppointmentSummary> orders = new ArrayList<>();

    /**
     * Static, so shared by all instances; onDetachedFromWindow drops the timer reference and
     * restores the count to 30.
     */
    public static Timer sCallUserTimer;
    public static int sCount = 30;

    public PageCooperationConsultation(Context context) {
        this(context, null);
    }

    public PageCooperationConsultation(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.handler = new CooperationHandler(this);
        initView();
        refreshExpertStatus();
    }

    /**
     * Although written below the constructors, these initializers run right after super(), so
     * currentStatus is already offline when initView runs.
     */
    private final String onlineStatus = "online";
    private final String offlineStatus = "offline";
    String currentStatus = offlineStatus;
    public boolean isFirstLoad = true;

    private final int requestCodeFirst = 204;
    private final int requestCodeSecond = 205;
    Handler handler = null;

    public void loadData(boolean isRefresh){
        // A refresh starts at offset 0; otherwise the offset is the current size, so with 10
        // orders loaded the next request asks for 10 more from offset 10.
        int offset = orders.size();
        offset = isRefresh ? 0 : offset;
        YixinliApi.getInstance().getExpertConsultationList(AppHelper.getToken(), offset, 10, new CooperationResponseHandler(this, isRefresh));
    }

    private void initView() {
        //获取layoutInflater
        inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //用layout来填充主view
        inflater.inflate(R.layout.page_cooperation_consultation, this, true);
        ButterKnife.bind(this);

        rl_expert.setOnClickListener(this);
        rl_handle_order.setOnClickListener(this);
        // A tap on the blank layout retries with loadData(true), as handled in onClick.
        layout_blank.setOnClickListener(this);
        orderListView = (XListView)findViewById(R.id.lv_cooperation_order);

        // Requires an Activity context; the adapter holds the same orders list whose size loadData
        // uses as its offset.
        adapter = new CooperationConsultationAdapter((Activity)getContext(), orders);
        orderListView.setAdapter(adapter);
        orderListView.setPullRefreshEnable(true);
        orderListView.setPullLoadEnable(false);
        orderListView.setScrollbarFadingEnabled(true);
        orderListView.setXListViewListener(new CooperationRefreshListener(this));
    }

    public void refreshExpertStatus()
    {
        YixinliApi.getInstance().getExpertStatus(AppHelper.getToken(), new ExpertInfoResponseHandler(this));
    }

    // 显示“未开通”view
    public void showNoActiveView()
    {
        // Reuses the no-order blank layout for the not-activated case by rewriting its two texts
        // and image, and also hides the status bar.
        rl_content.setVisibility(GONE);
        layout_blank.setVisibility(VISIBLE);
        rl_expert_status.setVisibility(GONE);
        TextView tv_disc_main = (TextView) layout_blank.findViewById(R.id.tv_disc_main);
        TextView tv_disc_affix = (TextView) layout_blank.findViewById(R.id.tv_disc_affix);
        ImageView iv_no_order = (ImageView) layout_blank.findViewById(R.id.iv_no_order);
        tv_disc_main.setText("您还没有开通合作咨询");
        tv_disc_affix.setText("可以到网页端申请开通");
        iv_no_order.setImageDrawable(getResources().getDrawable(R.drawable.no_actived));
    }

    // 显示无订单view
    public void showNoOrderView()
    {
        // Only toggles visibility, so texts or an image set earlier by showNoActiveView stay in
        // place.
        rl_content.setVisibility(GONE);
        layout_blank.setVisibility(VISIBLE);
    }

    // 切换接单按钮状态
    public void changeBtnAccept(boolean isAccept){
        // True shows the start label on a selected button and sets currentStatus offline, so the
        // next click requests online; false does the reverse.
        if (isAccept) {
            currentStatus = offlineStatus;
            tv_handle_order.setText("开始接单");
            tv_handle_order.setTextColor(getResources().getColor(R.color.white));
            rl_handle_order.setSelected(true);
        } else {
            currentStatus = onlineStatus;
            tv_handle_order.setText("停止接单");
            tv_handle_order.setTextColor(getResources().getColor(R.color.font_color_51));
            rl_handle_order.setSelected(false);
        }
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.layout_blank_no_order:
                loadData(true);
                break;
            case R.id.iv_expert_avatar:
            case R.id.rl_expert:
                intent.setClass(getContext(), ExpertHomeActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.rl_handle_order:
                //修改咨询师状态
                String status = currentStatus.equals(onlineStatus) ? offlineStatus : onlineStatus;
                // Example: after changeBtnAccept(false) currentStatus is online, so this call
                // sends offline.
                YixinliApi.getInstance().changeExpertStatus(AppHelper.getToken(),status,new ConsultationStatusHandler(this));
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        sCallUserTimer = null;
        sCount = 30;
    }
}
