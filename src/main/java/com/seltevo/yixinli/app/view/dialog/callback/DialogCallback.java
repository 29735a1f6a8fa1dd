package com.seltevo.yixinli.app.view.dialog.callback;

/**
 * A dialog button was tapped.
 */
public interface DialogCallback<T> {
    void onClick(T dialog);
}
