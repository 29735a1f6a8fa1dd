/*
 * Shows a list of favorited test entries under a title bar, built from two parts: a first page of
 * favorites, then an extra list that follows a separator row. requestFirstPage and
 * onFirstPageLoaded override the list base class's paging hooks. The second of these fills the
 * shared items list, records its size in loadedCount, and then starts the extra list through
 * loadPage, whose callback appends a separator and the fetched entries. When that callback
 * completes, hasMore turns on, and requestNextPage fetches further extra entries using an offset
 * that skips the first part. The adapter renders the same items list, so every change is followed
 * by notifyDataSetChanged.
 */
package com.seltevo.yixinli.app.fragment.test;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.adapter.TestFavAdapter;
import com.seltevo.yixinli.app.api.request.ApiCallback;
import com.seltevo.yixinli.app.api.request.ApiResponse;
import com.seltevo.yixinli.app.api.request.factory.ApiRequestManager;
import com.seltevo.yixinli.app.api.request.factory.FavApiFactory;
import com.seltevo.yixinli.app.api.request.factory.callback.FragmentApiCallback;
import com.seltevo.yixinli.app.exception.NetException;
import com.seltevo.yixinli.app.fragment.base.BaseListFragment;
import com.seltevo.yixinli.app.model.test.TestFavItem;
import com.seltevo.yixinli.app.model.test.TestFavModel;
import com.seltevo.yixinli.app.utils.CollectionUtils;
import com.seltevo.yixinli.app.utils.ItemNavigator;
import com.seltevo.yixinli.app.view.LineRelativeLayout;
import com.seltevo.yixinli.app.view.TabButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Test收藏
 */
public class TestFavListFragment extends BaseListFragment {

    @Bind(R.id.btn_title_back)
    TabButton btnTitleBack;
    @Bind(R.id.tv_main_title)
    TextView tvMainTitle;
    @Bind(R.id.btn_title_right)
    TabButton btnTitleRight;
    @Bind(R.id.fragment_title_layout)
    LineRelativeLayout fragmentTitleLayout;

    /**
     * Created once by loadPage and reused for every extra-list request.
     */
    private ApiCallback loader;
    /**
     * Stays false until the first extra-list request completes; while false, requestNextPage sends
     * nothing and returns null.
     */
    private boolean hasMore;
    /**
     * Number of rows in the first part (favorites, or the single placeholder), used to turn the
     * row count into an offset within the extra list.
     */
    private int loadedCount;
    private TestFavAdapter adapter;

    /**
     * The adapter is given this same list, so changes show only after notifyDataSetChanged.
     */
    private List<TestFavItem> items;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.title_back_and_menu, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initList creates items and adapter, which the page callbacks write into, so it must run
        // before loadData.
        this.initTitle();
        this.initList();
        this.loadData();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initTitle() {
        this.setTitleText(this.getResources().getString(R.string.test_think));
        this.getContentListView().setBackgroundColor(this.getResources().getColor(R.color.c_FFFFFF));
    }

    /**
     * 初始化列表
     */
    private void initList() {
        this.items = new ArrayList();
        this.adapter = new TestFavAdapter(context, this.items);
        this.getContentListView().setAdapter(this.adapter);
        this.getContentListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (TestFavListFragment.this.items != null) {
                    // Only type 0 rows are favorite entries; the separator (type 1) and the empty
                    // placeholder (type 2) ignore taps.
                    TestFavItem item = (TestFavItem) TestFavListFragment.this.items.get(position);
                    if (item.viewType == 0) {
                        ItemNavigator.getInstance().openTestDetail(TestFavListFragment.this.getActivity(), item.id);
                    }

                }
            }
        });
    }

    /**
     * Stamps every entry in subItems with the given row type, in place.
     */
    private void setItemsViewType(List<TestFavItem> subItems, int viewType) {
        Iterator iterator = subItems.iterator();

        while (iterator.hasNext()) {
            TestFavItem testFavItem = (TestFavItem) iterator.next();
            testFavItem.viewType = viewType;
        }

    }

    /**
     * 加载第一页
     */
    @Override
    protected ApiResponse requestFirstPage() throws NetException {
        // First page: offset 0, 10 entries.
        return FavApiFactory.getInstance().getFavList(0, 10);
    }

    @Override
    protected void onFirstPageLoaded(ApiResponse apiResponse) {
        if (apiResponse != null && apiResponse.getData() != null) {
            TestFavModel model = (TestFavModel) apiResponse.getData();
            // Clearing first makes a repeated first-page load replace the first part instead of
            // appending to it.
            this.items.clear();
            if (model != null && model.list != null && model.list.size() > 0) {
                this.setItemsViewType(model.list, 0);
                CollectionUtils.addAll(this.items, model.list);
            } else {
                // An empty favorites result still yields one row, a type 2 placeholder, so
                // loadedCount becomes 1.
                this.items.add(new TestFavItem(2));
            }

            this.adapter.notifyDataSetChanged();
            this.loadedCount = this.items.size();
            // The extra list is started from offset 0 after the first page, whether or not that
            // page had entries.
            this.loadPage(0);
        }
    }

    @Override
    protected boolean handleEmptyStub(ApiResponse apiResponse, ViewStub stub) {
        // Even with no first-page data, the extra list is still requested from offset 0.
        this.loadPage(0);
        return true;
    }

    /**
     * 下一页
     */
    @Override
    public ApiResponse requestNextPage() throws NetException {
        ApiResponse apiResponse = null;
        if (this.hasMore) {
            // 减去第一部分的条目和分隔项
            int start = Math.max(0, this.items.size() - this.loadedCount - 1);
            apiResponse = FavApiFactory.getInstance().getExtraList(start, 10);
        }

        return apiResponse;
    }

    @Override
    public void onNextPageLoaded(ApiResponse apiResponse) {
        if (apiResponse != null && apiResponse.getData() != null) {
            TestFavModel model = (TestFavModel) apiResponse.getData();
            // Later pages are appended at the end of the list, after the extra part, with no
            // separator.
            CollectionUtils.addAll(this.items, model.list);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载分隔项之后的列表
     */
    private void loadPage(int start) {
        if (this.loader == null) {
            this.loader = new FragmentApiCallback(this, this) {
                @Override
                public void onSuccess(ApiResponse response) {
                    if (response != null && response.getData() != null) {
                        TestFavModel model = (TestFavModel) response.getData();
                        // The separator row goes in only when the extra list is non-empty.
                        if (model != null && model.list.size() > 0) {
                            TestFavListFragment.this.items.add(new TestFavItem(1));
                        }

                        TestFavListFragment.this.setItemsViewType(model.list, 0);
                        CollectionUtils.addAll(TestFavListFragment.this.items, model.list);
                        TestFavListFragment.this.adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onComplete() {
                    // Paging through requestNextPage is allowed only from this point on.
                    TestFavListFragment.this.hasMore = true;
                }
            };
        }

        try {
            // A NetException thrown here is only printed, and the list is left as it is.
            ApiRequestManager.getInstance().loadExtraList(start, 10, this.loader);
        } catch (NetException e) {
            e.printStackTrace();
        }
    }
}
