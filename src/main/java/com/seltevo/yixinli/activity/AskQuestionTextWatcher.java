/*
 * Marks chooseLayout as selected whenever the watched text differs from the choose_type string and
 * unselected when it equals it. The layout's selected state therefore follows whether a type has
 * been picked.
 */
package com.seltevo.yixinli.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.seltevo.yixinli.R;

class AskQuestionTextWatcher implements TextWatcher {
    final AskQuestionActivity activity;
    AskQuestionTextWatcher(AskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
        if (!activity.getResources().getString(R.string.choose_type).equals(s.toString())) {
            activity.chooseLayout.setSelected(true);
        } else {
            activity.chooseLayout.setSelected(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
