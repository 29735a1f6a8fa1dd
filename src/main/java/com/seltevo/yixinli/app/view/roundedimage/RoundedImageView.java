package com.seltevo.yixinli.app.view.roundedimage;

import android.content.Context;
import android.util.AttributeSet;

import com.seltevo.component.RoundImageView;

/**
 * The name the old search screen uses for {@link RoundImageView}.
 */
public class RoundedImageView extends RoundImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
