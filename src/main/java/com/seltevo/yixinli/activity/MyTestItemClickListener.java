/*
 * Opens TestResultActivity for a tapped test row, passing the TestResult as the Serializable extra
 * myTest.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 测试列表子项点击事件监听器.
 */
class MyTestItemClickListener implements AdapterView.OnItemClickListener {
    final MyTestListActivity activity;

    MyTestItemClickListener(MyTestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, TestResultActivity.class);
        // Subtracts the list's header count to get a data index: with one header, position 1 is
        // tests index 0, and a tap on a header gives a negative index and is ignored.
        int index = position - activity.testList.getHeaderViewsCount();
        if (index >= 0) {
            intent.putExtra("myTest", (Serializable) activity.tests.get(index));
            activity.startActivity(intent);
        }
    }
}
