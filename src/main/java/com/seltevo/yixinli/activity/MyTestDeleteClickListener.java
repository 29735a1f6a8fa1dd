/*
 * Click handler that deletes activity.selectedTest, which a long press in
 * MyTestItemLongClickListener sets, by its done_id; with no selection the click is ignored.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

class MyTestDeleteClickListener implements View.OnClickListener {
    final MyTestListActivity activity;

    MyTestDeleteClickListener(MyTestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedTest != null) {
            activity.deleteTest(activity.selectedTest.done_id);
        }
    }
}
