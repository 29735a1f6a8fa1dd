/*
 * Long-pressing a broadcast marks it as the page's selectedItem and shows the action dialog,
 * creating that dialog on first use.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;
import android.widget.AdapterView;

import com.seltevo.yixinli.model.Broadcast;

class FmItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final PageCollectionFm fmPage;

    FmItemLongClickListener(PageCollectionFm fmPage) {
        this.fmPage = fmPage;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - fmPage.listView.getHeaderViewsCount();
        if (index >= 0) {
            fmPage.selectedItem = (Broadcast) fmPage.dataList.get(index);
            if (fmPage.actionDialog == null) {
                fmPage.createActionDialog();
            }
            fmPage.actionDialog.show();
            // Returning true consumes the press so that no item click follows; header rows return
            // false.
            return true;
        }
        return false;
    }
}
