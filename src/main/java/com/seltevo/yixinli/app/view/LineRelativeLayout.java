/*
 * RelativeLayout that draws lines on chosen sides, configured from the LineLayout attributes, with
 * only the bottom line on by default. Each onDraw re-reads padding and size, so changes show on
 * the next draw without a layout hook. The line coordinates sit exactly on the padding or margin
 * edges, with no half-stroke offset.
 */
package com.seltevo.yixinli.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.seltevo.yixinli.R;

/**
 * 效果：在
 * 添加底部线
 * 添加顶部线
 * 自定义属性：
 * lineColor 线的颜色
 * 线粗细
 * 线描画的方向
 */
@SuppressWarnings("ALL")
public class LineRelativeLayout extends RelativeLayout {

    private boolean lineVisible = true;
    private Paint paint;
    private int lineWidth;//线粗细
    private int lineColor;//画线颜色
    private boolean drawTop = false;
    private boolean drawBottom = true;
    private boolean drawLeftEdge = false;//画左边上下线
    private boolean drawRightEdge = false;
    private boolean topInset = true;//顶部向下内嵌
    private boolean leftInset = true;//左端让出左内边距
    private boolean rightInset = true;//右端让出右内边距
    private boolean bottomInset = true;//底部向上内嵌

    private int paddingTop;
    private int paddingLeft;
    private int paddingRight;
    private int paddingBottom;

    private int height;
    private int width;

    /**
     * The color used when the attribute at index 5 is absent.
     */
    private final int defaultLineColor = 0xFFDDDDDD;//线色值
    private int leftMargin;
    private int rightMargin;

    private boolean fillHeight;

    public LineRelativeLayout(Context context) {
        this(context, null);
    }

    public LineRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineColor = defaultLineColor;
        lineWidth = context.getResources().getDimensionPixelSize(R.dimen.line_width);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineLayout);
        fillHeight = a.getBoolean(0, false);
        drawTop = a.getBoolean(6, drawTop);
        drawLeftEdge = a.getBoolean(7, drawLeftEdge);
        drawRightEdge = a.getBoolean(8, drawRightEdge);
        drawBottom = a.getBoolean(9, drawBottom);
        topInset = a.getBoolean(1, topInset);

        leftInset = a.getBoolean(2, leftInset);
        rightInset = a.getBoolean(3, rightInset);
        bottomInset = a.getBoolean(4, bottomInset);
        // The attribute at index 10 sets the stroke width, and it is 1 px when absent.
        lineWidth = a.getDimensionPixelSize(10, 1);
        lineColor = a.getColor(5, lineColor);
        leftMargin = a.getDimensionPixelSize(11, leftMargin);
        rightMargin = a.getDimensionPixelSize(12, rightMargin);
        a.recycle();
        initPaint();
        // ViewGroups skip onDraw by default; this turns it on so the lines are drawn.
        setWillNotDraw(false);
    }


    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Read on every draw, so padding and size changes apply at the next redraw.
        paddingTop = getPaddingTop();
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();

        height = getHeight();
        width = getWidth();
        if (lineVisible) {
            paint.setColor(lineColor);
            //左偏移
            float startX = leftInset ? paddingLeft + leftMargin : leftMargin;
            //右偏移
            float endX = rightInset ? width - paddingRight - rightMargin : width - rightMargin;
            //底部偏移
            float startY = bottomInset ? height - paddingBottom : height;
            float topY = topInset ? paddingTop : 0;

            if (drawBottom) {
                canvas.drawLine(startX, startY, endX, startY, paint);
            }
            if (drawTop) {
                canvas.drawLine(startX, topY, endX, topY, paint);
            }
            // The vertical edges run from topY down to the bottom y, startY.
            if (drawLeftEdge) {
                canvas.drawLine(startX, topY, startX, startY, paint);
            }

            if (drawRightEdge) {
                canvas.drawLine(endX, topY, endX, startY, paint);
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
