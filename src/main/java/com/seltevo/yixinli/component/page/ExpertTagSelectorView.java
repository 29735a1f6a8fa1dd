/*
 * A TagSelectorView bound to PageExpert. After each tag click it shows wholeTagsView when no tag
 * in any main category is selected, and hides it otherwise.
 */
package com.seltevo.yixinli.component.page;

import android.content.Context;
import android.view.View;

import com.seltevo.yixinli.component.item.TagSelectorView;
import com.seltevo.yixinli.model.FilterOption;

import java.util.List;

class ExpertTagSelectorView extends TagSelectorView {

    final PageExpert expert;

    ExpertTagSelectorView(PageExpert expert, Context context, FilterOption wholeOption, List list) {
        super(context, wholeOption, list);
        this.expert = expert;
    }

    @Override
    public void onItemClickCallback() {
        // Show the "whole" view only while no tag of any category is selected
        boolean isNoTagSelected = true;
        int i = 0;
        // Scanning stops at the first selected tag. For example, a selected tag in category 1
        // means categories 2 onward are not checked. Null category entries are skipped.
        while (i < this.expert.expertFilterData.category_main_list.size() && isNoTagSelected) {
            if (this.expert.expertFilterData.category_main_list.get(i) != null) {
                for (FilterOption tagOption : this.expert.expertFilterData.category_main_list.get(i).tags) {
                    if (tagOption.isSelected) {
                        isNoTagSelected = false;
                        break;
                    }
                }
            }
            i++;
        }
        // An empty category list leaves the flag true, so the whole view is shown.
        if (isNoTagSelected) {
            this.expert.wholeTagsView.setVisibility(View.VISIBLE);
        } else {
            this.expert.wholeTagsView.setVisibility(View.GONE);
        }
    }
}
