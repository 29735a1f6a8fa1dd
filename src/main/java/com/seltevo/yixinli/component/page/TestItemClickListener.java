/*
 * Opens the test result screen for a tapped row, passing that row's item under myTest.
 */
package com.seltevo.yixinli.component.page;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltevo.yixinli.activity.TestResultActivity;

import java.io.Serializable;

class TestItemClickListener implements AdapterView.OnItemClickListener {
    final PageCollectionTest testPage;

    TestItemClickListener(PageCollectionTest testPage) {
        this.testPage = testPage;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(testPage.getContext(), TestResultActivity.class);

        // Header views count in the position, so with one header, position 1 is row 0. Tapping a
        // header opens nothing.
        int index = position - testPage.listView.getHeaderViewsCount();
        if (index >= 0) {
            intent.putExtra("myTest", (Serializable) testPage.dataList.get(index));
            testPage.getContext().startActivity(intent);
        }
    }
}
