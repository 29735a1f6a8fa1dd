package com.seltevo.yixinli.app.adapter.binder;

/**
 * The name the test result screen uses for {@link com.seltevo.yixinli.app.adapter.base.ItemBinder}.
 */
public interface ItemBinder<T> extends com.seltevo.yixinli.app.adapter.base.ItemBinder<T> {
}
