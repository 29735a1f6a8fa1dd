/*
 * Makes a click act as a back press on the activity hosting the HeaderWithBack, whose context must
 * be an Activity.
 */
package com.seltevo.yixinli.component;

import android.app.Activity;
import android.view.View;

class HeaderBackClickListener implements View.OnClickListener {

    final HeaderWithBack header;

    HeaderBackClickListener(HeaderWithBack header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        Activity activity = (Activity) header.getContext();
        activity.onBackPressed();
    }
}
