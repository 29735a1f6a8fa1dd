package com.seltevo.yixinli.app.view.ptr;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull to refresh layout with the library's classic header (arrow, text, last update time).
 */
public class PtrClassicLayout extends PtrFrameLayout {

    public PtrClassicLayout(Context context) {
        super(context);
        init();
    }

    public PtrClassicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
    }
}
