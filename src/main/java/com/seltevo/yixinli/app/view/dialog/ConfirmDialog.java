package com.seltevo.yixinli.app.view.dialog;

import android.content.Context;

import com.seltevo.component.CommonDialog;

/**
 * The main program's title, message and buttons dialog, as {@link CommonDialogBuilder} makes it.
 */
public class ConfirmDialog extends CommonDialog {

    public ConfirmDialog(Context context, boolean cancelable) {
        super(context, cancelable);
    }
}
