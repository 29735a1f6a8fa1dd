/*
 * Shows the outcome of a finished test as a list header (title, result text, optional image,
 * instructions and a preview of recent comments) above a list of other tests loaded through
 * BaseListFragment. The result comes from the fragment arguments or, when absent, is fetched
 * inside loadData, and each successful load calls updateResultViews to fill the header. Users can
 * post comments: submits go through postComment to commentCallback, and new comments arrive either
 * there or through an EventBus event. Both paths end in addComment, which updates the shared
 * comments list and commentCount. Views are bound and the EventBus is registered in onCreateView,
 * and both are released in onDestroyView.
 */
package com.seltevo.yixinli.app.fragment.test;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kennyc.view.MultiStateView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.TestIntroductionActivity;
import com.seltevo.yixinli.app.event.EventBusHelper;
import com.seltevo.yixinli.app.event.PostTestCommentSuccessEvent;
import com.seltevo.yixinli.app.activity.TestDetailActivity;
import com.seltevo.yixinli.app.activity.test.TestResultCommentListActivity;
import com.seltevo.yixinli.app.adapter.binder.ItemBinder;
import com.seltevo.yixinli.app.api.ApiUrls;
import com.seltevo.yixinli.app.api.request.ApiCallback;
import com.seltevo.yixinli.app.api.request.ApiClient;
import com.seltevo.yixinli.app.api.request.ApiClient2;
import com.seltevo.yixinli.app.api.request.ApiResponse;
import com.seltevo.yixinli.app.api.request.RequestParams;
import com.seltevo.yixinli.app.api.request.service.FavApiFactory;
import com.seltevo.yixinli.app.context.UserSession;
import com.seltevo.yixinli.app.dialog.CommentInputDialog;
import com.seltevo.yixinli.app.dialog.ShareDialog;
import com.seltevo.yixinli.app.exception.NetException;
import com.seltevo.yixinli.app.fragment.base.BaseListFragment;
import com.seltevo.yixinli.app.model.test.PostTestResultModel;
import com.seltevo.yixinli.app.model.test.TestNewModel;
import com.seltevo.yixinli.app.model.test.TestResultModel;
import com.seltevo.yixinli.app.sdk.stat.Analytics;
import com.seltevo.yixinli.app.utils.ActivityStack;
import com.seltevo.yixinli.app.utils.CollectionUtils;
import com.seltevo.yixinli.app.utils.FlagUtils;
import com.seltevo.yixinli.app.utils.OnActionCallback;
import com.seltevo.yixinli.app.utils.StringUtils;
import com.seltevo.yixinli.app.utils.ToastUtils;
import com.seltevo.yixinli.app.utils.DensityUtils;
import com.seltevo.yixinli.app.utils.image.ImageLoader;
import com.seltevo.yixinli.app.view.TitleBarView;
import com.seltevo.yixinli.app.view.dialog.CommonDialogBuilder;
import com.seltevo.yixinli.app.view.dialog.ConfirmDialog;
import com.seltevo.yixinli.app.view.dialog.listener.DialogCallback;
import com.seltevo.yixinli.app.view.empty.EmptyPageView;
import com.seltevo.yixinli.app.view.custom.YiSelteVoTestCommentContainer;
import com.seltevo.yixinli.component.ShareTag;
import com.seltevo.yixinli.model.TestCommentModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestResultFragment extends BaseListFragment<TestNewModel> implements View.OnClickListener {

    /**
     * These are the argument keys that newInstance writes and onActivityCreated reads back.
     */
    private static final String ARG_TEST_ID = "arg_test_id";
    private static final String TEST_RESULT = "test_result";
    @Bind(R.id.test_title)
    TextView mTestTitle;
    @Bind(R.id.test_result)
    TextView mTestResult;
    @Bind(R.id.result_image)
    ImageView mResultImage;
    @Bind(R.id.test_result_instruction)
    TextView mTestResultInstruction;
    @Bind(R.id.v_test_comment_container)
    YiSelteVoTestCommentContainer mVTestCommentContainer;
    @Bind(R.id.msv_view)
    MultiStateView mMsvView;
    @Bind(R.id.comment_layout)
    RelativeLayout mCommentLayout;
    @Bind(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @Bind(R.id.rl_read_btn)
    RelativeLayout mRlReadBtn;

    /**
     * The header is kept in a field so it can be detached until result data exists and re-attached
     * later.
     */
    private View headerView;
    private View footerView;
    private String testId;
    private PostTestResultModel testResult;
    private ShareDialog shareDialog;
    private ShareDialog secondShareDialog;
    /**
     * The comment container is given this same list instance, so addComment changes it in place
     * and then calls refresh instead of passing in a new list.
     */
    private List<TestCommentModel> comments = new ArrayList<>();
    /**
     * Starts at the server's comment_num (when positive) and goes up by one for each comment added
     * on this page.
     */
    private int commentCount = 0;
    private CommentInputDialog commentDialog;
    /**
     * Set before a comment request is sent and cleared in commentCallback.onFinish, so only one
     * post is in flight at a time.
     */
    private boolean isPosting;
    /**
     * Shared callback for every comment post. On success it switches the comment area to its
     * content state, because the list now holds at least one comment, and then inserts the
     * returned comment.
     */
    private ApiCallback commentCallback = new ApiCallback(this) {

        @Override
        public void onSuccess(ApiResponse response) {
            ToastUtils.show(mContext, "");
            mMsvView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

            TestCommentModel data = (TestCommentModel) response.getData();
            addComment(data);
        }

        @Override
        public void onFailure(ApiResponse response) {
            ToastUtils.show(mContext, response.getErrorMsg());
        }

        @Override
        public void onFinish() {
            // Runs after success or failure, which releases the posting guard and the progress
            // dialog started in postComment.
            isPosting = false;
            dismissProgressDialog();
        }
    };

    /**
     * A null testResult is allowed. In that case the result is fetched by id in loadData.
     */
    public static TestResultFragment newInstance(String testId, @Nullable PostTestResultModel testResult) {
        TestResultFragment fragment = new TestResultFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEST_ID, testId);
        args.putSerializable(TEST_RESULT, testResult);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createTitleBarView(LayoutInflater inflater, @Nullable ViewGroup container,
                                      @Nullable Bundle savedInstanceState) {
        TitleBarView titleBarView = new TitleBarView(getActivity(), "", R.drawable.ic_title_bar_share);
        titleBarView.setOnClickRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share dialog is built on the first tap after a result exists and then
                // reused. While testResult is still null, a tap does nothing.
                if (shareDialog == null) {
                    if (testResult != null) {
                        // Sharing is keyed by the result's done_id, not by testId.
                        shareDialog = new ShareDialog(mContext, testResult.result.done_id, ShareTag.TAG_SHARE_TEST_RESULT).init();
                        shareDialog.setOnShareItemListener(new ShareDialog.ShareItemListener() {
                            @Override
                            public void onItemClick(ShareDialog dialog, int id, String shareTitle) {
                                HashMap<String, Object> event = new HashMap<>();
                                event.put("", shareTitle);
                                Analytics.onEventWithParams(TestResultFragment.this.getContext(), "", event);
                            }
                        });

                        shareDialog.setOnShareResultListener(new ShareDialog.ShareResultListener() {
                            @Override
                            public void onShareResult(ShareDialog dialog, SHARE_MEDIA share_media) {
                                HashMap<String, Object> event = new HashMap<>();
                                event.put("", "");
                                Analytics.onEventWithParams(TestResultFragment.this.getContext(), "", event);
                            }
                        });
                        shareDialog.show();
                    }
                } else {
                    shareDialog.show();
                }
            }
        });
        titleBarView.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Besides closing the current activity, this also closes any
                // TestIntroductionActivity still in the stack, so back does not return to the test
                // intro.
                getActivity().finish();
                ActivityStack.getInstance().finishActivity(TestIntroductionActivity.class);
            }
        });
        return titleBarView;
    }

    @Override
    protected View createHeaderView() {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_test_result, null);
        return headerView;
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // The footer starts hidden and is shown by updateResultViews once a result is displayed.
        footerView = inflater.inflate(R.layout.footer_test_result, container);
        footerView.setVisibility(View.GONE);
        return footerView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        testId = bundle.getString(ARG_TEST_ID);
        testResult = (PostTestResultModel) bundle.getSerializable(TEST_RESULT);
        // If the list already has headers when the arguments are read, headerView is taken off, so
        // it appears only after updateResultViews re-adds it with data.
        if (getListView().getHeaderViewsCount() > 0) {
            getListView().removeHeaderView(headerView);
        }

        // Both branches call refresh. With a result already passed in, the header is filled at
        // once and loadData only fetches the other tests. Without one, loadData also fetches the
        // result.
        if (testResult == null) {
            refresh();
        } else {
            updateResultViews();
            refresh();
        }

        HashMap<String, Object> event = new HashMap<>();
        Analytics.onEventWithParams(getContext(), "", event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before the listener setup below, which reads the bound fields.
        ButterKnife.bind(this, view);
        EventBusHelper.getInstance().register(this);

        mRlReadBtn.setOnClickListener(this);
        mCommentLayout.setOnClickListener(this);
        // The "get sofa" button inside the empty state of the comment area opens the same comment
        // dialog as comment_layout.
        View emptyView = mMsvView.getView(MultiStateView.VIEW_STATE_EMPTY);
        View tvGetSofa = emptyView.findViewById(R.id.tv_get_sofa);
        tvGetSofa.setOnClickListener(this);

        mVTestCommentContainer.setOnMoreClickListener(new YiSelteVoTestCommentContainer.LoadMoreClickListener() {

            @Override
            public void onLoadMoreClick(View view) {
                TestResultCommentListActivity.start(getActivity(), testId);
            }
        });

        return view;
    }

    /**
     * Safe to call repeatedly, because the header is added only when none is present. A null
     * testResult shows a confirm dialog that restarts the test from its introduction screen, using
     * testId.
     */
    private void updateResultViews() {
        if (getListView().getHeaderViewsCount() == 0) {
            getListView().addHeaderView(headerView);
        }
        footerView.setVisibility(View.VISIBLE);

        if (testResult != null) {
            TestResultModel result = testResult.result;
            mTestTitle.setText(result.test_title);
            mTestResult.setText(result.result_title);

            if (!TextUtils.isEmpty(result.cover)) {
                mResultImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImageWithDefault(result.cover, mResultImage, R.drawable.ic_default_large);
            } else {
                mResultImage.setVisibility(View.GONE);
            }

            mTestResultInstruction.setText(result.result_content);

            // When the parsed count is not positive, commentCount and its label keep their earlier
            // values and the label's visibility is left unchanged.
            int commentNum = FlagUtils.toInt(result.comment_num);
            if (commentNum > 0) {
                commentCount = commentNum;
                mTvCommentCount.setText(String.valueOf(commentNum));
                mTvCommentCount.setVisibility(View.VISIBLE);
            }

            // The list is cleared first, so reloading replaces the preview rather than appending
            // duplicates.
            comments.clear();
            CollectionUtils.addAll(comments, testResult.new_comment);
            mVTestCommentContainer.setItems(comments);

            // An empty preview shows the empty state, which offers the "get sofa" button for the
            // first comment.
            if (CollectionUtils.isEmpty(comments)) {
                mMsvView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                mMsvView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }
        } else {
            CommonDialogBuilder.showConfirmDialog(getActivity(), "测试结果不存在，请重新测试", new DialogCallback<ConfirmDialog>() {
                @Override
                public void onConfirm(ConfirmDialog dialog) {
                    dialog.dismiss();
                    ActivityStack.getInstance().finishActivity(TestIntroductionActivity.class);
                    TestIntroductionActivity.start(getActivity(), testId);
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    protected void onLoadSuccess(ApiResponse response) {
        super.onLoadSuccess(response);
        updateResultViews();
        // Other tests arrive in one request, so paging stays off after each load.
        this.setLoadMoreEnabled(false);
    }

    @Override
    protected ApiResponse loadData(ApiClient client, RequestParams params, boolean mIsRefresh, int page)
            throws NetException {
        // The result is fetched only while none is held, so later refreshes reuse it. The page and
        // refresh flag are ignored, so every call requests the same other-tests list by testId.
        if (testResult == null) {
            testResult = (PostTestResultModel) FavApiFactory.getInstance().getTestResult(testId).getData();
        }
        return FavApiFactory.getInstance().getOtherTests(testId);
    }

    @Override
    protected void setupEmptyState(EmptyPageView emptyView) {
        emptyView.setEmptyImage(R.drawable.state_no_coll_article);
        emptyView.setMainEmptyTitle("暂无其他测试");

    }

    @Override
    protected View createItemView(LayoutInflater inflater, int groupPosition, int position) {
        return inflater.inflate(R.layout.item_test_other_testing, null);
    }

    @Override
    protected ItemBinder createItemHolder(View view, int viewType) {
        return new TestItemAdapter();
    }

    /**
     * Handles the three views registered in onCreateView. Both comment entries hand
     * showCommentDialog to DensityUtils.runWithLogin as a callback rather than opening the dialog
     * directly.
     */
    @Override
    public void onClick(View v) {
        int key = v.getId();
        UserSession session = UserSession.getInstance();
        session.isLogin();
        switch (key) {
            case R.id.comment_layout:
                //点击评论按钮
                DensityUtils.runWithLogin(mContext, new OnActionCallback() {
                    @Override
                    public void onAction(String data) {
                        showCommentDialog();
                    }
                });
                break;
            case R.id.rl_read_btn:
                //更多评论
                TestResultCommentListActivity.start(getActivity(), testId);
                break;
            case R.id.tv_get_sofa:
                DensityUtils.runWithLogin(mContext, new OnActionCallback() {
                    @Override
                    public void onAction(String data) {
                        showCommentDialog();
                    }
                });
                break;
        }
    }

    /**
     * The dialog is created once and reused. Its text is cleared only in addComment, so input
     * typed before a failed post remains for the next attempt.
     */
    private void showCommentDialog() {
        if (commentDialog == null) {
            commentDialog = new CommentInputDialog(mContext);
            commentDialog.setTitle(R.string.comment);
            commentDialog.setOnSubmitListener(new CommentInputDialog.OnSubmitListener() {
                @Override
                public void onSubmit(Dialog dialog, String content) {
                    postComment(dialog, content);
                }
            });
        }
        commentDialog.show();
    }

    /**
     * Blank or whitespace-only content shows a toast and leaves the dialog open. Otherwise the
     * dialog closes and the untrimmed content is sent. A submit made while isPosting is true
     * closes the dialog without sending anything.
     */
    private void postComment(Dialog dialog, String content) {
        if (StringUtils.isEmpty(content.trim())) {
            ToastUtils.show(mContext, "评论内容不能为空!");
        } else {
            dialog.dismiss();

            if (!isPosting) {
                isPosting = true;
                showProgressDialog(R.string.posting);
                RequestParams params = new RequestParams();
                params.put("test_id", testId);
                params.put("content", content);
                ApiClient2.getInstance()
                        .post(ApiUrls.postTestCommentUrl(), params, TestCommentModel.class, commentCallback);
                // 统计事件
                Analytics.onEvent(getContext(), "");
            }
        }
    }

    /**
     * Mirrors onCreateView, releasing the bound views and the EventBus registration.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * Delivered on the main thread, so addComment can touch views directly. Events with a null
     * comment are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostTestCommentSuccess(PostTestCommentSuccessEvent event) {
        if (event.comment != null) {
            addComment(event.comment);
        }
    }

    /**
     * Inserting at index 0 puts the newest comment first. For example, with commentCount at 3, one
     * added comment makes the label read "4".
     */
    private void addComment(TestCommentModel comment) {
        CollectionUtils.insertAll(0, comments, new TestCommentModel[]{comment});
        commentCount++;
        mTvCommentCount.setText("" + commentCount);
        mVTestCommentContainer.refresh();
        // the input dialog only exists once it was opened on this page
        if (commentDialog != null) {
            commentDialog.clearInput();
        }
    }

    /**
     * Fields are filled by TestResultFragment$ViewHolder$$ViewBinder from a single
     * item_test_other_testing view.
     */
    static class ViewHolder {
        @Bind(R.id.m_tv_title)
        TextView mMTvTitle;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.m_tv_comment_num)
        TextView mMTvCommentNum;
        @Bind(R.id.m_tv_view_num)
        TextView mMTvViewNum;
        @Bind(R.id.m_iv_cover)
        ImageView mMIvCover;
        @Bind(R.id.v_divider)
        View mVDivider;
        @Bind(R.id.v_buttom_line)
        View mVBottomLine;
        @Bind(R.id.ll_root)
        View mVRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds one other-test row. The holder is created on the first initViews call only, and
     * bindData keeps the row's model so a later click opens the test it currently shows.
     */
    public class TestItemAdapter implements View.OnClickListener, ItemBinder<TestNewModel> {

        private ViewHolder viewHolder;
        private TestNewModel testModel;

        @Override
        public void initViews(View view, int viewType) {
            if (viewHolder == null) {
                viewHolder = new ViewHolder(view);
            }
        }

        @Override
        public void bindData(int position, TestNewModel testModel, int viewType) {
            this.testModel = testModel;

            viewHolder.mMTvTitle.setText(testModel.title);
            ImageLoader.getInstance().displayImage(testModel.cover, viewHolder.mMIvCover);
            viewHolder.mMTvViewNum.setText(testModel.tested_num + "");
            viewHolder.mMTvCommentNum.setText(testModel.price + "");
            viewHolder.mTvContent.setText(testModel.brief);
            // Only the last row of getItems() shows the bottom line. For example, with 3 items,
            // only position 2 makes it visible.
            if (position == TestResultFragment.this.getItems().size() - 1) {
                viewHolder.mVBottomLine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mVBottomLine.setVisibility(View.GONE);
            }
            // The adapter itself is the click listener, so onClick checks for ll_root and then
            // reads testModel.
            viewHolder.mVRoot.setOnClickListener(this);
        }

        /**
         * A "free" test opens its introduction screen, and a "paid" test opens its detail screen.
         * Any other test_type does nothing.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ll_root) {
                String test_type = testModel.test_type;
                if (StringUtils.isEqual(test_type, "free")) {
                    //点击测试的时候 开始测试
                    TestIntroductionActivity.start(getActivity(), testModel.id);
                } else if (StringUtils.isEqual(test_type, "paid")) {
                    Intent intent = TestDetailActivity.newIntent(getActivity(), testModel.id);
                    startActivity(intent);
                }
            }
        }
    }
}
