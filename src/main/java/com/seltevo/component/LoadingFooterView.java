/*
 * A centred, horizontal footer row holding a small spinner and the shared loading string, built
 * once in the constructor. It keeps no state and has no way to change the text.
 */
package com.seltevo.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltevo.yixinli.R;

/**
 * A list footer row: a small spinner beside the loading text.
 */
public class LoadingFooterView extends LinearLayout {

    public LoadingFooterView(Context context) {
        super(context);
        initView(context);
    }

    public LoadingFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // 10 dp in pixels, used both for the row padding and for the gap between spinner and text.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER);
        setPadding(padding, padding, padding, padding);
        // This three-argument constructor with progressBarStyleSmall is how a small spinner is
        // created from code.
        addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(context);
        text.setPadding(padding, 0, 0, 0);
        text.setText(R.string.my_loading);
        addView(text);
    }
}
