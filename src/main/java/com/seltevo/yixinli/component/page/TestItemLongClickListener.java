/*
 * Long-pressing a test result stores it as the page's selectedItem and shows the action dialog,
 * building that dialog only the first time.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;
import android.widget.AdapterView;

import com.seltevo.yixinli.model.TestResult;

class TestItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final PageCollectionTest testPage;

    TestItemLongClickListener(PageCollectionTest testPage) {
        this.testPage = testPage;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting the header count turns the list position into a dataList index; with two
        // headers, position 2 is row 0.
        int index = position - testPage.listView.getHeaderViewsCount();
        if (index >= 0) {
            testPage.selectedItem = (TestResult) testPage.dataList.get(index);
            if (testPage.actionDialog == null) {
                testPage.createActionDialog();
            }
            testPage.actionDialog.show();
        }
        // Consumed only when a result row was pressed.
        return index >= 0;
    }
}
