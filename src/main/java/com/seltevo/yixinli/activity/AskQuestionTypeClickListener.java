/*
 * Handles a tap in the type grid. The category at the tapped position becomes selectedType and its
 * name goes into typeText. The type panel and grid are then hidden, and the soft keyboard is
 * forced open on the content field.
 */
package com.seltevo.yixinli.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.seltevo.yixinli.model.CategoryRef;

class AskQuestionTypeClickListener implements AdapterView.OnItemClickListener {
    final AskQuestionActivity activity;
    AskQuestionTypeClickListener(AskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // position indexes categories, which AskQuestionTypesCallback fills in step with
        // typeItems, so both lists must keep the same order.
        CategoryRef selected = (CategoryRef) activity.categories.get(position);
        activity.selectedType = selected;

        if (selected != null) {
            activity.typeText.setText(selected.name);
        }
        activity.typeLayout.setVisibility(View.INVISIBLE);
        activity.typeGrid.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.showSoftInput(activity.content, InputMethodManager.SHOW_FORCED);
    }
}
