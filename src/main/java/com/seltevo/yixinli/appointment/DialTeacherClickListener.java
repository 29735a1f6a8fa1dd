/*
 * OK button of the accept dialog built in AppointmentActionCallback: it dismisses that dialog and
 * opens the phone dialer with the callback's stored number.
 */
package com.seltevo.yixinli.appointment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialTeacherClickListener implements View.OnClickListener {
    final AppointmentActionCallback owner;

    DialTeacherClickListener(AppointmentActionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (null != owner.presenter.acceptDialog) {
            owner.presenter.acceptDialog.dismiss();
        }

        // ACTION_DIAL only fills in the dialer, so the user still places the call; a null phone
        // becomes the text tel:null.
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                + owner.phone));
        owner.activity.startActivity(dial);
    }
}
