/*
 * Forwards each tap on a CitySelectorView grid cell to that view's selectItem, passing the grid,
 * the tapped cell and its adapter position.
 */
package com.seltevo.yixinli.component.item;

import android.view.View;
import android.widget.AdapterView;

class CitySelectorItemClickListener implements AdapterView.OnItemClickListener {
    final CitySelectorView selectorView;

    CitySelectorItemClickListener(CitySelectorView selectorView) {
        this.selectorView = selectorView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.selectorView.selectItem(this.selectorView.gridView, view, position);
    }
}
