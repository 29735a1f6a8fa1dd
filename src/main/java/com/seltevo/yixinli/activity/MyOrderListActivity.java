/*
 * Manages the user's appointment and confide records as views in a ViewPager switched by a radio
 * group, and adds a cooperation page for teachers. onCreate reads the isInitConfide extra and the
 * teacher flag before initPages, because both decide which pages exist and which tab starts
 * checked. MyOrderListCheckedListener and MyOrderListPageChangeListener connect the radio group
 * and the pager. Coming back to the screen reloads appointment and confide data and refreshes the
 * cooperation page if it is the current one.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.seltevo.component.CommonDialog;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.component.page.PageAppointmentManagement;
import com.seltevo.yixinli.component.page.PageConfideManagement;
import com.seltevo.yixinli.component.page.PageCooperationConsultation;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.appointment.AppointmentEvents;
import com.seltevo.yixinli.url.UrlConstants;
import com.seltevo.yixinli.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人-预约&专家申请管理
 */
public class MyOrderListActivity extends BaseActivity implements OnClickListener {

    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.btn_back)
    ImageView btnBack = null;
    @Bind(R.id.btn_cum_server)
    Button mBtnCumServer;
    @Bind(R.id.appoint_confide_group)
    RadioGroup appointConfideGroup;
    @Bind(R.id.rb_2)
    RadioButton rb_2;
    @Bind(R.id.rb_3)
    RadioButton rb_3;

    PageAppointmentManagement appointmentPage;
    PageConfideManagement confidePage;
    PageCooperationConsultation cooperationPage;

    /**
     * Created in initPages before any page view is built.
     */
    public CommonDialog loadingDialog;

    /**
     * Tab indices match the order in which pages are added: appointment 0, confide 1, and
     * cooperation 2, which exists only for teachers.
     */
    private final int tabAppointment = 0;
    private final int tabConfide = 1;
    private final int tabCooperation = 2;

    /**
     * True when the starting intent asks to open on the confide tab.
     */
    private boolean initConfide;

    private boolean isTeacher = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_appointment_list);
        initConfide = getIntent().getBooleanExtra("isInitConfide", false);
        User user = AppHelper.getUser();
        if (user != null && user.is_teacher == 1) {
            isTeacher = true;
        }
        this.initPages();
    }
    
    private void initPages() {
        // Fields are bound before any of them is used below; without this, viewPager and the
        // buttons would be null.
        ButterKnife.bind(this);
        loadingDialog = new CommonDialog(this, true);
        appointmentPage = new PageAppointmentManagement(this);
        confidePage = new PageConfideManagement(this);
        List<View> pages = new ArrayList<View>();
        pages.add(appointmentPage);
        pages.add(confidePage);

        // Teachers get a third page and a visible third radio button, and the second button
        // switches to the center selector background.
        if (isTeacher) {
            rb_3.setVisibility(View.VISIBLE);
            rb_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_radio_center_bg));
            cooperationPage = new PageCooperationConsultation(this);
            pages.add(cooperationPage);
        }
        // The adapter keeps this same list, so the page count is 2 for other users and 3 for
        // teachers.
        PageViewAdapter pageAdapter = new PageViewAdapter(pages);
        viewPager.setAdapter(pageAdapter);
      //设置页面切换监听
        viewPager.addOnPageChangeListener(new MyOrderListPageChangeListener(this));

        btnBack.setOnClickListener(this);

      //根据RadioBtn切换页面
        appointConfideGroup.setOnCheckedChangeListener(new MyOrderListCheckedListener(this, pages));

        // Checking rb_2 fires the checked-change listener registered just above, which is why that
        // listener is set first.
        if (initConfide) {
            appointConfideGroup.check(R.id.rb_2);
        }

        mBtnCumServer.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                this.onBackPressed();
                break;
            case R.id.title:
                handleBackPress();
                break;
            case R.id.btn_cum_server:
                User user = AppHelper.getUser();
                if (user == null) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);

                } else {
                    //用户已经登录
                	AppointmentEvents.appointDetailsHome(this, user.id);
                    // The platform and app version are appended directly to
                    // UrlConstants.customerServicePageUrl as query text.
                    String url = UrlConstants.customerServicePageUrl + "_platform=android" + "&_version="
                            + MyApplication.versionName;
                    Intent mIntent = new Intent(this, WebviewActivity.class);
                    mIntent.putExtra("url", url);
                    this.startActivity(mIntent);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Serves a fixed list of prebuilt views, so each position always maps to the same view object.
     */
    private class PageViewAdapter extends PagerAdapter {

        private List<View> views;

        public PageViewAdapter (List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            return views != null ? views.size() : 0;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return arg0 == arg1;
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        /**
         * Adds the view for the position to the pager and returns that same view as its key;
         * destroyItem removes it again when the pager drops the page.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, so restoring has nothing to apply.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }
    }

    /**
     * Reloads both the appointment and the confide pages with the same flag; the cooperation page
     * is not reloaded here.
     */
    public void loadAppointmentDatas(final boolean update) {
        this.appointmentPage.loadDatas(update);
        this.confidePage.loadDatas(update);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning to the activity both lists reload, then the current tab's extra refresh
        // runs.
        this.loadAppointmentDatas(true);
        this.onPageSelected(viewPager.getCurrentItem());
    }

    /**
     * 切换到合作/咨询页面
     */
    final void onPageSelected(final int i) {
        // Index 2 exists only when the teacher pages were built, so cooperationPage is set
        // whenever this branch runs from the pager.
        if (i == tabCooperation) {
            this.cooperationPage.refreshExpertStatus();
        }
    }

}
