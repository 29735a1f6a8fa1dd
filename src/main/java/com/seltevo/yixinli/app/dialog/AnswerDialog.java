/*
 * Adapts the comment input dialog to a single listener object: setListener wires the dialog's
 * submit, cancel, show and dismiss notifications to the four AnswerDialogListener methods. A
 * submit dismisses the dialog before passing the text on, so onDismiss is reported as well as
 * onSubmit.
 */
package com.seltevo.yixinli.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * {@link CommentInputDialog} for writing an answer: done closes it and hands the answer on.
 */
public class AnswerDialog extends CommentInputDialog {

    public interface AnswerDialogListener {
        void onSubmit(String answer);

        void onCancel();

        void onShow();

        void onDismiss(DialogInterface dialog);
    }

    public AnswerDialog(Context context) {
        super(context);
    }

    /**
     * Replaces any listeners set earlier on this dialog; the listener must not be null, because
     * every callback calls it directly.
     */
    public void setListener(final AnswerDialogListener listener) {
        setOnSubmitListener(new OnSubmitListener() {
            @Override
            public void onSubmit(Dialog dialog, String content) {
                // Dismissal happens here rather than in the listener, so every submit closes the
                // dialog whatever the listener does.
                dialog.dismiss();
                listener.onSubmit(content);
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onCancel();
            }
        });
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                listener.onShow();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDismiss(dialog);
            }
        });
    }
}
