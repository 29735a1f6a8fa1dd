/*
 * Builds a full-width dialog pinned to the bottom of the screen from the dialog_comment layout and
 * keeps its title and text box. Cancel cancels the dialog; done passes this dialog and the current
 * text to the submit listener and leaves closing to it, so with no listener set, done does
 * nothing. clearInput empties the box so the dialog can be reused.
 */
package com.seltevo.yixinli.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.seltevo.yixinli.R;

/**
 * Bottom sheet with a title, a text box, a cancel and a done button (layout dialog_comment).
 * Done hands the text to the submit listener, which decides whether to dismiss.
 */
public class CommentInputDialog extends Dialog {

    public interface OnSubmitListener {
        void onSubmit(Dialog dialog, String content);
    }

    private final TextView titleView;
    private final EditText inputView;
    private OnSubmitListener submitListener;

    public CommentInputDialog(Context context) {
        super(context, android.R.style.Theme_Holo_Dialog_NoActionBar);
        View view = View.inflate(context, R.layout.dialog_comment, null);
        titleView = (TextView) view.findViewById(R.id.title);
        inputView = (EditText) view.findViewById(R.id.comment_et);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        view.findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitListener != null) {
                    submitListener.onSubmit(CommentInputDialog.this, inputView.getText().toString());
                }
            }
        });
        setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);
        // Full width with the content's height; together with bottom gravity, this makes the
        // window look like a sheet.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setTitle(int titleId) {
        // Puts the text into the layout's own title view rather than the window title that Dialog
        // would use.
        titleView.setText(titleId);
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        submitListener = listener;
    }

    public void clearInput() {
        inputView.setText("");
    }
}
