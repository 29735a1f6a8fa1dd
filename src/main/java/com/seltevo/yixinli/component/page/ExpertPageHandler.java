/*
 * Runs PageExpert's loading work on the handler's looper, chosen by message code. Codes 204 and
 * 205 load expert lists, with msg.arg1 as the list position; 206 loads ads and topics; 207 to 209
 * load topics with different flag pairs; 210 preselects filters. For 210 it first looks for the
 * located city in the filter data and otherwise falls back to the first city and price cells.
 */
package com.seltevo.yixinli.component.page;

import android.os.Handler;
import android.os.Message;

import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.model.FilterOption;

class ExpertPageHandler extends Handler {

    final PageExpert expert;

    ExpertPageHandler(PageExpert expert) {
        this.expert = expert;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 204 passes true and 205 passes false to loadExpertData; a message sent with
            // sendEmptyMessage carries arg1 0, so it targets list 0.
            case 204:
                this.expert.loadExpertData(true, msg.arg1);
                break;
            case 205:
                this.expert.loadExpertData(false, msg.arg1);
                break;
            case 206:
                this.expert.loadAdData();
                this.expert.loadTopicData(true, true);
                break;
            case 207:
                this.expert.loadTopicData(true, false);
                break;
            case 208:
                this.expert.loadTopicData(false, true);
                break;
            case 209:
                this.expert.loadTopicData(false, false);
                break;
            case 210:
                // Preselect the matching city, otherwise the first city and price entries
                boolean isSelected = false;
                // Matches city names against MyApplication.locatedCity. This requires the grid
                // children to follow city_list order, since index i is used for both.
                if (!(MyApplication.locatedCity == null || this.expert.expertFilterData == null || this.expert.expertFilterData.city_list == null || this.expert.expertFilterData.city_list.size() <= 0)) {
                    int size = this.expert.expertFilterData.city_list.size();
                    for (int i = 0; i < size; i++) {
                        FilterOption filterItem = this.expert.expertFilterData.city_list.get(i);
                        if (MyApplication.locatedCity.equals(filterItem.name) && this.expert.cityGrid.getChildAt(i) != null) {
                            isSelected = true;
                            this.expert.selectGridItem(this.expert.cityGrid, this.expert.cityGrid.getChildAt(i), i, this.expert.selectedCityText);
                            // The first price cell is selected only if it exists; a city match
                            // counts even without it.
                            if (this.expert.priceGrid.getChildAt(0) != null) {
                                this.expert.selectGridItem(this.expert.priceGrid, this.expert.priceGrid.getChildAt(0), 0, this.expert.selectedPriceText);
                            }
                            // Clearing filterDataPending stops the fallback from overriding the
                            // match; this break only leaves the for loop, and the isSelected check
                            // then leaves the switch.
                            this.expert.filterDataPending = false;
                            break;
                        }
                    }
                    if (isSelected) {
                        break;
                    }
                }
                // The fallback needs filterDataPending set and both first cells present. For
                // example, if the located city is not in city_list and both grids are laid out,
                // city 0 and price 0 are selected.
                if (!(!this.expert.filterDataPending || this.expert.cityGrid.getChildAt(0) == null || this.expert.priceGrid.getChildAt(0) == null)) {
                    this.expert.selectGridItem(this.expert.cityGrid, this.expert.cityGrid.getChildAt(0), 0, this.expert.selectedCityText);
                    this.expert.selectGridItem(this.expert.priceGrid, this.expert.priceGrid.getChildAt(0), 0, this.expert.selectedPriceText);
                    this.expert.filterDataPending = false;
                    break;
                }
        }
        // Runs for every code, including codes the switch ignores, because each break only leaves
        // the switch.
        super.handleMessage(msg);
    }
}
