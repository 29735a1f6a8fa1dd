/*
 * Shows paged search results for a keyword, tag and result type taken from the launching
 * activity's intent, and lets the user edit the keyword to get suggestions or send it back. The
 * base fragment drives paging through fetchFirstPage and loadNextPage, each asking for 20 items,
 * and the matching handle methods copy the returned data into resultItems and refresh the list.
 * Text edits post a delayed message to SearchHandler, which calls requestSuggestions, but only
 * once hasLoaded has been set by the first page result. The keyboard search action or returnResult
 * finishes the activity with RESULT_OK and the typed keyword.
 */
package com.seltevo.yixinli.app.fragment;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.adapter.RecommendAdapter;
import com.seltevo.yixinli.app.adapter.SearchResultAdapter;
import com.seltevo.yixinli.app.api.ApiUrls;
import com.seltevo.yixinli.app.api.request.ApiClient;
import com.seltevo.yixinli.app.api.request.ApiResponse;
import com.seltevo.yixinli.app.api.request.RequestManager;
import com.seltevo.yixinli.app.api.request.RequestParams;
import com.seltevo.yixinli.app.api.request.ResponseCallback;
import com.seltevo.yixinli.app.exception.NetException;
import com.seltevo.yixinli.app.fragment.base.BaseFragment;
import com.seltevo.yixinli.app.model.MoreSearchResultModel;
import com.seltevo.yixinli.app.model.SearchRecommendModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Message codes for SearchHandler; handleMessage has a case only for MSG_SEARCH, while both
     * codes are removed whenever a search is rescheduled or the input is cleared.
     */
    private static final int MSG_SEARCH_DELAYED = 2;
    private static final int MSG_SEARCH = 1;
    private View backButton;
    private TextView actionButton;
    private ImageView clearButton;
    SearchRecommendModel recommendModel;

    private ApiClient apiClient = ApiClient.getInstance();
    /**
     * Shared by page requests and suggestion requests; each clears it before filling it, so no
     * parameter from one request carries into the next.
     */
    private RequestParams requestParams = new RequestParams();

    private String keyword;
    private String resultTitle;
    int resultType;
    EditText inputEdit;
    private TextView titleView;

    List<SearchRecommendModel.TagModel> recommendTags = new ArrayList<>();
    List<MoreSearchResultModel.ModelEntity> resultItems = new ArrayList<>();
    RecommendAdapter suggestAdapter;
    private SearchResultAdapter resultAdapter;
    /**
     * Set by the first page result; until then scheduleSearch does nothing, so putting the initial
     * keyword into the input in onActivityCreated does not start a suggestion request.
     */
    private boolean hasLoaded = false;
    boolean isLoading = false;
    /**
     * Last page response received; loadNextPage reads its page number, so a first page result must
     * have set it before any next page is requested.
     */
    private MoreSearchResultModel searchResult;
    private SearchHandler handler;
    private ResponseCallback recommendCallback;
    ProgressBar loadingProgress;
    String tagId;
    String tagType;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Pull-to-refresh is off; the list is filled only by the first load started in
        // onActivityCreated and by later pages.
        setPullRefreshEnabled(false);
    }

    @Override
    protected View createHeaderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.header_search_result_fragment, container);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        backButton = rootView.findViewById(R.id.btn_title_back);
        actionButton = (TextView) rootView.findViewById(R.id.tv_action);
        titleView = (TextView) rootView.findViewById(R.id.tv_result_title);
        inputEdit = (EditText) rootView.findViewById(R.id.et_input_word);
        clearButton = (ImageView) rootView.findViewById(R.id.iv_clear);
        loadingProgress = (ProgressBar) rootView.findViewById(R.id.iv_loading);
        backButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        inputEdit.setOnEditorActionListener(this);
        inputEdit.addTextChangedListener(this);
        // Built once when the header is inflated and reused by every suggestion request.
        recommendCallback = new SearchRecommendCallback(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The handler must exist before setText below, because an empty or null keyword runs
        // afterTextChanged's clearing branch, which removes messages from it.
        handler = new SearchHandler(this);

        // The result type falls back to 1 when the intent lacks the extra; the other extras are
        // null when absent.
        resultType = getActivity().getIntent().getIntExtra("EXTRA_RESULT_TYPE", 1);
        keyword = getActivity().getIntent().getStringExtra("EXTRA_KEYWORD");
        resultTitle = getActivity().getIntent().getStringExtra("EXTRA_RESULT_TITLE");
        tagId = getActivity().getIntent().getStringExtra("EXTRA_RESULT_ID");
        tagType = getActivity().getIntent().getStringExtra("EXTRA_RESULT_ID_TYPE");
        inputEdit.setText(keyword);
        // Puts the cursor after the prefilled keyword.
        inputEdit.setSelection(inputEdit.length());
        titleView.setText(resultTitle);
        getListView().setBackgroundColor(0xffffffff);
        suggestAdapter = new RecommendAdapter(getActivity(), recommendTags);

        resultAdapter = new SearchResultAdapter(getActivity(), resultItems, resultType);
        getListView().setAdapter(resultAdapter);

        startFirstLoad();

        getListView().setOnItemClickListener(new SearchItemClickListener(this));
    }

    /**
     * Sends the current input text back as EXTRA_KEYWORD with RESULT_OK and closes the activity,
     * the same as the keyboard search action.
     */
    final void returnResult() {
        Intent resultData = new Intent();
        resultData.putExtra("EXTRA_KEYWORD", inputEdit.getText().toString());
        getActivity().setResult(Activity.RESULT_OK, resultData);
        getActivity().finish();
    }

    @Override
    public ApiResponse loadNextPage() throws NetException {
        requestParams.clear();
        requestParams.put("tag_id", tagId);
        requestParams.put("tag_type", tagType);
        requestParams.put("type", resultType);
        requestParams.put("keyword", keyword);
        // Asks for the page after the last one received, e.g. page 3 when searchResult.page is 2;
        // the keyword is the one read from the intent, not the edited text.
        requestParams.put("page", searchResult.page + 1);
        requestParams.put("size", 20);
        return apiClient.request(ApiUrls.getSearchMoreUrl(), requestParams, MoreSearchResultModel.class);
    }

    @Override
    public void handleMoreResult(ApiResponse response) {
        // Keeps the newest page so the next loadNextPage advances from it; if its data is null or
        // empty the rows stay as they are but the list is still refreshed.
        searchResult = (MoreSearchResultModel) response.getData();
        if (searchResult.data != null && searchResult.data.size() > 0) {
            resultItems.addAll(searchResult.data);
        }

        resultAdapter.notifyDataSetChanged();
    }

    @Override
    protected ApiResponse fetchFirstPage() throws NetException {
        requestParams.clear();
        requestParams.put("tag_id", tagId);
        requestParams.put("tag_type", tagType);
        requestParams.put("type", resultType);
        requestParams.put("keyword", keyword);
        requestParams.put("page", 1);
        requestParams.put("size", 20);

        return apiClient.request(ApiUrls.getSearchMoreUrl(), requestParams, MoreSearchResultModel.class);
    }

    @Override
    protected void handleFirstPageResult(ApiResponse response) {
        searchResult = (MoreSearchResultModel) response.getData();

        // Replaces rather than appends, so a repeated first load does not duplicate rows; null
        // data leaves the list empty.
        resultItems.clear();
        if (searchResult.data != null) {
            resultItems.addAll(searchResult.data);
        }
        resultAdapter.notifyDataSetChanged();
        hasLoaded = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;

            case R.id.iv_clear:
                inputEdit.setText("");
                break;

            case R.id.tv_action:
                // Finishes with result code -11 and no data, unlike the paths that return the
                // keyword.
                getActivity().setResult(-11);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
            scheduleSearch();
        } else {
            clearButton.setVisibility(View.INVISIBLE);
            handler.removeMessages(MSG_SEARCH);
            handler.removeMessages(MSG_SEARCH_DELAYED);
            loadingProgress.setVisibility(View.GONE);
            recommendTags.clear();

            // The setText in onActivityCreated can reach this branch before suggestAdapter is
            // created, hence the null check.
            if (suggestAdapter != null) {
                suggestAdapter.notifyDataSetChanged();
            }
        }
    }

    // Debounces suggestion requests while the user is typing
    private void scheduleSearch() {
        if (hasLoaded) {
            handler.removeMessages(MSG_SEARCH);
            handler.removeMessages(MSG_SEARCH_DELAYED);
            // Each edit cancels the pending message and restarts the 500 ms delay, so typing "abc"
            // quickly sends one request after the last key; the spinner shows while waiting.
            handler.sendEmptyMessageDelayed(MSG_SEARCH, 500);
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    private void requestSuggestions() {
        requestParams.clear();
        // The text is read when the delayed message fires, not when it was posted, so only the
        // latest input is sent; the response goes to recommendCallback.
        requestParams.put("searchword", inputEdit.getText().toString());
        requestParams.put("offset", "0");
        requestParams.put("limit", "20");

        RequestManager.getInstance().post(ApiUrls.getSearchRecommendUrl(), requestParams, SearchRecommendModel.class, recommendCallback);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Intent resultData = new Intent();
            resultData.putExtra("EXTRA_KEYWORD", inputEdit.getText().toString());
            getActivity().setResult(Activity.RESULT_OK, resultData);
            getActivity().finish();
        }
        // Returns true for every action, so the editor's default handling never runs, even for
        // actions other than search.
        return true;
    }

    static class SearchHandler extends Handler {
        /**
         * Held weakly so a queued delayed message does not keep the fragment reachable; if the
         * fragment is gone the message is dropped.
         */
        private WeakReference<SearchResultFragment> fragmentRef;

        public SearchHandler(SearchResultFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (fragmentRef.get() != null) {
                switch (msg.what) {
                    case MSG_SEARCH:
                        fragmentRef.get().requestSuggestions();
                        break;
                }
            }
        }
    }
}
