/*
 * Asks the user to choose a sex before a test starts, showing the test title fetched by testId and
 * a greeting with the session user's nickname. A tap on either row is guarded by clickEnabled,
 * marks the choice and submits it 500 ms later through ApiRequestManager.updateSex. An OK response
 * starts the test by testId, a failure shows the server message, and clickEnabled is restored when
 * the request finishes. testId is read in onCreateView, before onActivityCreated starts the title
 * load that needs it.
 */
package com.seltevo.yixinli.app.fragment.test;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.api.request.ApiCallback;
import com.seltevo.yixinli.app.api.request.ApiResponse;
import com.seltevo.yixinli.app.api.request.factory.ApiRequestManager;
import com.seltevo.yixinli.app.api.request.factory.FavApiFactory;
import com.seltevo.yixinli.app.context.UserSession;
import com.seltevo.yixinli.app.exception.NetException;
import com.seltevo.yixinli.app.fragment.base.BaseFragment3;
import com.seltevo.yixinli.app.model.test.TestSpecificationModel;
import com.seltevo.yixinli.app.utils.ItemNavigator;
import com.seltevo.yixinli.app.utils.ToastUtils;
import com.seltevo.yixinli.app.view.TitleBarView;
import com.seltevo.yixinli.model.UserModel;

/**
 * 完善个人资料fragement
 *
 */

public class TestCompleteInfoFragment extends BaseFragment3 {

    @Bind(R.id.iv_boy_check)
    ImageView mIvBoyCheck;
    @Bind(R.id.ll_boy)
    RelativeLayout mLlBoy;
    @Bind(R.id.iv_girl_check)
    ImageView mIvGirlCheck;
    @Bind(R.id.ll_girl)
    RelativeLayout mLlGirl;
    @Bind(R.id.tv_sex_name)
    TextView mTvSexName;

    @Bind(R.id.tv_test_title)
    TextView tvTestTitle;

    private TitleBarView titleBar;
    private ApiCallback submitCallback;
    private Handler handler;
    private String testId;
    private String sexValue;
    /**
     * Stays false until onResume, so taps before the fragment resumes are ignored. It is reset by
     * onResume and by the submit callback's onFinish.
     */
    private boolean clickEnabled; //防重复点击

    public static TestCompleteInfoFragment newInstance() {
        return new TestCompleteInfoFragment();
    }

    @Override
    protected View createTitleView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        titleBar = new TitleBarView(getActivity(), "完善个人资料");
        return titleBar;
    }

    @Override
    protected View createBodyView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_test_complete_info, container);
    }

    /**
     * Uses the testId read in onCreateView, which runs before onActivityCreated calls loadData.
     */
    @Override
    protected ApiResponse requestData() throws NetException {
        //获取标题数据
        FavApiFactory req = FavApiFactory.getInstance();
        return req.getTestSpecification(testId);
    }

    @Override
    public void onResume() {
        super.onResume();
        clickEnabled = true;
    }

    /**
     * A null response, null data or any type other than TestSpecificationModel leaves the title
     * unchanged.
     */
    @Override
    protected void onDataLoaded(ApiResponse response) {
        if (response != null) {
            Object obj = response.getData();
            if (obj != null && obj instanceof TestSpecificationModel) {
                showTitle((TestSpecificationModel) obj);
            }
        }
    }

    /**
     * 设置测试标题
     */
    private void showTitle(TestSpecificationModel data) {
        if (data != null) {
            String title = data.title;
            if (title != null) {
                tvTestTitle.setText(title);
            }
        }
    }

    /**
     * The callback is built on the first submit and reused afterwards. sexValue must already hold
     * the choice made in onClick.
     */
    private void submitSex() {
        if (submitCallback == null) {
            submitCallback = new ApiCallback() {

                @Override
                public void onSuccess(ApiResponse response) {
                    // Sends success through onResult, so both paths start the test only when isOk
                    // holds.
                    onResult(response);
                }

                @Override
                public void onResult(ApiResponse response) {
                    if (response.isOk()) {
                        ItemNavigator.getInstance().startTest(context, testId);
                    }
                }

                @Override
                public void onFailure(ApiResponse response) {
                    ToastUtils.show(context, response.getMessage());
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Lets the user tap again after any outcome, including a failed submit.
                    clickEnabled = true;
                }

            };
        }
        ApiRequestManager.getInstance().updateSex(testId, sexValue, submitCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before mTvSexName is used on the line below.
        ButterKnife.bind(this, v);
        testId = getActivity().getIntent().getStringExtra("testId");
        UserModel user = UserSession.getInstance().getUser();
        // For example, nickname "Lin" shows "Hi，Lin，请选择性别".
        mTvSexName.setText("Hi，" + user.nickname + "，请选择性别");
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here and used by onClick to delay the submit, so taps are handled on the thread
        // that created it.
        handler = new Handler();
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ll_boy, R.id.ll_girl})
    public void onClick(View view) {
        // Drops every tap after the first until the submit finishes or the fragment resumes again.
        if (!clickEnabled) {
            return;
        }
        clickEnabled = false;

        switch (view.getId()) {
            case R.id.ll_boy:
                // "0" is sent for the boy row and "1" for the girl row. The selection and check
                // icons update at once, and the submit runs 500 ms later.
                sexValue = "0";
                mLlBoy.setSelected(true);
                mLlGirl.setSelected(false);
                mIvBoyCheck.setVisibility(View.VISIBLE);
                mIvGirlCheck.setVisibility(View.GONE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        submitSex();
                    }
                }, 500);
                break;
            case R.id.ll_girl:
                sexValue = "1";
                mLlGirl.setSelected(true);
                mLlBoy.setSelected(false);
                mIvBoyCheck.setVisibility(View.GONE);
                mIvGirlCheck.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        submitSex();
                    }
                }, 500);
                break;
            default:
                break;
        }
    }
}
