// Stand-in for the hongyang FlowLayout library's FlowLayout: lays children left to right, wrapping to a new line when a row is full.
// The app's own com.seltevo.component.FlowLayout does that work; this name hands on to it.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class FlowLayout extends com.seltevo.component.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
