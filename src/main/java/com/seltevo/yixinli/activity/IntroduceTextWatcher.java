/*
 * Keeps an "n/120" counter in countView in step with the introduction text typed on
 * UserModifyActivity.
 */
package com.seltevo.yixinli.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

class IntroduceTextWatcher implements TextWatcher{

    final UserModifyActivity activity;
    final TextView countView ;
    
    IntroduceTextWatcher(UserModifyActivity activity ,TextView countView){
        this.activity = activity ;
        this.countView = countView ;
    }
    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {

        // count is how many characters this single change inserted, not the total; s.length() is
        // the total, so typing one letter into 50 shows "51/120".
        if (count <= 120){
            countView.setText(s.length()+"/120");
        }
    }

}
