/*
 * Calls dismissLoading whenever the dialog it is set on closes, including by the back key, so
 * BaseActivity's loading count drops with it.
 */
package com.seltevo.yixinli.activity;

import android.content.DialogInterface;

class LoadingDismissListener implements DialogInterface.OnDismissListener {
    final BaseActivity activity;

    LoadingDismissListener(BaseActivity base) {
        this.activity = base;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.dismissLoading();
    }
}
