/*
 * Tracks a load status as one of four int codes: normal, loading, reload or empty. It starts as
 * STATUS_NORMAL, and the setter stores any int without checking its range.
 */
package com.seltevo.yixinli.app.model;

/**
 * @description 加载状态model
 */
public class LoadingModel implements IModel {

    private static final long serialVersionUID = 3140622746719230955L;

    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_RELOAD = 2;
    public static final int STATUS_EMPTY =3;

    private int loadStatus = STATUS_NORMAL;

    public final int getLoadStatus() {
        return loadStatus;
    }

    public final void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }
}
