package com.seltevo.yixinli.app.view.empty;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The name the newer screens use for {@link EmptyView}.
 */
public class EmptyPageView extends EmptyView {

    public EmptyPageView(Context context) {
        super(context);
    }

    public EmptyPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
