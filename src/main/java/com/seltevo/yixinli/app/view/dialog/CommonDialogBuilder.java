package com.seltevo.yixinli.app.view.dialog;

import android.content.Context;
import android.view.View;

import com.seltevo.yixinli.app.view.dialog.callback.DialogCallback;

/**
 * Makes {@link ConfirmDialog}s. The callbacks get the dialog and dismiss it themselves.
 */
public class CommonDialogBuilder {

    /**
     * A dialog with a cancel button on the left and an ok button on the right; not shown yet.
     */
    public static ConfirmDialog create(Context context, String title, String message, String okText,
                                       String cancelText, boolean cancelable,
                                       final DialogCallback<ConfirmDialog> onOk,
                                       final DialogCallback<ConfirmDialog> onCancel) {
        final ConfirmDialog dialog = new ConfirmDialog(context, cancelable);
        dialog.setMsg(title, message);
        dialog.setDoubleBtn(cancelText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel.onClick(dialog);
            }
        }, okText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOk.onClick(dialog);
            }
        });
        return dialog;
    }

    /**
     * Shows a message with one "确定" button, which cannot be cancelled otherwise.
     */
    public static void showConfirmDialog(Context context, String message,
                                         final com.seltevo.yixinli.app.view.dialog.listener.DialogCallback<ConfirmDialog> onConfirm) {
        final ConfirmDialog dialog = new ConfirmDialog(context, false);
        dialog.setMsg(null, message);
        dialog.setSingleBtn("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm.onConfirm(dialog);
            }
        });
        dialog.show();
    }
}
