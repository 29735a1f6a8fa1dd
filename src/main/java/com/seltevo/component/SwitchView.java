/*
 * Keeps a boolean and shows one of two drawables for it. The drawables come only from XML
 * attributes, so a view made with the one-argument constructor shows no image in either state.
 * Every change goes through setChecked, and the tap handler adds the listener call afterwards.
 */
package com.seltevo.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.seltevo.yixinli.R;

/**
 * An on/off switch drawn with the on_drawable / off_drawable images. A tap flips it and tells the
 * listener; setChecked does not.
 */
public class SwitchView extends ImageView {

    public interface OnCheckChangedListener {
        void onCheckChanged(boolean isChecked);
    }

    private Drawable onDrawable;
    private Drawable offDrawable;
    private boolean checked;
    private OnCheckChangedListener listener;

    public SwitchView(Context context) {
        super(context);
        initView();
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchView);
        onDrawable = a.getDrawable(R.styleable.SwitchView_on_drawable);
        offDrawable = a.getDrawable(R.styleable.SwitchView_off_drawable);
        a.recycle();
        initView();
    }

    private void initView() {
        // checked starts as false, so the off image is shown first.
        setImageDrawable(offDrawable);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked);
                if (listener != null) {
                    // The field is read after setChecked has run, so the listener receives the new
                    // state.
                    listener.onCheckChanged(checked);
                }
            }
        });
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // Setting the same value again still resets the image.
        setImageDrawable(checked ? onDrawable : offDrawable);
    }

    public void setOnCheckChanged(OnCheckChangedListener listener) {
        this.listener = listener;
    }
}
