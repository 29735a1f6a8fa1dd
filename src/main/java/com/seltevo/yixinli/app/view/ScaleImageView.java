/*
 * ImageView whose height is its width times proportion whenever the parent does not fix the
 * height. It also paints an optional foreground drawable over the image, updated to the view's
 * current drawable state on each draw.
 */
package com.seltevo.yixinli.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.seltevo.yixinli.R;

/**
 * 按比例填充图片，保持宽度不变，高度为宽度乘以比例
 */
public class ScaleImageView extends ImageView {

    /**
     * Height-to-width ratio; 0 or less keeps normal ImageView measuring.
     */
    private float proportion;//比例
    /**
     * 如果需要在ImageView上显示内容，请添加onClick，onLongClick
     * 然后手动设置setForegroundDrawable
     */
    private Drawable foregroundDrawable;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView);
        proportion = a.getFloat(0, 0F);
        foregroundDrawable = a.getDrawable(1);
        a.recycle();
    }

    public void setProportion(float p) {
        this.proportion = p;
        // Proportion changes the size, so a new layout pass is requested, not just a redraw.
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (foregroundDrawable != null) {
            // Copying the view's state lets a state-list foreground show pressed or focused looks,
            // but only when the view is redrawn.
            int[] drawableState = getDrawableState();
            foregroundDrawable.setState(drawableState);
            foregroundDrawable.setBounds(0, 0, getWidth(), getHeight());
            foregroundDrawable.draw(canvas);
        }
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
    }

    public void setForegroundDrawable(Drawable drawable) {
        this.foregroundDrawable = drawable;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // E.g. a 600 px width at 0.75 becomes an exact 450 px height; the final super call
        // measures with that fixed height and decides the size.
        if (heightMode != MeasureSpec.EXACTLY && proportion > 0f) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * proportion), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
