/*
 * Shows one page-by-page list of search results for a keyword, type, tag and count read from the
 * hosting activity's intent, and lets the user refine the keyword in a header box. Typing, but
 * only after the first page has loaded, arms a 500 ms delayed message on SearchHandler; when it
 * fires, requestRecommend asks for up to 20 suggestions. recommendCallback then swaps the list to
 * RecommendAdapter and sets recommendLoaded. From then on a row tap picks a suggestion instead of
 * opening a result. Picking a suggestion, or pressing search on the keyboard, finishes the
 * activity with RESULT_OK and the text in "EXTRA_KEYWORD".
 */
package com.seltevo.yixinli.app.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.activity.fm.FMPlayerActivity;
import com.seltevo.yixinli.app.adapter.SearchResultAdapter;
import com.seltevo.yixinli.app.adapter.RecommendAdapter;
import com.seltevo.yixinli.app.api.ApiUrls;
import com.seltevo.yixinli.app.api.request.ApiCallback;
import com.seltevo.yixinli.app.api.request.ApiClient;
import com.seltevo.yixinli.app.api.request.ApiClient2;
import com.seltevo.yixinli.app.api.request.ApiResponse;
import com.seltevo.yixinli.app.api.request.RequestParams;
import com.seltevo.yixinli.app.exception.NetException;
import com.seltevo.yixinli.app.fragment.base.BaseFragment2;
import com.seltevo.yixinli.app.model.MoreSearchResultModel;
import com.seltevo.yixinli.app.model.SearchRecommendModel;
import com.seltevo.yixinli.app.utils.DensityUtils;
import com.seltevo.yixinli.app.utils.FlagUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment2 implements
        TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * The what code for the delayed suggestion request, and the only code SearchHandler acts on.
     */
    private static final int MSG_SEARCH = 1;
    private static final int MSG_CLEAR_SEARCH = 2;

    private ApiClient apiRequester = ApiClient.getInstance();
    private RequestParams requestParams = new RequestParams();
    private ApiCallback recommendCallback;

    private View backButton;
    private TextView actionView;
    private TextView resultTitleView;
    private EditText inputView;
    private ImageView clearView;
    private ProgressBar loadingBar;

    /**
     * Holds the fragment only weakly, so a pending delayed message does not keep it reachable. If
     * the fragment has been collected when the message arrives, the message is dropped.
     */
    static class SearchHandler extends Handler {

        private WeakReference<SearchResultFragment> fragmentRef;

        SearchHandler(SearchResultFragment fragment) {
            fragmentRef = new WeakReference<SearchResultFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super
                    .handleMessage(msg);
            if (fragmentRef.get() != null) {
                switch (msg.what) {
                    case MSG_SEARCH:
                        if (fragmentRef.get() != null) {
                            fragmentRef.get().requestRecommend();
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Created in onActivityCreated before the input text is set, because setting text runs
     * afterTextChanged, which uses this handler.
     */
    private SearchHandler searchHandler;

    /**
     * 搜索推荐数据模型
     */
    private SearchRecommendModel recommendModel;
    /**
     * 搜索结果数据模型
     */
    private MoreSearchResultModel moreSearchResult;
    /**
     * 搜索推荐适配器
     */
    private RecommendAdapter recommendAdapter;
    /**
     * 搜索结果适配器
     */
    private SearchResultAdapter resultAdapter;
    /**
     * Backing list handed to recommendAdapter, so it is changed in place and then
     * notifyDataSetChanged is called. It is not replaced.
     */
    private List<SearchRecommendModel.TagModel> recommendList = new ArrayList<>();
    /**
     * Backing list of resultAdapter. It is cleared on the first page and grows by appending each
     * later page.
     */
    private List<MoreSearchResultModel.ModelEntity> resultList = new ArrayList<>();
    /**
     * 预览关键字
     */
    private String keyword;
    /**
     * 搜索预览结果类型
     */
    private int resultType;
    /**
     * 列表是否加载了第一页，加载了后，才显示搜索预览
     */
    private boolean firstPageLoaded = false;
    /**
     * 推荐搜索是否成功加载
     */
    private boolean recommendLoaded = false;
    /**
     * 结果标题
     */
    private String resultTitle;
    /**
     * 搜索结果类别
     */
    private String tagId;
    /**
     * 搜索结果类别
     */
    private String tagType;
    /**
     * 搜索结果数量
     */
    private String resultCount;

    @Override
    public void onAttach(Context context) {
        super
                .onAttach(context);
        // 设定Header Title View
        setDefaultTitleEnabled(false);
    }

    /**
     * When container is non-null, inflate attaches the header layout to it and returns the
     * container, so initViews searches the container for its views.
     */
    @Override
    protected View createContentView(LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        /* Header Body */
        View bodyView = inflater.inflate(R.layout.header_search_result_fragment,
                container);
        // bindViews
        initViews(bodyView);
        return bodyView;
    }

    /**
     * Looks up the header views and registers this fragment as their click, editor-action and
     * text-change listener. It also builds the one callback that every suggestion request reuses.
     */
    private void initViews(View bodyView) {
        backButton = bodyView
                .findViewById(R.id.btn_title_back);
        actionView = (TextView) bodyView
                .findViewById(R.id.tv_action);
        resultTitleView = (TextView) bodyView
                .findViewById(R.id.tv_result_title);
        inputView = (EditText) bodyView
                .findViewById(R.id.et_input_word);
        clearView = (ImageView) bodyView
                .findViewById(R.id.iv_clear);
        loadingBar = (ProgressBar) bodyView
                .findViewById(R.id.iv_loading);
        // clicks
        backButton.setOnClickListener(this);
        actionView.setOnClickListener(this);
        clearView.setOnClickListener(this);
        inputView.setOnEditorActionListener(this);
        inputView.addTextChangedListener(this);

        // 推荐结果回调
        recommendCallback = new ApiCallback(this) {

            // A successful suggestion load replaces the results adapter on the list. Setting
            // recommendLoaded makes later row taps choose a suggestion rather than open a result.
            @Override
            public void onSuccess(ApiResponse response) {

                recommendModel = (SearchRecommendModel) response.getData();
                // 推荐
                recommendList.clear();
                // A missing list leaves the suggestions empty, but the suggestion adapter is still
                // installed.
                if (recommendModel.list != null) {

                    recommendList.addAll(recommendModel.list);
                }

                getContentListView().setAdapter(recommendAdapter);
                recommendAdapter.notifyDataSetChanged();
                loadingBar.setVisibility(View.GONE);
                recommendLoaded = true;

            }

            @Override
            public void onResult(ApiResponse response) {
                // Both this delivery and a failure empty the suggestion list and hide the spinner.
                // They do not switch adapters or set recommendLoaded.
                super
                        .onResult(response);
                recommendList.clear();
                recommendAdapter.notifyDataSetChanged();
                loadingBar.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(ApiResponse response) {
                super
                        .onFailure(response);
                recommendList.clear();
                recommendAdapter.notifyDataSetChanged();
                loadingBar.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                super
                        .onFinish();
                // Hides the spinner shown by scheduleRecommendSearch, whichever way the request
                // ended.
                loadingBar.setVisibility(View.GONE);

            }

        };
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super
                .onActivityCreated(savedInstanceState);
        searchHandler = new SearchHandler(
                this);
        // A missing "EXTRA_RESULT_TYPE" falls back to 1. That value is also the first case of the
        // row-tap switch below.
        resultType = getActivity()
                .getIntent().getIntExtra("EXTRA_RESULT_TYPE",
                        1);
        keyword = getActivity()
                .getIntent().getStringExtra("EXTRA_KEYWORD");
        resultTitle = getActivity()
                .getIntent().getStringExtra("EXTRA_RESULT_TITLE");
        tagId = getActivity()
                .getIntent().getStringExtra("EXTRA_RESULT_ID");
        tagType = getActivity()
                .getIntent().getStringExtra("EXTRA_RESULT_ID_TYPE");
        resultCount = getActivity()
                .getIntent().getStringExtra("EXTRA_RESULT_COUNT");
        // This fires afterTextChanged. Because firstPageLoaded is still false, no suggestion is
        // scheduled. With an empty keyword the clearing branch runs before recommendAdapter
        // exists, which is why that branch checks it for null.
        inputView.setText(keyword);
        inputView.setSelection(inputView.length());
        // For example, title "Tests" and count "12" display as "Tests   (12)". A missing extra
        // prints as "null".
        resultTitleView.setText(resultTitle + "   (" + resultCount + ")");
        getContentListView().setBackgroundColor(
                0xFFFFFFFF);
        recommendAdapter = new RecommendAdapter(
                getActivity(),
                recommendList);
        resultAdapter = new SearchResultAdapter(
                getActivity(),
                resultList,
                resultType);
        // Results are shown first. The suggestion adapter replaces them only after a suggestion
        // request succeeds.
        getContentListView().setAdapter(resultAdapter);

        // Starts the inherited load. requestData and onDataLoaded below supply the page-1 request
        // and fill resultList.
        loadData();
        getContentListView().setOnItemClickListener(
                new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                        // Once suggestions have loaded, the position indexes the suggestion
                        // adapter. The tapped tag's name, id and type become the returned keyword
                        // and the current tag.
                        if (recommendLoaded) {
                            inputView
                                    .setText(recommendAdapter.getTagModel(
                                            position).name);
                            inputView
                                    .setSelection(inputView.length());
                            tagId = recommendAdapter.getTagModel(position).id;
                            tagType = recommendAdapter.getTagModel(position).type;
                            returnKeyword();
                        } else {
                            // Otherwise the result type picks where a row opens, and the position
                            // indexes resultList directly. For example, type 3 turns is_fufei into
                            // a flag for openTest. Types not listed do nothing.
                            switch (resultType) {
                                case 1:

                                    DensityUtils.openUserPage(getActivity(),
                                            resultList.get(position).user_id);

                                    break;

                                case 2:

                                    DensityUtils.openArticle(getActivity(),
                                            resultList.get(position).topic_id);

                                    break;

                                case 3:
                                    int flag = FlagUtils.toFlag(resultList
                                            .get(position).is_fufei);
                                    DensityUtils.openTest(getActivity(),
                                            flag, resultList
                                                    .get(position).test_id);

                                    break;

                                case 4:

                                    FMPlayerActivity.startById(getActivity(),
                                            resultList.get
                                                    (position).id);

                                    break;

                                case 8:

                                    DensityUtils.openGroup(context, resultList.get(position).id);

                                    break;

                                default:
                                    break;
                            }
                        }
                    }
                });

    }

    /**
     * Ends the activity with RESULT_OK and the current input text, the same result that the
     * keyboard search action returns.
     */
    private void returnKeyword() {
        Intent it = new Intent();
        it.putExtra("EXTRA_KEYWORD", inputView.getText().toString());
        getActivity().setResult(Activity.RESULT_OK, it);
        getActivity().finish();
    }

    /**
     * Asks for the page after the last one loaded; if moreSearchResult.page is 2, page 3 is
     * requested with size 20. It needs moreSearchResult to have been set by an earlier load. It
     * clears the shared requestParams first, so no suggestion parameters leak into the request.
     */
    @Override
    public ApiResponse requestMoreData() throws NetException {
        requestParams.clear();
        requestParams.put("tag_id", tagId);
        requestParams.put("tag_type", tagType);
        requestParams.put("type", resultType);
        requestParams.put("keyword", keyword);
        requestParams.put("page", moreSearchResult.page + 1);
        requestParams.put("size", 20);

        return apiRequester.request(ApiUrls.getMoreSearchResultUrl(),
                requestParams, MoreSearchResultModel.class);
    }

    @Override
    public void onMoreDataLoaded(ApiResponse response) {
        // Replacing the model advances the page number that the next requestMoreData uses. An
        // empty or missing page appends nothing.
        moreSearchResult = (MoreSearchResultModel) response.getData();
        if (moreSearchResult.data != null && moreSearchResult.data.size() > 0) {
            resultList.addAll(moreSearchResult.data);
        }
        resultAdapter.notifyDataSetChanged();

    }

    /**
     * Builds the same query as requestMoreData but always for page 1.
     */
    @Override
    protected ApiResponse requestData() throws NetException {
        requestParams.clear();
        requestParams.put("tag_id", tagId);
        requestParams.put("tag_type", tagType);
        requestParams.put("type", resultType);
        requestParams.put("keyword", keyword);
        requestParams.put("page", 1);
        requestParams.put("size", 20);
        return apiRequester.request(ApiUrls.getMoreSearchResultUrl(), requestParams,
                MoreSearchResultModel.class);
    }

    /**
     * Replaces rather than appends, so a reload starts over. Setting firstPageLoaded is what
     * allows typing to schedule suggestions.
     */
    @Override
    protected void onDataLoaded(ApiResponse response) {
        moreSearchResult = (MoreSearchResultModel) response.getData();

        resultList.clear();
        if (moreSearchResult.data != null) {
            resultList.addAll(moreSearchResult.data);
        }
        resultAdapter.notifyDataSetChanged();

        firstPageLoaded = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.iv_clear:
                // Emptying the box runs the clearing branch of afterTextChanged.
                inputView.setText("");
                break;
            case R.id.tv_action:
                // Finishes with result code -11 and no data, which lets the caller tell this apart
                // from RESULT_OK with a keyword.
                getActivity().setResult(-11);
                getActivity().finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Non-empty text shows the clear icon and schedules suggestions. Empty text cancels any
     * pending request, hides the spinner and empties the suggestions.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            clearView.setVisibility(View.VISIBLE);
            scheduleRecommendSearch();
        } else {
            clearView.setVisibility(View.INVISIBLE);
            searchHandler.removeMessages(MSG_SEARCH);
            searchHandler.removeMessages(MSG_CLEAR_SEARCH);
            loadingBar.setVisibility(View.GONE);
            recommendList.clear();
            if (recommendAdapter != null) {
                recommendAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Debounces typing. Each change removes the pending message and re-arms it for 500 ms, so
     * typing "a" then "ab" within 500 ms sends one request, for "ab", 500 ms after the last key.
     * Before the first page loads nothing happens.
     */
    private void scheduleRecommendSearch() {
        if (firstPageLoaded) {
            searchHandler.removeMessages(MSG_SEARCH);
            searchHandler.removeMessages(MSG_CLEAR_SEARCH);
            searchHandler
                    .sendEmptyMessageDelayed(MSG_SEARCH, 500);
            // The spinner appears at once. It is hidden again by the callback or by clearing the
            // text.
            loadingBar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reads the input when the message fires, not when it was scheduled. It clears the shared
     * requestParams so no result-page parameters are sent with "searchword", "offset" and "limit".
     */
    private void requestRecommend() {
        requestParams.clear();
        requestParams.put("searchword", inputView.getText().toString());
        requestParams.put("offset", "0");
        requestParams.put("limit", "20");
        ApiClient2.getInstance().requestAsync(ApiUrls.getSearchRecommendUrl(),
                requestParams,
                SearchRecommendModel.class, recommendCallback);
    }

    /**
     * Returns true for every action, so all editor actions are consumed. Only the search action
     * finishes the activity.
     */
    @Override
    public boolean onEditorAction(TextView paramTextView, int actionId,
            KeyEvent paramKeyEvent) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                Intent it = new Intent();
                it.putExtra("EXTRA_KEYWORD", inputView.getText().toString());
                getActivity().setResult(Activity.RESULT_OK, it);
                getActivity().finish();
                break;
        }
        return true;
    }
}
