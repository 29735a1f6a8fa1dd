/*
 * Draws a horizontal row of equal circles as an indicator: the focused dot uses the focused fill
 * and stroke colors, and every other dot uses the normal colors. Count, radius, spacing, colors
 * and stroke width come from styled attributes. onMeasure sizes the view to fit the row unless it
 * is given exact sizes. setFocusedPos only redraws, while setDotCount also resets focus to the
 * first dot and requests a layout, since the width depends on the count.
 */
package com.seltevo.yixinli.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.utils.DensityUtils;

/**
 * 横向排列的圆点指示器
 */
public class HorizontalDotView extends View {
    private int focusedPos = 0;
    private int dotRadius = 10;
    private int dotSpacing = 10;
    private int dotCount;
    private int focusedFillColor;
    private int normalFillColor;
    private int focusedStrokeColor;
    private int normalStrokeColor;
    private int strokeWidth;

    private Paint paint;



    public HorizontalDotView(Context context) {
        this(context, null);
    }

    public HorizontalDotView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // One dp in pixels, used as the stroke width when attribute 7 is absent.
        strokeWidth = DensityUtils.dp2px(context, 1);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalDotView);
        // Attributes are read by index into the HorizontalDotView styleable, so these indices must
        // follow its declared order.
        dotCount = a.getInt(0, 1);
        dotRadius = a.getDimensionPixelSize(1, 10);
        dotSpacing = a.getDimensionPixelSize(2, 10);
        focusedFillColor = a.getColor(3, Color.WHITE);
        normalFillColor = a.getColor(4, Color.TRANSPARENT);
        focusedStrokeColor = a.getColor(5, Color.BLACK);
        normalStrokeColor = a.getColor(6, Color.WHITE);
        strokeWidth = a.getDimensionPixelSize(7, strokeWidth);
        a.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        // The stroke width is set once; onDraw changes only the color and style for each circle.
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * There is no bounds check, so a position outside 0 to dotCount - 1 leaves every dot
     * unfocused.
     */
    public void setFocusedPos(int focusedPos) {
        this.focusedPos = focusedPos;
        invalidate();
    }

    public void setDotCount(int count) {
        this.dotCount = count;
        focusedPos = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centers are inset by radius plus stroke width, so strokes on the first dot are not
        // clipped at the left and top edges.
        int curX = dotRadius + strokeWidth;     // 每次绘制之后将它移动到下一个中心点位置
        int curY = dotRadius + strokeWidth;     // y轴的中间位置

        for (int i = 0; i < dotCount; i++) {
            if (i == focusedPos) {
                paint.setColor(focusedFillColor);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(curX, curY, dotRadius, paint);

                paint.setColor(focusedStrokeColor);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(curX, curY, dotRadius, paint);
            }else {
                paint.setColor(normalFillColor);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(curX, curY, dotRadius, paint);

                paint.setColor(normalStrokeColor);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(curX, curY, dotRadius, paint);
            }
            // Moves to the next center. For example, radius 10, stroke 2 and spacing 10 give a
            // step of 2 * 12 + 10 = 34 pixels.
            curX += (2 * (dotRadius + strokeWidth)) + dotSpacing;
        }

        canvas.save();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        // 如果是Exactly表示match_parent或者确定宽度，直接设置为specsize
        if (wSpecMode == MeasureSpec.EXACTLY) {
            width = wSpecSize;
        } else {
            // The wrap width is count circles of diameter 2 * (radius + stroke) plus count - 1
            // gaps. For example, 3 dots with radius 10, stroke 2 and spacing 10 give 72 + 20 = 92
            // pixels. With one dot, both branches give the same width.
            if (dotCount == 1) {
                width = 2 * (dotRadius + strokeWidth);
            }else {
                //说明有dot时(dotCount - 1)个dotspacing
                width = dotCount * 2 * (dotRadius + strokeWidth) + (dotCount - 1) * dotSpacing;
            }
        }

        // 获取控件高度
        int height;
        // 如果是Exactly表示match_parent或者确定高度，直接设置为specsize
        if (hSpecMode == MeasureSpec.EXACTLY) {
            height = hSpecSize;
        } else {
            height = 2 * (dotRadius + strokeWidth);
        }

        setMeasuredDimension(width, height);
    }
}
