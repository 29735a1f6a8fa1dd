package com.seltevo.yixinli.app.view.dialog.listener;

/**
 * The confirm button of a one-button dialog was tapped.
 */
public interface DialogCallback<T> {
    void onConfirm(T dialog);
}
