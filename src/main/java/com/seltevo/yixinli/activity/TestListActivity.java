/*
 * Lists the tests of one category in a pull-to-refresh list, titled with the category name when a
 * Section arrives in the "category" extra. Load-more is switched off, so paging shown here always
 * restarts through loadTests(true), first from onCreate. The load handler, refresh listener and
 * item click listener are separate classes given this activity; tests, adapter, handler and
 * stopListLoading have package access so they can reach them.
 */
package com.seltevo.yixinli.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.seltevo.component.XListView;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.TestListAdapter;
import com.seltevo.yixinli.component.HeaderWithBack;
import com.seltevo.yixinli.model.Section;
import com.seltevo.yixinli.model.TestSummary;

import java.util.ArrayList;
import java.util.List;

public class TestListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.header)
    HeaderWithBack header;

    @Bind(R.id.list_view)
    XListView listView;

    TestListAdapter adapter = null;
    List<TestSummary> tests = new ArrayList<>();

    private Section category;
    private final int firstRequestCode = 0xcb;
    private final int secondRequestCode = 0xcc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_list);
        // Read before initViews, which uses it for the header title; it may be null.
        category = (Section) getIntent().getSerializableExtra("category");
        initViews();
        loadData();
    }

    private void initViews() {
        // Runs after setContentView, since it looks up header and list_view in the inflated
        // layout.
        ButterKnife.bind(this);
        if (category != null) header.setTitle(category.name);
        // The adapter shares the tests list instance, so the list is changed in place.
        adapter = new TestListAdapter(this, tests);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setScrollbarFadingEnabled(true);
        listView.setXListViewListener(new TestListRefreshListener(this));
        listView.setOnItemClickListener(itemClickListener);
    }

    private void loadData() {
        loadTests(true);
    }

    final void loadTests(boolean isNew) {
        int currentCount = tests.size();
        // true starts at offset 0; false continues after the items already in tests.
        int startIndex = isNew ? 0 : currentCount;
        // Without a category, the "type_id" extra (TestTypeActivity) or else id 1 is requested. The
        // id is sent as a string, and offsets follow the list size in pages of 10.
        int catgoryId = category != null ? category.id : getIntent().getIntExtra("type_id", 1);
        appService.getTestList(catgoryId + "", startIndex, 10, new TestListLoadHandler(this, isNew));
    }
    /* end of  load data */

    final void stopListLoading() {
        listView.stopLoadMore();
        listView.stopRefresh();
    }

    Handler handler = new TestListMessageHandler(this);
    private AdapterView.OnItemClickListener itemClickListener = new TestListItemClickListener(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;

            default:
                break;
        }
    }
    /* end of on click */

}
