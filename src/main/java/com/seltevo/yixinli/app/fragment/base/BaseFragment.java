/*
 * Builds each screen's view in code: a vertical column of title, header, a SwipeRefreshLayout body
 * and footer, where the body stacks the paging list, an optional content view that hides the list,
 * an empty page and a centered spinner. Loading goes through LoadTask, an AsyncTask that runs a
 * request hook in the background and hands the response to onLoaded on the main thread. A pull,
 * autoRefresh or the loadData family fetches the first page, and PagingListView fetches the next
 * page when scrolling stops at the last row. The flags started, loadingMore and hasMore keep the
 * automatic first load from repeating a load the subclass already began, and allow only one
 * next-page request at a time.
 */
package com.seltevo.yixinli.app.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.api.request.ApiClient;
import com.seltevo.yixinli.app.api.request.ApiResponse;
import com.seltevo.yixinli.app.api.request.RequestParams;
import com.seltevo.yixinli.app.dialog.LoadingDialog;
import com.seltevo.yixinli.app.exception.NetException;
import com.seltevo.yixinli.app.view.TitleBarView;
import com.seltevo.yixinli.app.view.empty.EmptyPageView;

/**
 * Base of the app screens. The page is a title area, a header area, a body that pulls to refresh
 * and holds either a content view or a paged list, and a footer area. The first page and the
 * following pages are requested off the main thread and handed back on it.
 * <p>
 * Screens of different ages name the same hook differently. Each name defaults to the next one of
 * its kind, so whichever name a screen overrides is the one used.
 */
public class BaseFragment extends Fragment {

    /**
     * All four fields hold the same Activity, set in onAttach, so screens written against any of
     * these names work; all four are null before attachment.
     */
    protected Activity activity;
    protected Activity mActivity;
    protected Activity context;
    protected Activity mContext;

    /**
     * The view placed in the title area, from the title hooks or the default TitleBarView;
     * setTitle inspects its type.
     */
    private View titleView;
    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private EmptyPageView emptyView;
    private ProgressBar loadingView;
    /**
     * Whether this view can scroll up decides if a pull starts a refresh: it is the list, the
     * content's root, or a view from bindScrollView.
     */
    private View scrollTarget;
    /**
     * Created on the first showProgressDialog and reused afterwards.
     */
    private LoadingDialog progressDialog;

    /**
     * When false, onActivityCreated does not start the first load, and the screen must call
     * loadData itself.
     */
    private boolean autoLoad = true;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    /**
     * The screen sets this to false through setHasMore after the last page; nothing here sets it
     * back to true.
     */
    private boolean hasMore = true;
    private boolean defaultTitleEnabled = true;
    /**
     * Set by every loadData call and cleared in onDestroyView, so the automatic first load runs
     * only if no load has begun since the view was made.
     */
    private boolean started;
    /**
     * True while a next-page request is out; a second request is blocked until onPostExecute
     * clears it.
     */
    private boolean loadingMore;

    @Override
    public void onAttach(Context c) {
        super.onAttach(c);
        // The cast requires an Activity host; any other Context would throw ClassCastException.
        activity = mActivity = context = mContext = (Activity) c;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        FrameLayout titleArea = addArea(root);
        FrameLayout headerArea = addArea(root);
        // Made first: some title and header hooks already set up the list.
        listView = new PagingListView(context);
        titleView = createTitleView(inflater, titleArea, savedInstanceState);
        View header = createHeaderView(inflater, headerArea, savedInstanceState);
        // The blank default title bar appears only when neither the title hooks nor the header
        // hooks returned a view, and only if setDefaultTitleEnabled(false) was not called before
        // this point.
        if (titleView == null && header == null && defaultTitleEnabled) {
            titleView = new TitleBarView(activity, (String) null);
        }
        put(titleArea, titleView);
        put(headerArea, header);

        refreshLayout = new SwipeRefreshLayout(context);
        // Height 0 with weight 1 gives the refresh body all the space the title, header and footer
        // areas leave.
        root.addView(refreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        FrameLayout body = new FrameLayout(context);
        refreshLayout.addView(body);

        // The list is added first, so in the FrameLayout the content area, empty page and spinner
        // added later draw above it.
        body.addView(listView);
        // This no-argument overload is separate from the three-argument one above; its view
        // scrolls with the list rows.
        View listHeader = createHeaderView();
        if (listHeader != null) {
            listView.addHeaderView(listHeader);
        }
        FrameLayout contentArea = new FrameLayout(context);
        body.addView(contentArea);
        // A hook may inflate into contentArea and return either the inflated root or contentArea
        // itself, which already has a parent; either way the content root is contentArea's first
        // child, which is why the scroll target is taken from there.
        View content = createBodyView(inflater, contentArea);
        if (content != null) {
            put(contentArea, content);
            listView.setVisibility(View.GONE);
        }
        // Pull to refresh starts only when the list, or the content's root, is at its top.
        scrollTarget = content == null ? listView : contentArea.getChildAt(0);

        emptyView = new EmptyPageView(context);
        emptyView.setVisibility(View.GONE);
        body.addView(emptyView);
        // Lets the screen set the empty page's text or image once, right after it is made and
        // before any load.
        setupEmptyState(emptyView);
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(View.GONE);
        body.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        FrameLayout footerArea = addArea(root);
        put(footerArea, createFooterView(inflater, footerArea));

        // Applies a setPullRefreshEnabled call made before the view existed.
        refreshLayout.setEnabled(pullRefreshEnabled);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull loads without the centered spinner because the refresh indicator is
                // already showing; onLoaded stops that indicator.
                loadData(false);
            }
        });
        refreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                // -1 asks about scrolling toward the top; while the target can still scroll up,
                // the gesture scrolls the target instead of refreshing.
                return scrollTarget.canScrollVertically(-1);
            }
        });
        return root;
    }

    private FrameLayout addArea(LinearLayout root) {
        FrameLayout area = new FrameLayout(context);
        root.addView(area, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return area;
    }

    /**
     * Hooks may inflate into the area they are given and return it, or return a view of their own.
     */
    private static void put(ViewGroup area, View view) {
        // A view that already has a parent is in place already, either the area itself or a view
        // attached elsewhere, and adding it again would throw IllegalStateException; null means
        // the hook supplied nothing.
        if (view != null && view.getParent() == null) {
            area.addView(view);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (listView != null) {
            // Runs after the subclass has set itself up; a load it started already counts.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    // isAdded covers the fragment being detached before the posted runnable gets
                    // to run.
                    if (autoLoad && !started && isAdded()) {
                        loadData();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageShow runs on every resume, not only the first.
        onPageShow();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing started lets the next onActivityCreated, after the view is recreated, load the
        // first page automatically again.
        started = false;
        // Closed together with the view so the dialog does not outlive the window it belongs to.
        dismissProgressDialog();
    }

    // ---- title, header, content and footer hooks ----

    protected View createTitleView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title chain is createTitleView, createTitleBar, inflateTitleBar, onCreateTitleView,
        // createTitleBarView, createView; its null end leads onCreateView to the default title
        // bar.
        return createTitleBar(inflater, container, savedInstanceState);
    }

    protected View createTitleBar(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateTitleBar(inflater, container, savedInstanceState);
    }

    protected View inflateTitleBar(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateTitleView(inflater, container, savedInstanceState);
    }

    protected View onCreateTitleView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createTitleBarView(inflater, container, savedInstanceState);
    }

    protected View createTitleBarView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    /**
     * The area under the title, e.g. a search bar.
     */
    protected View createHeaderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This chain ends in the three-argument createContentView, not the two-argument one that
        // feeds createBodyView; overriding the wrong overload puts a view in the header area
        // instead of the body.
        return onCreateHeaderView(inflater, container, savedInstanceState);
    }

    protected View onCreateHeaderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    /**
     * A view returned here takes the place of the list.
     */
    protected View createBodyView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // The body chain is createBodyView, createContentView(inflater, container),
        // inflateContent, onCreateContentView; its null default keeps the list visible.
        return createContentView(inflater, container);
    }

    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflateContent(inflater, container);
    }

    protected View inflateContent(LayoutInflater inflater, @Nullable ViewGroup container) {
        return onCreateContentView(inflater, container);
    }

    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return null;
    }

    /**
     * A header inside the list.
     */
    protected View createHeaderView() {
        return null;
    }

    protected View createFooterView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return null;
    }

    protected void setupEmptyState(EmptyPageView emptyView) {
    }

    // ---- first page: request (off the main thread) and result (on it) ----

    protected ApiResponse requestFirstPage() throws NetException {
        // Runs on the AsyncTask's background thread, so overrides must not touch views; the chain
        // passes through requestData, requestTestDetail, fetchFirstPage, fetchHomeData,
        // requestHotTags and loadHotTags.
        return requestData();
    }

    protected ApiResponse requestData() throws NetException {
        return requestTestDetail();
    }

    protected ApiResponse requestTestDetail() throws NetException {
        return fetchFirstPage();
    }

    protected ApiResponse fetchFirstPage() throws NetException {
        return fetchHomeData();
    }

    protected ApiResponse fetchHomeData() throws NetException {
        return requestHotTags();
    }

    protected ApiResponse requestHotTags() throws NetException {
        return loadHotTags();
    }

    protected ApiResponse loadHotTags() throws NetException {
        // Passes the shared ApiClient, empty params, isRefresh true and page 0; the default
        // loadData returns null, which onLoaded treats as a failed first page.
        return loadData(ApiClient.getInstance(), new RequestParams(), true, 0);
    }

    protected ApiResponse loadData(ApiClient client, RequestParams params, boolean isRefresh, int page) throws NetException {
        return null;
    }

    protected void onFirstPageLoaded(ApiResponse response) {
        // Runs on the main thread only for a non-null response whose isOk is true, after the
        // spinner and refresh indicator are cleared; the chain ends at onLoadSuccess.
        onDataLoaded(response);
    }

    protected void onDataLoaded(ApiResponse response) {
        onTestDetailLoaded(response);
    }

    protected void onTestDetailLoaded(ApiResponse response) {
        handleResponse(response);
    }

    protected void handleResponse(ApiResponse response) {
        handleFirstPageResult(response);
    }

    protected void handleFirstPageResult(ApiResponse response) {
        bindHomeData(response);
    }

    protected void bindHomeData(ApiResponse response) {
        onHotTagsLoaded(response);
    }

    protected void onHotTagsLoaded(ApiResponse response) {
        onLoadSuccess(response);
    }

    protected void onLoadSuccess(ApiResponse response) {
    }

    /**
     * Called when the first page fails; true means the screen dealt with it, false shows the
     * empty view.
     */
    protected boolean handleEmptyStub(ApiResponse response, ViewStub stub) {
        // onLoaded always passes a null stub, and response is null when the request threw
        // NetException or returned nothing.
        return false;
    }

    // ---- next pages, asked for when the list is scrolled to its end ----

    protected ApiResponse requestNextPage() throws NetException {
        // Runs on the background thread too; the chain through loadNextPage, loadMoreData and
        // requestMoreData ends in loadSearchResult, whose null result adds nothing and leaves
        // hasMore unchanged.
        return loadNextPage();
    }

    protected ApiResponse loadNextPage() throws NetException {
        return loadMoreData();
    }

    protected ApiResponse loadMoreData() throws NetException {
        return requestMoreData();
    }

    protected ApiResponse requestMoreData() throws NetException {
        return loadSearchResult();
    }

    protected ApiResponse loadSearchResult() throws NetException {
        return null;
    }

    protected void onNextPageLoaded(ApiResponse response) {
        // Runs on the main thread only for an OK response, so a failed next page shows nothing;
        // the chain ends at onLoadComplete.
        handleMoreResult(response);
    }

    protected void handleMoreResult(ApiResponse response) {
        onLoadMoreSuccess(response);
    }

    protected void onLoadMoreSuccess(ApiResponse response) {
        onMoreDataLoaded(response);
    }

    protected void onMoreDataLoaded(ApiResponse response) {
        onSearchLoaded(response);
    }

    protected void onSearchLoaded(ApiResponse response) {
        onLoadComplete(response);
    }

    protected void onLoadComplete(ApiResponse response) {
    }

    protected void onHandleMessage(Message msg) {
    }

    protected void onPageShow() {
    }

    // ---- loading ----

    public void loadData() {
        loadData(true);
    }

    /**
     * Requests the first page again; showLoading puts the spinner over the body meanwhile.
     */
    public void loadData(boolean showLoading) {
        // Set before the task starts, so the automatic load posted in onActivityCreated is skipped
        // when a subclass has already called this.
        started = true;
        if (showLoading) {
            showLoading();
        }
        // Each call starts its own task; execute queues it on AsyncTask's shared serial executor,
        // so it also waits behind any next-page task.
        new LoadTask(false).execute();
    }

    /**
     * startLoad, initLoad, startFirstLoad, refresh, reload and getCacheData all perform the same
     * full load with the centered spinner.
     */
    public void startLoad() {
        loadData();
    }

    public void initLoad() {
        loadData();
    }

    public void startFirstLoad() {
        loadData();
    }

    public void refresh() {
        loadData();
    }

    public void reload() {
        loadData();
    }

    public void getCacheData() {
        loadData();
    }

    public void autoRefresh() {
        if (refreshLayout != null) {
            // Shows the pull indicator without a gesture and loads without the centered spinner.
            refreshLayout.setRefreshing(true);
        }
        loadData(false);
    }

    private void loadNextPageIfAny() {
        // For example, while loadingMore is true, another stop at the last row does nothing until
        // the running task's onPostExecute resets the flag.
        if (loadMoreEnabled && hasMore && !loadingMore) {
            loadingMore = true;
            new LoadTask(true).execute();
        }
    }

    private void onLoaded(ApiResponse response, boolean nextPage) {
        if (nextPage) {
            loadingMore = false;
            if (response != null && response.isOk()) {
                onNextPageLoaded(response);
            }
            return;
        }
        // A first-page result ends both the pull indicator and the centered spinner, whichever was
        // showing.
        refreshLayout.setRefreshing(false);
        loadingView.setVisibility(View.GONE);
        if (response != null && response.isOk()) {
            emptyView.setVisibility(View.GONE);
            onFirstPageLoaded(response);
        } else if (!handleEmptyStub(response, null)) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private class LoadTask extends AsyncTask<Void, Void, ApiResponse> {
        private final boolean nextPage;

        LoadTask(boolean nextPage) {
            this.nextPage = nextPage;
        }

        @Override
        protected ApiResponse doInBackground(Void... params) {
            try {
                // NetException becomes a null response; other exceptions are not caught here.
                return nextPage ? requestNextPage() : requestFirstPage();
            } catch (NetException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(ApiResponse response) {
            if (nextPage) {
                // Cleared before the isAdded check, so a next-page task that finishes after the
                // view is gone does not leave paging blocked.
                loadingMore = false;
            }
            // Drops the result when the fragment was detached or its view destroyed during the
            // request, since onLoaded touches views.
            if (isAdded() && getView() != null) {
                onLoaded(response, nextPage);
            }
        }
    }

    /**
     * Asks for the next page when a scroll stops at the last row. The screen's own scroll listener
     * still gets every call.
     */
    private class PagingListView extends ListView implements AbsListView.OnScrollListener {
        private OnScrollListener outer;

        PagingListView(Context context) {
            super(context);
            // Registers itself through super, because the override below only records the screen's
            // listener.
            super.setOnScrollListener(this);
        }

        @Override
        public void setOnScrollListener(OnScrollListener listener) {
            // Keeps the screen's listener as outer instead of replacing this one, so paging keeps
            // working.
            outer = listener;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (outer != null) {
                outer.onScrollStateChanged(view, scrollState);
            }
            // For example, with 20 rows (getCount includes list headers), the last visible
            // position 19 when scrolling settles gives 19 >= 19 and asks for a next page; an empty
            // list never does.
            if (scrollState == SCROLL_STATE_IDLE && getCount() > 0 && getLastVisiblePosition() >= getCount() - 1) {
                loadNextPageIfAny();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (outer != null) {
                outer.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }

    // ---- switches ----

    public void setAutoLoad(boolean autoLoad) {
        // Takes effect only if called before the runnable posted in onActivityCreated runs.
        this.autoLoad = autoLoad;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        // refreshLayout is null before onCreateView, which applies the stored flag.
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enabled);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setDefaultTitleEnabled(boolean enabled) {
        // Read only in onCreateView, so it must be called before the view is created.
        defaultTitleEnabled = enabled;
    }

    /**
     * The pull to refresh follows this view instead of the list: it starts only at its top.
     */
    public void bindScrollView(ScrollView scrollView) {
        // Call this after the view exists, because onCreateView sets the target again.
        scrollTarget = scrollView;
    }

    /**
     * Keeps a sideways drag of the pager from starting a pull to refresh.
     */
    public void setConflictViewPager(ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Allows pulling only while the pager is idle and pull refresh is enabled;
                // refreshLayout is used directly, so the view must already exist.
                refreshLayout.setEnabled(pullRefreshEnabled && state == ViewPager.SCROLL_STATE_IDLE);
            }
        });
    }

    // ---- views and states ----

    public ListView getListView() {
        // Both getters return the same list, which exists from onCreateView on.
        return listView;
    }

    public ListView getContentListView() {
        return listView;
    }

    public EmptyPageView getEmptyView() {
        return emptyView;
    }

    public void showLoading() {
        // These state methods use views made in onCreateView, so they need the view to exist.
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    public void showContent() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    public void showSearchError() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    // ---- title ----

    /**
     * Sets the text of a TitleBarView title, or of the tv_main_title view a title layout holds.
     */
    public void setTitle(String title) {
        // Looks up tv_main_title when the title is a layout of the screen's own; if neither case
        // applies, the call does nothing.
        if (titleView instanceof TitleBarView) {
            ((TitleBarView) titleView).setTitle(title);
        } else if (getView() != null) {
            View text = getView().findViewById(R.id.tv_main_title);
            if (text instanceof TextView) {
                ((TextView) text).setText(title);
            }
        }
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setTitleText(int titleId) {
        // getString needs the fragment to be attached.
        setTitle(getString(titleId));
    }

    public void setMainTitle(String title) {
        setTitle(title);
    }

    public void setPageName(String name) {
        setTitle(name);
    }

    // ---- progress dialog ----

    public void showProgressDialog(int messageId) {
        // Reused across calls; LoadingDialog builds a new dialog only when none is showing, so a
        // new message does not replace a dialog already on screen.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(activity);
        }
        progressDialog.setMessage(getString(messageId)).show();
    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog was created or none is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
