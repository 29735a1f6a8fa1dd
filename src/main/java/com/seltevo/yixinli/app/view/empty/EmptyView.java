/*
 * Builds its two children in code, with no layout file, so each constructor runs init before the
 * setters can be used.
 */
package com.seltevo.yixinli.app.view.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Empty state: an image over a title, centred.
 */
public class EmptyView extends LinearLayout {

    private ImageView imageView;
    private TextView titleView;

    public EmptyView(Context context) {
        super(context);
        init(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Centres the image and title block within the view.
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        addView(imageView);
        titleView = new TextView(context);
        // Centres each line of a title that wraps onto several lines.
        titleView.setGravity(Gravity.CENTER);
        addView(titleView);
    }

    public void setEmptyImage(int resId) {
        imageView.setImageResource(resId);
    }

    public void setMainEmptyTitle(String title) {
        titleView.setText(title);
    }
}
