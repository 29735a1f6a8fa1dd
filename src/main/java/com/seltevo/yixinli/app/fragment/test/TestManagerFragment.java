/*
 * Lists the user's tests by status under a row of three tabs. The selected tab index is kept in
 * status, and the same value is sent as status to the testManager endpoint. Selecting a tab clears
 * the rows and loads again. Each loaded first page gets a new adapter, chosen by that status.
 */
package com.seltevo.yixinli.app.fragment.test;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltevo.yixinli.app.activity.TestDetailActivity;
import com.seltevo.yixinli.app.adapter.TestManagerPaidListAdapter;
import com.seltevo.yixinli.app.adapter.TestManagerUnpaidListAdapter;
import com.seltevo.yixinli.app.api.ApiUrls;
import com.seltevo.yixinli.app.api.request.ApiClient;
import com.seltevo.yixinli.app.api.request.ApiResponse;
import com.seltevo.yixinli.app.api.request.RequestParams;
import com.seltevo.yixinli.app.exception.NetException;
import com.seltevo.yixinli.app.fragment.base.BaseFragment;
import com.seltevo.yixinli.app.model.test.TestItem;
import com.seltevo.yixinli.app.model.test.TestManagerModel;
import com.seltevo.yixinli.app.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * My paid tests under three tabs: to take (status 0), taken (1) and not paid (2). Each tab asks
 * the testManager endpoint for its status.
 */
public class TestManagerFragment extends BaseFragment {

    /**
     * The order of the labels gives each tab its status value, 0 to 2.
     */
    private static final String[] TABS = {"待测试", "已完成", "待支付"};

    /**
     * Shared with whichever adapter is set, so it is filled in place and never replaced.
     */
    private final List<TestItem> items = new ArrayList<>();
    private LinearLayout tabLayout;
    /**
     * Starts at 0, so the first tab is selected when the header is built.
     */
    private int status;

    @Override
    protected View createTitleBarView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new TitleBarView(getActivity(), "我的测评");
    }

    @Override
    protected View createHeaderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        tabLayout = new LinearLayout(getActivity());
        // Converts 12 dp to pixels, for example 24 px at density 2.0.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < TABS.length; i++) {
            // A final copy of i is captured for the click listener.
            final int tab = i;
            TextView tabView = new TextView(getActivity());
            tabView.setText(TABS[i]);
            tabView.setGravity(Gravity.CENTER);
            tabView.setPadding(0, padding, 0, padding);
            tabView.setSelected(i == status);
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
            // Zero width with weight 1 gives each of the three tabs an equal share of the row.
            tabLayout.addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return tabLayout;
    }

    private void selectTab(int tab) {
        // Set before refreshing, so any first-page request made after this carries the chosen
        // tab's status.
        status = tab;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setSelected(i == tab);
        }
        items.clear();
        // Removing the adapter blanks the old tab's rows until the new page arrives.
        getListView().setAdapter(null);
        refresh();
    }

    @Override
    protected ApiResponse requestFirstPage() throws NetException {
        RequestParams params = new RequestParams();
        params.put("status", status);
        return ApiClient.getInstance().request(ApiUrls.url("testManager"), params, TestManagerModel.class);
    }

    /**
     * Paid tests show as paid rows, the others as free rows.
     */
    @Override
    protected void onFirstPageLoaded(ApiResponse response) {
        items.clear();
        TestManagerModel model = (TestManagerModel) response.getData();
        if (model != null && model.list != null) {
            for (TestItem item : model.list) {
                // "paid".equals also works when test_type is null; null, like any value other than
                // "paid", gives a free row.
                item.viewType = "paid".equals(item.test_type) ? TestItem.PAY_ITEM : TestItem.FREE_ITEM;
                items.add(item);
            }
        }
        // Tab 2 uses the unpaid adapter. Tabs 0 and 1 use the paid one, which also receives this
        // fragment and the status.
        if (status == 2) {
            getListView().setAdapter(new TestManagerUnpaidListAdapter(getActivity(), items));
        } else {
            getListView().setAdapter(new TestManagerPaidListAdapter(this, getActivity(), items, status));
        }
    }

    /**
     * Opens the test's detail with its order; from there the test starts.
     */
    public void goToTest(String testId, String orderNo) {
        // The order number travels with the intent as the extra "orderNo".
        startActivity(TestDetailActivity.createIntent(getActivity(), testId).putExtra("orderNo", orderNo));
    }
}
