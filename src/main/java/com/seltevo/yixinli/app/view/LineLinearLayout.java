/*
 * LinearLayout that draws thin lines along chosen sides of a rectangle derived from its size,
 * padding, margins and stroke width. The constructor reads flags, color, width and margins from
 * the LineLayout attributes. onDraw captures padding and size once after each layout and then
 * draws whichever of the bottom, top, left and right lines are enabled. drawLeft and drawRight
 * only decide whether the line ends respect horizontal padding; the vertical lines come from
 * drawLeftEdge and drawRightEdge.
 */
package com.seltevo.yixinli.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.seltevo.yixinli.R;

/**
 * 效果：在
 * 添加底部线
 * 添加顶部线
 *
 */
@SuppressWarnings("ALL")
public class LineLinearLayout extends LinearLayout {

    /**
     * When false, onDraw draws no lines at all.
     */
    private boolean lineVisible = true;

    private boolean drawLeft = true;//左端让出左内边距
    private boolean drawRight = true;//右端让出右内边距
    private boolean insetBottom = true;//底部向上内嵌
    private boolean insetTop = true;//顶部向下内嵌
    private boolean drawTop = false;
    private boolean drawBottom = false;
    private boolean drawLeftEdge = false;//画左边上下线
    private boolean drawRightEdge = false;
    private float lineWidth = 1f;
    /**
     * When true, onDraw re-reads the height on every draw instead of using the value captured
     * after layout.
     */
    private boolean fullHeight;
    /**
     * Padding and size are only known after layout, so they are captured on the first draw after
     * each layout. Height is also re-read on every draw when fullHeight is set.
     */
    private boolean firstDraw = true;

    private Paint paint;
    private int lineColor;//画线颜色

    private int paddingTop;
    private int paddingLeft;
    private int paddingRight;
    private int paddingBottom;
    private int leftMargin;
    private int rightMargin;
    private int height;
    private int width;

    /**
     * Strokes are centered on their coordinates, so offsetting by half the width keeps the whole
     * line inside the view, e.g. a 2 px line drawn at height - 1 covers height - 2 to height.
     */
    private float halfLineWidth;

    public LineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts from the shared line_width dimension; the attribute at index 10 overrides it
        // below.
        lineWidth = context.getResources().getDimensionPixelSize(R.dimen.line_width);
        lineColor = ContextCompat.getColor(context, R.color.line_light_color);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LineLayout);
        fullHeight = ta.getBoolean(0, false);
        drawLeft = ta.getBoolean(2, drawLeft);
        drawRight = ta.getBoolean(3, drawRight);
        insetBottom = ta.getBoolean(4, insetBottom);
        insetTop = ta.getBoolean(1, insetTop);
        lineColor = ta.getColor(5, lineColor);
        drawTop = ta.getBoolean(6, drawTop);
        drawBottom = ta.getBoolean(9, drawBottom);
        drawLeftEdge = ta.getBoolean(7, false);
        drawRightEdge = ta.getBoolean(8, false);
        lineWidth = ta.getDimensionPixelSize(10, (int) lineWidth);
        leftMargin = ta.getDimensionPixelSize(11, leftMargin);
        rightMargin = ta.getDimensionPixelSize(12, rightMargin);
        ta.recycle();
        halfLineWidth = lineWidth / 2f;
        initPaint();
        // ViewGroups skip onDraw by default, so without this the lines would never be drawn.
        setWillNotDraw(false);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineWidth);
    }

    /**
     * drawLeft and drawRight here only move the line ends in by the padding; they do not add
     * vertical lines, which drawLeftEdge and drawRightEdge control.
     */
    public void setLineSides(boolean drawTop, boolean drawLeft, boolean drawBottom, boolean drawRight) {
        this.drawTop = drawTop;
        this.drawLeft = drawLeft;
        this.drawBottom = drawBottom;
        this.drawRight = drawRight;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        firstDraw = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /*不能放在构造函数中*/
        if (firstDraw) {
            firstDraw = false;
            paddingLeft = getPaddingLeft();
            paddingRight = getPaddingRight();
            paddingBottom = getPaddingBottom();
            paddingTop = getPaddingTop();
            height = getHeight();
            width = getWidth();
        }
        if (lineVisible) {
            if (fullHeight) {
                height = getHeight();
            }
            paint.setColor(lineColor);
            float startX;
            if (drawLeft) {
                // E.g. leftMargin 0, paddingLeft 16 and a 2 px line give startX = 0 + 16 + 1 = 17.
                startX = leftMargin + paddingLeft + halfLineWidth;
            } else {
                startX = leftMargin + halfLineWidth;
            }
            float endX;
            if (drawRight) {
                endX = width - rightMargin - paddingRight - halfLineWidth;
            } else {
                endX = width - rightMargin - halfLineWidth;
            }
            // startY is the bottom line's y and endY the top line's y, so the vertical edges run
            // from endY down to startY.
            float startY;
            if (insetBottom) {
                startY = height - paddingBottom - halfLineWidth;
            } else {
                startY = height - halfLineWidth;
            }
            float endY;
            if (insetTop) {
                endY = paddingTop + halfLineWidth;
            } else {
                endY = halfLineWidth;
            }
            if (drawBottom) {
                canvas.drawLine(startX, startY, endX, startY, paint);
            }
            if (drawTop) {
                canvas.drawLine(startX, endY, endX, endY, paint);
            }
            if (drawLeftEdge) {
                canvas.drawLine(startX, endY, startX, startY, paint);
            }

            if (drawRightEdge) {
                canvas.drawLine(endX, endY, endX, startY, paint);
            }
        }
    }

    /**
     * Invalidates only when the value actually changes.
     */
    public void setLineVisible(boolean lineVisible) {
        if (this.lineVisible != lineVisible) {
            this.lineVisible = lineVisible;
            invalidate();
        }
    }

    public void setLineColor(int lineColor) {
        if (this.lineColor != lineColor) {
            this.lineColor = lineColor;
            invalidate();
        }
    }
}
