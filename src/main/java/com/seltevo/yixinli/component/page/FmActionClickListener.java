/*
 * When the action is clicked, deletes the long-pressed broadcast, passing its id as a string. Does
 * nothing if no item is selected.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;

class FmActionClickListener implements View.OnClickListener {
    final PageCollectionFm fmPage;

    FmActionClickListener(PageCollectionFm fmPage) {
        this.fmPage = fmPage;
    }

    @Override
    public void onClick(View v) {
        if (fmPage.selectedItem != null) {
            fmPage.deleteFm("" + fmPage.selectedItem.id);
        }
    }
}
