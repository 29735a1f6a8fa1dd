/*
 * Handles taps on PageExpert's price grid by selecting the tapped cell into the selected-price
 * text. Unlike the city listener, it clears no earlier choices first.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;
import android.widget.AdapterView;

class ExpertItemClickListener implements AdapterView.OnItemClickListener {

    final PageExpert expert;

    ExpertItemClickListener(PageExpert expert) {
        this.expert = expert;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.expert.selectGridItem(this.expert.priceGrid, view, position, this.expert.selectedPriceText);
    }
}
