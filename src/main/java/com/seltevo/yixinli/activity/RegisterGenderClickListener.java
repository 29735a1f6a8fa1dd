/*
 * Handles a tap on an option in the sex dialog: the tapped TextView's text is copied into sexEdit
 * and the dialog is dismissed.
 */
package com.seltevo.yixinli.activity;

import android.view.View;
import android.widget.TextView;

class RegisterGenderClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterGenderClickListener(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks on views that are not TextViews are ignored and leave the dialog open.
        if (v instanceof TextView) {
            String genderString = ((TextView) v).getText().toString();
            if ("男".equalsIgnoreCase(genderString)) {
            } else if ("女".equalsIgnoreCase(genderString)) {
            }
            activity.sexEdit.setText(((TextView) v).getText().toString());
            activity.sexDialog.dismiss();
        }
    }
}
