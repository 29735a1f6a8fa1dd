/*
 * On a long press of a test row, records that test as selectedTest and shows the delete dialog,
 * building the dialog on first use through showDeleteDialog.
 */
package com.seltevo.yixinli.activity;

import android.view.View;
import android.widget.AdapterView;

class MyTestItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyTestListActivity activity;

    MyTestItemLongClickListener(MyTestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - activity.testList.getHeaderViewsCount();
        if (index >= 0) {
            activity.selectedTest = activity.tests.get(index);
            // showDeleteDialog must leave deleteDialog non-null, because show() is called right
            // after it.
            if (activity.deleteDialog == null) {
                activity.showDeleteDialog();
            }
            activity.deleteDialog.show();
        }
        // Returns true for a test item, so the long press is marked as handled.
        return index >= 0;
    }
}
