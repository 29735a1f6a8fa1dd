/*
 * Home screen for tests: a paged list of tests under a list header that holds an ad area and a
 * category grid. The base fragment pages through the test list 20 at a time, using the number of
 * tests already held as the offset. Ads and categories are each requested once in
 * onActivityCreated with their own callback objects, apart from the list paging.
 */
package com.seltevo.yixinli.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.TestAdapter;
import com.seltevo.yixinli.app.adapter.CategoryAdapter;
import com.seltevo.yixinli.app.api.ApiUrls;
import com.seltevo.yixinli.app.api.request.ApiCallback;
import com.seltevo.yixinli.app.api.request.ApiClient;
import com.seltevo.yixinli.app.api.request.ApiResponse;
import com.seltevo.yixinli.app.api.request.RequestManager;
import com.seltevo.yixinli.app.api.request.RequestParams;
import com.seltevo.yixinli.app.api.request.ResponseCallback;
import com.seltevo.yixinli.app.exception.NetException;
import com.seltevo.yixinli.app.fragment.base.BaseFragment;
import com.seltevo.yixinli.model.AdModel;
import com.seltevo.yixinli.model.FmCategoryModel;
import com.seltevo.yixinli.model.TestModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TestHomeFragment extends BaseFragment {

    /**
     * Rows of the test list; its size is the offset of the next page request.
     */
    List<TestModel> testItems = new ArrayList<>();
    List<FmCategoryModel> categories = new ArrayList<>();

    List<AdModel> ads = new ArrayList<>();

    private TestAdapter adapter;
    private ResponseCallback adCallback;
    private ApiCallback categoryCallback;
    private GridView categoryGrid;
    RelativeLayout adLayout;
    CategoryAdapter categoryAdapter;
    View headerView = null;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new TestAdapter(getActivity(), testItems);
        getListView().setAdapter(adapter);

        //添加头部
        View headerView = getLayoutInflater(savedInstanceState).inflate(
                R.layout.activity_test_home_main, null);
        // Added as a list header, so the ad area and categories scroll with the tests above them.
        getListView().addHeaderView(headerView);
        adLayout = (RelativeLayout) headerView.findViewById(R.id.ad_layout);
        categoryGrid = (GridView) headerView.findViewById(R.id.category_layout);
        categoryAdapter = new CategoryAdapter(getActivity(), categories);
        categoryGrid.setAdapter(categoryAdapter);
        categoryGrid.setOnItemClickListener(new CategoryClickListener(this));
        getListView().setOnItemClickListener(new TestItemClickListener(this));
        // The callbacks are built before loadAds and loadCategories, which hand them to the
        // requests.
        adCallback = new AdCallback(this);
        categoryCallback = new CategoriesCallback(this);
        loadAds();
        loadCategories();
        setTitle(getString(R.string.test));
        autoRefresh();
    }

    @Override
    protected View createHeaderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.title_back_and_menu, container);
    }

    @Override
    public ApiResponse loadNextPage() throws NetException {
        RequestParams params = new RequestParams();
        params.put("limit", 20);
        // The offset is the count of tests held, e.g. with 40 loaded this asks for items 40 to 59.
        params.put("offset", testItems.size());
        return ApiClient.getInstance().request(ApiUrls.getTestListUrl(),params, TestModel.class);
    }

    @Override
    public void handleMoreResult(ApiResponse response) {
        TestModel[] models = (TestModel[]) response.getData();
        // A null array adds nothing, but the list is still refreshed.
        if(models!=null){
            Collections.addAll(testItems,models);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected ApiResponse fetchFirstPage() throws NetException {
        RequestParams params = new RequestParams();
        params.put("limit", 20);
        // Same request as the next-page one, starting from offset 0.
        params.put("offset", 0);
        return ApiClient.getInstance().request(ApiUrls.getTestListUrl(),params, TestModel.class);
    }
    private void loadCategories() {
        RequestManager.getInstance().get(ApiUrls.getTestCategoryUrl(), FmCategoryModel.class, categoryCallback);
    }

    private void loadAds() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("name", "yiapp-test-ad");
        RequestManager.getInstance().get(ApiUrls.getAdUrl(), requestParams, AdModel.class, adCallback);
    }
    @Override
    protected void handleFirstPageResult(ApiResponse response) {
        TestModel[] models = (TestModel[]) response.getData();
        // The clear sits inside the null check, so a null response keeps the old rows instead of
        // emptying the list.
        if(models!=null){
            testItems.clear();
            Collections.addAll(testItems,models);
        }
        adapter.notifyDataSetChanged();
    }
}
