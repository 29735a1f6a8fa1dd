// Stand-in for the andbase library's AbWheelView: a vertical wheel of strings with the chosen one in the middle; dragging moves the choice.
package com.ab.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws up to five items around currentItem, with the chosen one in the middle row; each row is
 * twice the larger of the value and item text sizes. A drag changes the choice by whole rows each
 * time the finger crosses a row height, and every change runs the change listener. There is no
 * fling or smooth scrolling, unlike the library's wheel, which scrolls with momentum.
 */
public class AbWheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private c adapter;
    private int currentItem;
    private String label;
    private Runnable changeListener;
    private int valueTextSize;
    private int valueTextColor = Color.BLACK;
    private int itemTextSize;
    private int itemTextColor = Color.GRAY;
    private int labelTextSize;
    private boolean drawShadows = true;
    private Drawable centerSelectDrawable;
    private float lastY;

    public AbWheelView(Context context) {
        this(context, null);
    }

    public AbWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        valueTextSize = defaultSize;
        itemTextSize = defaultSize;
        labelTextSize = defaultSize;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    void setAdapter(c adapter) {
        this.adapter = adapter;
        currentItem = 0;
        requestLayout();
        invalidate();
    }

    public c getAdapter() {
        return adapter;
    }

    /** Shown after the chosen value, e.g. a unit; getValue() does not include it. */
    void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** Runs after every change of the chosen item. */
    void setChangeListener(Runnable listener) {
        changeListener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItems().size();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** An index outside the items is ignored. */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= count() || index == currentItem) {
            return;
        }
        currentItem = index;
        invalidate();
        if (changeListener != null) {
            changeListener.run();
        }
    }

    /** The chosen string, or null when the wheel has no items. */
    public String getValue() {
        return count() == 0 ? null : adapter.getItems().get(currentItem);
    }

    public void setValueTextSize(int size) {
        valueTextSize = size;
        requestLayout();
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
        invalidate();
    }

    public void setItemTextSize(int size) {
        itemTextSize = size;
        requestLayout();
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public void setLabelTextSize(int size) {
        labelTextSize = size;
        invalidate();
    }

    public void setIsDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    public void setCenterSelectDrawable(Drawable drawable) {
        centerSelectDrawable = drawable;
        invalidate();
    }

    private int itemHeight() {
        return Math.max(valueTextSize, itemTextSize) * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = itemHeight();
        int centerTop = (getHeight() - itemHeight) / 2;
        float x = getWidth() / 2f;
        if (centerSelectDrawable != null) {
            centerSelectDrawable.setBounds(0, centerTop, getWidth(), centerTop + itemHeight);
            centerSelectDrawable.draw(canvas);
        }
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            int index = currentItem + offset;
            if (index < 0 || index >= count()) {
                continue;
            }
            boolean center = offset == 0;
            paint.setTextSize(center ? valueTextSize : itemTextSize);
            paint.setColor(center ? valueTextColor : itemTextColor);
            float baseline = centerTop + offset * itemHeight
                    + (itemHeight - paint.ascent() - paint.descent()) / 2;
            String text = adapter.getItems().get(index);
            canvas.drawText(text, x, baseline, paint);
            if (center && label != null) {
                float textEnd = x + paint.measureText(text) / 2;
                paint.setTextSize(labelTextSize);
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, textEnd, baseline, paint);
                paint.setTextAlign(Paint.Align.CENTER);
            }
        }
        if (drawShadows) {
            drawShadow(canvas, 0, centerTop);
            drawShadow(canvas, getHeight(), centerTop + itemHeight);
        }
    }

    private void drawShadow(Canvas canvas, int edge, int inner) {
        Paint shadow = new Paint();
        shadow.setShader(new LinearGradient(0, edge, 0, inner, 0xAAFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawRect(0, Math.min(edge, inner), getWidth(), Math.max(edge, inner), shadow);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int steps = (int) ((event.getY() - lastY) / itemHeight());
                if (steps != 0) {
                    setCurrentItem(Math.max(0, Math.min(count() - 1, currentItem - steps)));
                    lastY += steps * itemHeight();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
