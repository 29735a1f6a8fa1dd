/*
 * Opens TestIntroductionActivity for a test tapped on the home screen, passing the TestSummary
 * taken from the activity's items as the test extra.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltevo.yixinli.model.TestSummary;

class TestHomeItemClickListener implements AdapterView.OnItemClickListener {
    final TestHomeActivity homeActivity;

    TestHomeItemClickListener(TestHomeActivity activity) {
        homeActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(homeActivity, TestIntroductionActivity.class);
        // ListView positions count header views first. With one header, position 3 maps to items
        // index 2, and a tap on the header gives -1 and opens nothing.
        position = position - homeActivity.listView.getHeaderViewsCount();
        if (position >= 0) {
            intent.putExtra("test", (TestSummary) homeActivity.items.get(position));
            homeActivity.startActivity(intent);
        }
    }
}
