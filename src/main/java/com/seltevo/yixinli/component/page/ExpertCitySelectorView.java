/*
 * A CitySelectorView bound to PageExpert. When a city is chosen, the choice is stored as the
 * pending selectedFilterItem and shown in the selected-city text with the option as tag. The city
 * grid selection is then cleared and the city dialog closes.
 */
package com.seltevo.yixinli.component.page;

import android.content.Context;

import com.seltevo.yixinli.component.item.CitySelectorView;
import com.seltevo.yixinli.model.FilterOption;

class ExpertCitySelectorView extends CitySelectorView {

    final PageExpert expert;

    ExpertCitySelectorView(PageExpert expert, Context context, FilterOption wholeOption) {
        super(context, wholeOption);
        this.expert = expert;
    }

    @Override
    public void onCitySelectedCallback(FilterOption selectedFilter) {
        // A null selection is still stored, but it leaves the text unchanged.
        this.expert.selectedFilterItem = selectedFilter;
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
