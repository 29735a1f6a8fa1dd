/*
 * Forwards the progress dialog's dismiss event to SiteFollowAdapter.dismissProgress;
 * SiteFollowAdapter.showProgress registers it when it first builds the dialog.
 */
package com.seltevo.yixinli.adapter;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final SiteFollowAdapter adapter;

    DismissListener(SiteFollowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        adapter.dismissProgress();
    }
}
