/*
 * Confirms a city choice in PageExpert. It copies the pending selectedFilterItem into the
 * selected-city text, with the name as text and the option itself as tag, then clears the city
 * grid and closes the city dialog if it is open.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;

class CitySelectClickListener implements View.OnClickListener {

    final PageExpert expert;

    CitySelectClickListener(PageExpert expert) {
        this.expert = expert;
    }

    @Override
    public void onClick(View arg0) {
        // With no pending item the text keeps its earlier city.
        if (this.expert.selectedFilterItem != null) {
            this.expert.selectedCityText.setText(this.expert.selectedFilterItem.name);
            this.expert.selectedCityText.setTag(this.expert.selectedFilterItem);
        }
        this.expert.clearGridSelection(this.expert.cityGrid);
        if (this.expert.cityDialog != null && this.expert.cityDialog.isShowing()) {
            this.expert.cityDialog.dismiss();
        }
    }
}
