/*
 * Expands or collapses a TagSelectorView's grid when its operate button is tapped, and swaps the
 * arrow image to match. It decides from the grid's current visibility and mirrors the view's
 * openItems and closeItems.
 */
package com.seltevo.yixinli.component.item;

import android.view.View;

import com.seltevo.yixinli.R;

class TagSelectorToggleListener implements View.OnClickListener {
    final TagSelectorView selectorView;

    TagSelectorToggleListener(TagSelectorView selectorView) {
        this.selectorView = selectorView;
    }

    @Override
    public void onClick(View v) {
        // Only VISIBLE counts as open; INVISIBLE or GONE leads to opening.
        if (this.selectorView.gridView.getVisibility() == View.VISIBLE) {
            this.selectorView.gridView.setVisibility(View.GONE);
            this.selectorView.operateImage.setImageResource(R.drawable.expert_selector_show);
            return;
        }
        this.selectorView.gridView.setVisibility(View.VISIBLE);
        this.selectorView.operateImage.setImageResource(R.drawable.expert_selector_hide);
    }
}
