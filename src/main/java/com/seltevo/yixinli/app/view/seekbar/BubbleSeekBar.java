package com.seltevo.yixinli.app.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * SeekBar between a min and a max that shows the current value in a bubble above the thumb.
 */
public class BubbleSeekBar extends SeekBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showProgressInFloat = true;

    public BubbleSeekBar(Context context) {
        super(context);
        init();
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Room above the bar for the bubble.
        setPadding(getPaddingLeft(), getPaddingTop() + (int) (textPaint.getTextSize() * 1.5f),
                getPaddingRight(), getPaddingBottom());
    }

    @Override
    public synchronized void setMin(int min) {
        if (min > getMax()) {
            setMax(min);
        }
        super.setMin(min);
    }

    /**
     * Steps the keys move the bar by, so the range is split into count sections.
     */
    public void setSectionCount(int count) {
        if (count > 0) {
            setKeyProgressIncrement(Math.max(1, (getMax() - getMin()) / count));
        }
    }

    public void setShowProgressInFloat(boolean inFloat) {
        showProgressInFloat = inFloat;
        invalidate();
    }

    /**
     * Places the bubble over the thumb again, e.g. after the bar moved on screen.
     */
    public void correctOffset() {
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect thumb = getThumb() == null ? null : getThumb().getBounds();
        if (thumb == null) {
            return;
        }
        String value = showProgressInFloat ? String.valueOf((float) getProgress()) : String.valueOf(getProgress());
        float x = getPaddingLeft() - getThumbOffset() + thumb.centerX();
        canvas.drawText(value, x, textPaint.getTextSize(), textPaint);
    }
}
