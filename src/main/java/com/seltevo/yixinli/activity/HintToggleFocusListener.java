/*
 * Hides an EditText's hint while it has focus and puts it back when focus leaves, using the view's
 * tag to hold the hint text in between.
 */
package com.seltevo.yixinli.activity;

import android.view.View;
import android.widget.EditText;

class HintToggleFocusListener implements View.OnFocusChangeListener {
    final AppointmentFormActivity appointmentFormActivity;

    HintToggleFocusListener(AppointmentFormActivity appointmentFormActivity) {
        this.appointmentFormActivity = appointmentFormActivity;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText editor = (EditText) v;
        View.OnFocusChangeListener listener = editor.getOnFocusChangeListener();
        // When a different listener is installed on the view, it still gets the event before the
        // hint is swapped.
        if (listener != this) {
            listener.onFocusChange(v, hasFocus);
        }
        if (hasFocus) {
            // The hint is stored in the tag here, and the blur branch reads it back from there.
            editor.setTag(editor.getHint().toString());
            editor.setHint("");
        } else {
            editor.setHint(editor.getTag().toString());
        }
    }

}
