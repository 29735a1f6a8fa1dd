/*
 * TextView that draws a rounded count badge in its top-right corner. draw shrinks the normal
 * content and moves it down to free a strip the size of cornerRadius, then paints the badge over
 * that corner at full scale. setNotificationNumber stores the count: a negative count hides the
 * badge, 0 shows it without text, 1 to 99 show the number and 100 or more show 99+.
 */
package com.seltevo.yixinli.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.seltevo.yixinli.R;

/**
 * 通知textView
 */
public class NotificationTextView extends TextView {

    /**
     * Also sets the badge size: the badge is 2 x radius tall and its text is 1.5 x radius.
     */
    private float cornerRadius = 20.0f;
    private int badgeColor;
    private int textColor;
    private Paint paint;
    /**
     * Any negative value means no badge; -1 is the initial state.
     */
    private int number = -1;
    private RectF badgeRect;
    /**
     * Set when the count changes, so the badge rectangle is rebuilt for the new number of digits.
     */
    private boolean badgeDirty;

    public NotificationTextView(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public NotificationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public NotificationTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.notButton);
        cornerRadius = a.getDimension(2, 20.0f);
        badgeColor = a.getColor(0, Color.RED);
        textColor = a.getColor(1, Color.WHITE);
        paint = new Paint();
        paint.setAntiAlias(true);
        a.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // E.g. width 200 and radius 20 give an x scale of 180 / 200 = 0.9, so the content ends 20
        // px from the right edge.
        canvas.scale((getWidth() - cornerRadius)/getWidth(), (getHeight() - cornerRadius)/getHeight());
        canvas.translate(0, cornerRadius);
        super.draw(canvas);
        canvas.restore();
        drawBadge(canvas);
    }

    private void drawBadge(Canvas canvas) {
        if (number >= 0) {
            paint.setColor(badgeColor);
            if (badgeRect == null || badgeDirty) {
                // The badge width grows with the digit count: 2, 3 or 4 radii, e.g. radius 20 and
                // count 42 give a 60 x 40 badge.
                if (number < 10) {
                    badgeRect = new RectF(getWidth() - cornerRadius * 2, 0, getWidth(), cornerRadius * 2);
                } else if (number < 100) {
                    badgeRect = new RectF(getWidth() - cornerRadius * 3, 0, getWidth(), cornerRadius * 2);
                } else {
                    badgeRect = new RectF(getWidth() - cornerRadius * 4, 0, getWidth(), cornerRadius * 2);
                }
            }
            canvas.drawRoundRect(badgeRect, cornerRadius, cornerRadius, paint);

            if (number != 0) {
            /** set the label color */
                paint.setColor(textColor);
            /** set the label text size */
                paint.setTextSize(cornerRadius * 3 / 2);
            /** center-align the number in the badge */
                paint.setTextAlign(Paint.Align.CENTER);

                Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            /** specify label location according to the size of the badge and font */
                int baseline = (int) ((badgeRect.bottom + badgeRect.top - fontMetrics.bottom - fontMetrics.top) / 2);

                if (number < 100) {
                    // With center alignment, x is the badge's horizontal middle; the +1 and -2
                    // nudge the text by a pixel or two.
                    canvas.drawText(String.valueOf(number), getWidth() - badgeRect.width() / 2 + 1, baseline - 2, paint);
                } else {
                    canvas.drawText("99+", getWidth() - badgeRect.width() / 2 + 1, baseline - 2, paint);
                }
            }
        }
    }

    public void setNotificationNumber(int num) {
        if (num != number) {
            badgeDirty = true;
        }
        number = num;
        invalidate();
    }
}
