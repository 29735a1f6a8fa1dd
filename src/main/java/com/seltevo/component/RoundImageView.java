/*
 * Rebuilds the clip shape from the view's current size on every onDraw, draws the image inside it,
 * and then strokes the same path as the border. The attributes are only read by the XML
 * constructor. A view made with the one-argument constructor keeps the circle type and a border
 * width of 0, so it draws as a circle with no border.
 */
package com.seltevo.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.seltevo.yixinli.R;

/**
 * An ImageView clipped to a circle (type 0, the default) or a rounded rectangle (type 1, corner
 * radius borderRadius), with an optional border of borderWidth in borderColor.
 */
public class RoundImageView extends ImageView {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private int type = TYPE_CIRCLE;
    private float borderRadius;
    private float borderWidth;
    /**
     * The stroke style is set in both constructors, so drawPath draws only the outline.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        type = a.getInt(R.styleable.RoundImageView_type, TYPE_CIRCLE);
        // The corner radius defaults to 10 dp.
        borderRadius = a.getDimension(R.styleable.RoundImageView_borderRadius,
                10 * getResources().getDisplayMetrics().density);
        borderWidth = a.getDimension(R.styleable.RoundImageView_borderWidth, 0);
        borderPaint.setColor(a.getColor(R.styleable.RoundImageView_borderColor, Color.WHITE));
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so the shape is inset by half the border width. On a
        // 100×100 view with a 4 px border, the rect runs from 2 to 98 and the circle radius is 48,
        // so the stroke's outer edge lands exactly on the view bounds.
        float inset = borderWidth / 2;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        clipPath.reset();
        // Any type other than TYPE_CIRCLE gets the rounded rectangle.
        if (type == TYPE_CIRCLE) {
            float radius = Math.min(rect.width(), rect.height()) / 2;
            clipPath.addCircle(rect.centerX(), rect.centerY(), radius, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, borderRadius, borderRadius, Path.Direction.CW);
        }
        // Saving and restoring around the image keeps the clip off the border, which is drawn
        // afterwards and would otherwise lose its outer half.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawPath(clipPath, borderPaint);
        }
    }
}
