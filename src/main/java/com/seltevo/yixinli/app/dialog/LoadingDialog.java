package com.seltevo.yixinli.app.dialog;

import android.app.Dialog;
import android.content.Context;

import com.seltevo.common.DialogUtils;

/**
 * Spinner dialog with a message, built by {@link DialogUtils#createLoadingDialog} each time it
 * is shown, so a new message takes effect on the next show.
 */
public class LoadingDialog {

    private final Context context;
    private String message;
    private Dialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public LoadingDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public void show() {
        if (!isShowing()) {
            dialog = DialogUtils.createLoadingDialog(context, message);
            dialog.show();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
