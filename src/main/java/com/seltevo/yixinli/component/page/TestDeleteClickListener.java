/*
 * When the action is clicked, deletes the long-pressed test result by its done_id. Does nothing
 * when no result is selected.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;

class TestDeleteClickListener implements View.OnClickListener {
    final PageCollectionTest testPage;

    TestDeleteClickListener(PageCollectionTest testPage) {
        this.testPage = testPage;
    }

    @Override
    public void onClick(View v) {
        if (testPage.selectedItem != null) {
            testPage.deleteTest(testPage.selectedItem.done_id);
        }
    }
}
