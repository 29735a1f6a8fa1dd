package com.seltevo.yixinli.app.adapter.base;

import android.view.View;

/**
 * Holds the views of one list row and fills them with an item. A binder names its fill method
 * either bindData or bindItem; the other one forwards to it.
 */
public interface ItemBinder<T> {

    void initViews(View view, int position);

    default void bindData(int position, T item, int viewType) {
        bindItem(position, item, viewType);
    }

    default void bindItem(int position, T item, int viewType) {
    }
}
