/*
 * Shows the detail page for one test, identified by the test id and order number taken from the
 * host activity's intent. The detail is fetched in requestTestDetail and placed into the bound
 * views by onTestDetailLoaded. A separate order-status request sets the buy button's label and
 * decides where a buy tap leads. Favorite and order-status results arrive on two callbacks that
 * are created once in onActivityCreated and reused for every request. A favorite tapped while
 * logged out is remembered and sent on the next onResume, and most user actions also post
 * analytics events.
 */
package com.seltevo.yixinli.app.fragment.test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.MainNewActivity;
import com.seltevo.yixinli.activity.TestHomeActivity;
import com.seltevo.yixinli.activity.TestIntroductionActivity;
import com.seltevo.yixinli.activity.TestListActivity;
import com.seltevo.yixinli.activity.TestResultActivity;
import com.seltevo.yixinli.app.activity.SearchActivity;
import com.seltevo.yixinli.app.activity.TestFavsActivity;
import com.seltevo.yixinli.app.activity.test.TestManagerActivity;
import com.seltevo.yixinli.app.api.ApiUrls2;
import com.seltevo.yixinli.app.api.request.ApiCallback;
import com.seltevo.yixinli.app.api.request.ApiResponse;
import com.seltevo.yixinli.app.api.request.factory.ApiRequestManager;
import com.seltevo.yixinli.app.api.request.factory.FavApiFactory;
import com.seltevo.yixinli.app.api.request.factory.callback.DefaultApiCallback;
import com.seltevo.yixinli.app.context.UserSession;
import com.seltevo.yixinli.app.dialog.ShareDialog;
import com.seltevo.yixinli.app.exception.NetException;
import com.seltevo.yixinli.app.fragment.base.BaseFragment3;
import com.seltevo.yixinli.app.model.test.TestDetailModel;
import com.seltevo.yixinli.app.model.test.TestFavResultModel;
import com.seltevo.yixinli.app.model.test.TestOrderStatusModel;
import com.seltevo.yixinli.app.sdk.stats.Analytics;
import com.seltevo.yixinli.app.utils.ActivityStack;
import com.seltevo.yixinli.app.utils.ItemNavigator;
import com.seltevo.yixinli.app.utils.StringUtils;
import com.seltevo.yixinli.app.utils.ToastUtils;
import com.seltevo.yixinli.app.utils.image.ImageLoader;
import com.seltevo.yixinli.app.view.TitleBarView;
import com.seltevo.yixinli.component.ShareTag;

import java.util.HashMap;

/**
 * 测评详情
 */
public class TestDetailFragment extends BaseFragment3
{

    private static final String EMPTY_STRING = "";
    /**
     * Prepended to the description HTML before it reaches the WebView. The !important rules
     * override any paragraph and span styling inside the description, and the trailing p tag opens
     * a paragraph that the description text falls into.
     */
    private static final String HTML_STYLE_PREFIX = "<style>p,span{margin:23px 0px !important;font-size: 13px !important;line-height: 23px !important;text-align: left !important;font-family: DroidSansFallback !important;color:#283137 !important;}</style><p>";
    /**
     * Both values come from the intent in onActivityCreated and are null when the extras are
     * absent; testId is sent with every detail, favorite, order-status and pay request.
     */
    private String testId;
    private String orderNo;

    /**
     * The bound fields are package-private so the generated binder can assign them; they are null
     * before binding and again after onDestroyView.
     */
    @Bind(R.id.ll_test_detail_customer)
    LinearLayout llTestDetailCustomer;

    @Bind(R.id.tv_test_detail_customer)
    TextView tvTestDetailCustomer;

    @Bind(R.id.ll_test_detail_fav)
    LinearLayout ll_test_detail_fav;

    @Bind(R.id.tv_test_detail_fav)
    TextView tvTestDetailFav;

    @Bind(R.id.tv_buy)
    TextView tvBuy;

    @Bind(R.id.lly_button)
    LinearLayout llyButton;

    @Bind(R.id.iv_img)
    ImageView ivImg;

    @Bind(R.id.tv_test_sub_title)
    TextView tvTestSubTitle;

    @Bind(R.id.tv_test_desc)
    TextView tvTestDesc;

    @Bind(R.id.tv_discount_price)
    TextView tvDiscountPrice;

    @Bind(R.id.tv_original_price)
    TextView tvOriginalPrice;

    @Bind(R.id.lly_price)
    LinearLayout llyPrice;

    @Bind(R.id.tv_question_num)
    TextView tvQuestionNum;

    @Bind(R.id.tv_report_pages)
    TextView tvReportPages;

    @Bind(R.id.tv_tested_num)
    TextView tvTestedNum;

    @Bind(R.id.rly_profession)
    RelativeLayout rlyProfession;

    @Bind(R.id.iv_why_do_test)
    ImageView ivWhyDoTest;

    @Bind(R.id.tv_why_do_test)
    TextView tvWhyDoTest;

    @Bind(R.id.wv_why_do_test_answer)
    WebView wvWhyDoTestAnswer;

    @Bind(R.id.lly_why_do_test)
    LinearLayout llyWhyDoTest;

    @Bind(R.id.iv_test_instructions)
    ImageView ivTestInstructions;

    @Bind(R.id.tv_test_instructions)
    TextView tvTestInstructions;

    @Bind(R.id.tv_instructions_1)
    TextView tvInstructionsDetail1;

    @Bind(R.id.tv_instructions_2)
    TextView tvInstructionsDetail2;

    @Bind(R.id.lly_test_instructions)
    LinearLayout llyTestInstructions;

    @Bind(R.id.scv_content)
    ScrollView mScvContent;

    private ShareDialog shareDialog;
    /**
     * Set when a favorite is tapped with no logged-in user; onResume clears it and sends the
     * favorite request once.
     */
    private boolean pendingFavorite;

    /**
     * Its response updates the favorite star and may show a toast.
     */
    private ApiCallback favCallback;

    private ApiCallback orderStatusCallback;

    /**
     * Holds the last order status received; it stays null until the first response, and in that
     * case onBuyClick opens the pay page.
     */
    private TestOrderStatusModel testOrderStatus;

    /**
     * False only before the first detail request; from the second request on, each detail reload
     * also refreshes the order status.
     */
    private boolean detailRequested;

    @Override
    protected View createTitleBar(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The right button opens the share dialog; the left one posts an analytics event and then
        // finishes the host activity.
        String titleString = getString(R.string.test_detail_title);
        TitleBarView titleBarView = new TitleBarView(getActivity(), titleString, R.drawable.ic_test_detail_share);
        titleBarView.setOnClickRightListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showShareDialog();
            }
        });
        titleBarView.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String,Object> analyticsMap = new HashMap<String,Object>();
                analyticsMap.put("测评详情页操作","");
                Analytics.onEvent(getContext(), "",analyticsMap);
                getActivity().finish();
            }
        });
        return titleBarView;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container)
    {
        // Inflated without a parent, so no parent layout params are applied here; bind must follow
        // before any bound field is read.
        View contentView = inflater.inflate(R.layout.fragment_test_detail, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        // The intent is read before startLoad so that testId is set when requestTestDetail runs.
        // The strike-through is set on the original-price view before any price text arrives.
        super.onActivityCreated(savedInstanceState);
        Intent intent = getActivity().getIntent();
        this.testId = intent.getStringExtra("testId");
        orderNo = intent.getStringExtra("orderNo");
        applyPriceStrikeThrough();
        bindScrollView(mScvContent);
        startLoad();
        // The callbacks are created after startLoad. That is why requestTestDetail does not use
        // orderStatusCallback on its first call.
        favCallback = new DefaultApiCallback(this, this)
        {
            @Override
            public void onResponse(ApiResponse response)
            {
                // A null response, or data of another type, is ignored and leaves the star
                // unchanged.
                if (response != null)
                {
                    Object object = response.getData();
                    if (object != null && object instanceof TestFavResultModel)
                    {
                        TestFavResultModel result = (TestFavResultModel) object;
                        String isFav = result.is_favorite;
                        // The state is updated before the toast check, so the star follows the
                        // server's answer even when no toast is shown.
                        updateFavoriteState(isFav);
                        String message = response.getMessage();
                        showFavoriteResult(isFav, message);
                    }
                }
            }
        };

        orderStatusCallback = new DefaultApiCallback(this, this)
        {
            @Override
            public void onResponse(ApiResponse response)
            {
                if (response != null)
                {
                    Object object = response.getData();
                    if (object != null && object instanceof TestOrderStatusModel)
                    {
                        TestOrderStatusModel orderStatusModel = (TestOrderStatusModel) object;
                        // Stored before the label update, so onBuyClick sees the latest status
                        // even after the views are unbound.
                        testOrderStatus = orderStatusModel;
                        String testStatus = orderStatusModel.test_status;
                        // tvBuy is null after onDestroyView, and a response can still arrive after
                        // that.
                        if (tvBuy != null)
                        {
                            // Status "2" shows the go-to-test label; every other value, "1"
                            // included, shows the buy label.
                            if (testStatus.equals("2"))
                            {
                                tvBuy.setText(R.string.test_detail_go_to_test);
                            }
                            else
                            {
                                tvBuy.setText(R.string.test_detail_buy);
                            }
                        }
                    }
                }
            }
        };

        // Picks the source entry for the analytics event by comparing the full class name of the
        // activity on top of ActivityStack. When the stack yields no activity, or the name matches
        // none of the listed classes, the initial value is kept.
        String element = "";
        Activity activity = ActivityStack.getInstance().getLastActivity();
        if (null != activity) {
            String nameString = activity.getClass().getName();
            if(StringUtils.isEquals(nameString, MainNewActivity.class.getName())){
                element = "";
            }else if(StringUtils.isEquals(nameString, TestHomeActivity.class.getName())){
                element = "";
            }else if(StringUtils.isEquals(nameString, TestFavsActivity.class.getName())){
                element = "";
            }else if(StringUtils.isEquals(nameString, TestManagerActivity.class.getName())){
                element = "";
            }else if(StringUtils.isEquals(nameString, TestIntroductionActivity.class.getName())){
                element = "";
            }else if(StringUtils.isEquals(nameString, TestResultActivity.class.getName())){
                element = "";
            }else if(StringUtils.isEquals(nameString, TestListActivity.class.getName())){
                element = "";
            }else if(StringUtils.isEquals(nameString, SearchActivity.class.getName())){
                element = "";
            }
        }
        HashMap<String,Object> analyticsMap = new HashMap<String,Object>();
        analyticsMap.put("测评详情页来源",element);
        Analytics.onEvent(getContext(), "",analyticsMap);

        Analytics.onEvent(getContext(), "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Binds against the whole view returned by the base class; bind sets every field and click
        // listener again, replacing those from any earlier bind.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onResume()
    {
        // The order status is refreshed on every resume, so the buy label is recomputed whenever
        // the fragment returns to the front. Clearing the flag before addFavorite ensures a
        // deferred favorite is sent only once.
        refreshOrderStatus();
        if (pendingFavorite)
        {
            pendingFavorite = false;
            addFavorite();
        }
        super.onResume();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Runs after the base class has torn down its view; callbacks that arrive later must check
        // bound fields for null, as orderStatusCallback does with tvBuy.
        ButterKnife.unbind(this);
    }

    @Override
    protected ApiResponse requestTestDetail() throws NetException
    {
        // On the first call only the detail is fetched; later calls also fire an order-status
        // request through its callback. A NetException from the factory propagates to the caller.
        if (detailRequested)
        {
            refreshOrderStatus();
        }
        detailRequested = true;
        return FavApiFactory.getInstance().getTestDetail(testId);
    }

    @Override
    protected void onTestDetailLoaded(ApiResponse response)
    {
        // The model is bound only when the response holds a TestDetailModel; any other data leaves
        // the views as they were.
        if (response != null)
        {
            Object object = response.getData();
            if (object != null && object instanceof TestDetailModel)
            {
                TestDetailModel model = (TestDetailModel) object;
                bindTestDetail(model);
            }
        }
    }

    /**
     * 原价添加横线
     */
    private void applyPriceStrikeThrough()
    {
        // setFlags replaces the paint's whole flag set with the strike-through flag. The flag
        // lives on the view's paint, so it persists across later setText calls.
        TextView tv = tvOriginalPrice;
        TextPaint paint = tv.getPaint();
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void bindTestDetail(TestDetailModel testDetailModel)
    {
        String thumb = testDetailModel.cover;

        ImageLoader.getInstance().displayImage(thumb, ivImg);

        String title = testDetailModel.title;
        tvTestSubTitle.setText(title);

        String desc = testDetailModel.brief;
        tvTestDesc.setText(desc);

        // Prices become text by string concatenation, which accepts any field type; a null
        // reference field becomes the text null rather than throwing.
        String discount = EMPTY_STRING + testDetailModel.discount_price;
        tvDiscountPrice.setText(discount);

        String originalPrice = EMPTY_STRING + testDetailModel.price;
        tvOriginalPrice.setText(originalPrice);

        String questionNum = String.format(EMPTY_STRING, testDetailModel.question_num);
        tvQuestionNum.setText(questionNum);

        String reportPage = String.format(EMPTY_STRING, testDetailModel.report_pages);
        tvReportPages.setText(reportPage);

        String testedNum = String.format(EMPTY_STRING, testDetailModel.tested_num);
        tvTestedNum.setText(testedNum);

        WebSettings settings = wvWhyDoTestAnswer.getSettings();
        settings.setDefaultTextEncodingName("UTF -8");
        String testDetail = EMPTY_STRING + testDetailModel.description + EMPTY_STRING;
        String html = HTML_STYLE_PREFIX + testDetail;
        // The description is HTML with the style prefix in front. Passing a null base URL and an
        // explicit UTF-8 encoding makes non-ASCII text in it decode as UTF-8.
        wvWhyDoTestAnswer.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

        // Reuses discount_price so the price quoted in the instructions matches the discount price
        // shown above.
        Spanned price = buildPriceText(testDetailModel.discount_price + EMPTY_STRING);
        tvInstructionsDetail1.setText(price);

        Spanned instructions = buildInstructionsText(testDetailModel.question_num + EMPTY_STRING,
                EMPTY_STRING + testDetailModel.need_time + EMPTY_STRING);
        tvInstructionsDetail2.setText(instructions);
        // The star is set last from the detail's is_favorite, and each later favorite response
        // overwrites it.
        String isFavorite = testDetailModel.is_favorite;
        updateFavoriteState(isFavorite);
    }

    /**
     * Only "0" clears the selected state; any other non-null value, such as "1", selects it, and
     * null leaves the current state unchanged.
     */
    private void updateFavoriteState(String isFavorite)
    {
        if (isFavorite != null)
        {
            if (isFavorite.equals("0"))
            {
                tvTestDetailFav.setSelected(false);
            }
            else
            {
                tvTestDetailFav.setSelected(true);
            }
        }
    }

    @OnClick({R.id.ll_test_detail_customer, R.id.ll_test_detail_fav, R.id.tv_buy})
    public void onClick(View view)
    {
        // Dispatches on the three ids wired in the binder; any other id falls through without
        // action.
        switch (view.getId())
        {
            case R.id.ll_test_detail_customer:
                HashMap<String,Object> analyticsMap = new HashMap<String,Object>();
                analyticsMap.put("测评详情页操作","");
                Analytics.onEvent(getContext(), "",analyticsMap);

                // A fresh hint layout is inflated on every tap and handed to the popup, which is
                // shown at the end of the chained setup.
                View picHint = View.inflate(getContext(), R.layout.popup_bubble_test_detail_text, null);
                com.flyco.dialog.d.c.a_2 buildPopimage = new com.flyco.dialog.d.c.a_2(getContext(), picHint);
                buildPopimage
                        .c(llTestDetailCustomer)
                        .a((com.flyco.a.a_2) null)
                        .b(getResources().getColor(R.color.c_FFFFFF))
                        .a(16.0f, 16.0f)
                        .a(2.0f)
                        .b(12.0f)
                        .c(6.0f)
                        .b((com.flyco.a.a_2) null)
                        .b(true)
                        .show();
                break;
            case R.id.ll_test_detail_fav:
                // With no logged-in user, the login screen opens and the favorite is deferred
                // through pendingFavorite. The call order does not matter because the flag is only
                // read in onResume.
                if (UserSession.getInstance().getUser() == null)
                {
                    ItemNavigator.getInstance().toLogin(this.mActivity);
                    pendingFavorite = true;
                }
                else
                {
                    addFavorite();
                }
                break;
            case R.id.tv_buy:
                onBuyClick();
                break;
        }
    }

    /**
     * 请求收藏接口
     */
    private void addFavorite()
    {
        // The analytics event is posted whether or not the request later succeeds; the result
        // arrives on favCallback.
        HashMap<String,Object> analyticsMap = new HashMap<String,Object>();
        analyticsMap.put("测评详情页操作","");
        Analytics.onEvent(getContext(), "",analyticsMap);

        ApiRequestManager.getInstance().favoriteTest(testId, favCallback);
    }

    /**
     * 显示分享对话框
     */
    private void showShareDialog()
    {
        // The dialog is built on the first tap and kept, so later taps reuse the same instance and
        // its result listener.
        if (shareDialog == null)
        {
            shareDialog = new ShareDialog(getActivity(), testId, ShareTag.TAG_SHARE_TEST_DETAIL).init();
            shareDialog.setResultListener(new ShareDialog.ShareResultListener()
            {
                @Override
                public void onResult(ShareDialog dialog, SHARE_MEDIA platform)
                {
                    HashMap<String,Object> analyticsMap = new HashMap<String,Object>();
                    analyticsMap.put("","");
                    Analytics.onEvent(getContext(), "",analyticsMap);
                }
            });
        }
        shareDialog.show();
    }

    /**
     * 付费按钮点击事件
     */
    private void onBuyClick()
    {
        // The target is chosen from the last order status. With no status yet, the pay page opens.
        // With "2", choice_gender "1" leads to the test introduction and any other value goes
        // straight to the test. "1" and any other status open the pay page. A null status, or a
        // null choice_gender under "2", does nothing.
        String url = ApiUrls2.getPayUrl(testId);
        String title = getActivity().getResources().getString(R.string.pay);
        if (testOrderStatus == null)
        {
            ItemNavigator.getInstance().toWebPage(this.mActivity, url, title);
        }
        else
        {
            String testStatus = testOrderStatus.test_status;
            if (testStatus != null)
            {
                if (testStatus.equals("2"))
                {
                    String choiceGender = testOrderStatus.choice_gender;
                    if (choiceGender != null)
                    {
                        if (choiceGender.equals("1"))
                        {
                            ItemNavigator.getInstance().toTestIntroduction(this.mActivity, testId);
                            HashMap<String,Object> analyticsMap = new HashMap<String,Object>();
                            analyticsMap.put("测评详情页操作","进入测试说明");
                            Analytics.onEvent(getContext(), "",analyticsMap);
                        }
                        else
                        {
                            ItemNavigator.getInstance().toTest(this.mActivity, testId);
                        }
                    }
                } else if(testStatus.equals("1")){
                    ItemNavigator.getInstance().toWebPage(this.mActivity, url, title);
                    HashMap<String,Object> analyticsMap = new HashMap<String,Object>();
                    analyticsMap.put("测评详情页操作","");
                    Analytics.onEvent(getContext(), "",analyticsMap);
                }else
                {
                    ItemNavigator.getInstance().toWebPage(this.mActivity, url, title);
                    HashMap<String,Object> analyticsMap = new HashMap<String,Object>();
                    analyticsMap.put("测评详情页操作","");
                    Analytics.onEvent(getContext(), "",analyticsMap);
                }
            }
        }
    }

    /**
     * 刷新购买状态
     */
    private void refreshOrderStatus()
    {
        // orderNo is null when the intent carried none; the response updates testOrderStatus and
        // the buy label through orderStatusCallback.
        ApiRequestManager.getInstance().getOrderStatus(testId, orderStatusCallback, orderNo);
    }

    /**
     * 付费信息
     *
     * @param price 体验价
     */
    private Spanned buildPriceText(String price)
    {
        // The price is inserted into the HTML unchanged inside the coloured font tag, and
        // StringUtils.fromHtml turns the whole string into styled text.
        String text = String.format("<font color='#2B2B2B'>本测评为付费测试，体验价为</font><font color='#FE4C6C'>%s</font>", price);
        return StringUtils.fromHtml(text);
    }

    /**
     * 测试说明
     *
     * @param questionNum 问题数
     * @param needTime    所需时间
     */
    private Spanned buildInstructionsText(String questionNum, String needTime)
    {
        String text = String.format("", questionNum, needTime);
        return StringUtils.fromHtml(text);
    }

    /**
     * 显示收藏结果
     *
     * @param isFav   是否收藏
     * @param message 消息
     */
    private void showFavoriteResult(String isFav, String message)
    {
        // A toast appears only when is_favorite is "1" and the message is non-null and differs
        // from EMPTY_STRING; any other combination shows nothing.
        if (isFav != null && message != null && !message.equals(EMPTY_STRING))
        {
            if (isFav.equals("1"))
            {
                ToastUtils.show(getActivity(), message);
            }
        }
    }
}
