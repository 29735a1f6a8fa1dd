/*
 * Handles taps on PageExpert's city grid by clearing earlier city choices and then selecting the
 * tapped cell into the selected-city text.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {

    final PageExpert expert;

    CityItemClickListener(PageExpert expert) {
        this.expert = expert;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Runs before selectGridItem so that clearing cannot undo the new selection.
        this.expert.clearCityChoices();
        this.expert.selectGridItem(this.expert.cityGrid, view, position, this.expert.selectedCityText);
    }
}
