/*
 * Opens TestIntroductionActivity for a test tapped in TestListActivity's list, passing its
 * TestSummary as the test extra.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltevo.yixinli.model.TestSummary;

class TestListItemClickListener implements AdapterView.OnItemClickListener {
    final TestListActivity listActivity;

    TestListItemClickListener(TestListActivity activity) {
        this.listActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long l) {
        Intent intent = new Intent(listActivity, TestIntroductionActivity.class);
        // Positions include header views, so they are shifted into tests indices. With two
        // headers, position 2 is tests.get(0); header taps go negative and are skipped.
        position = position - listActivity.listView.getHeaderViewsCount();
        if (position >= 0) {
            TestSummary summary = listActivity.tests.get(position);
            intent.putExtra("test", summary);
            listActivity.startActivity(intent);
        }
    }
}
