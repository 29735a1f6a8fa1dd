/*
 * Routes each tap on a TagSelectorView grid cell to toggleItem, passing the cell's adapter
 * position and the view's summary TextView so the summary can be refreshed after the toggle.
 */
package com.seltevo.yixinli.component.item;

import android.view.View;
import android.widget.AdapterView;

class TagSelectorItemClickListener implements AdapterView.OnItemClickListener {
    final TagSelectorView selectorView;

    TagSelectorItemClickListener(TagSelectorView selectorView) {
        this.selectorView = selectorView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.selectorView.toggleItem(this.selectorView.gridView, view, position, this.selectorView.selectedNameView);
    }
}
