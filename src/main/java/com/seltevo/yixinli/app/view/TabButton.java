/*
 * Replaces RadioButton drawing with its own onDraw, which paints the background, an optional icon
 * and the label as one group centred in the view. The icon sits above, left of, right of or below
 * the label. Two overlays go on top: a small dot when hasTip is set, and a pill-shaped badge
 * holding tipText in the top-right corner. The constructor reads sizes and colours from the
 * CompoundButton and TabButton styleables, falling back to app resources. The setters only store
 * values and invalidate, so the next onDraw uses them.
 */
package com.seltevo.yixinli.app.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.utils.DensityUtils;
import com.seltevo.yixinli.app.utils.EditTextUtils;

/**
 * 自定义tab Button
 */
public class TabButton extends RadioButton {
    private boolean hasTip;
    private String tipText;
    private TextPaint tipTextPaint;
    private Paint tipPaint;
    private int tipTextColor;
    private int tipDotColor;
    private int labelTextSize;
    /**
     * tipTextRadius is half the badge height and also its corner radius, while tipDotRadius is the
     * radius of the dot.
     */
    private int tipTextRadius;
    private int tipDotRadius;
    private Drawable icon;
    private RectF tipRect;
    /**
     * The constructor sets this to 0 when either the icon or the label is missing, so the centring
     * formulas add no gap around a lone element.
     */
    private int drawableLabelGap;
    private Rect drawableBounds;
    private int iconHeight;
    private int iconWidth;
    /**
     * Holds one of the four POSITION values below, read from an int attribute with POSITION_TOP as
     * the default. Any other value leaves every computed icon and label position at 0.
     */
    private int iconPosition;
    private int tipMarginTop;
    private int tipMarginEnd;
    /**
     * How far the dot centre sits below the top of the element it marks.
     */
    private int tipDotOffset;

    private static final int POSITION_RIGHT = 1;
    private static final int POSITION_LEFT = 2;
    private static final int POSITION_BOTTOM = 3;
    private static final int POSITION_TOP = 4;

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        drawableBounds = new Rect();
        tipRect = new RectF();

        Resources resources = context.getResources();
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.CompoundButton, 0, 0);
        icon = a.getDrawable(0);

        iconWidth = a.getDimensionPixelSize(3, 0);
        iconHeight = a.getDimensionPixelSize(4, 0);

        a.recycle();
        final TypedArray b = context.obtainStyledAttributes(
                attrs, R.styleable.TabButton, 0, 0);
        tipDotColor = b.getColor(0,
                resources.getColor(R.color.default_tab_tip_dot_bg));
        tipTextColor = b.getColor(1,
                resources.getColor(R.color.default_tab_tip_text_color));
        labelTextSize = b.getDimensionPixelSize(2,
                resources.getDimensionPixelSize(R.dimen.tab_label_text_size));
        tipDotRadius = b.getDimensionPixelSize(3,
                resources.getDimensionPixelSize(R.dimen.tab_tip_red_dot_radius));
        tipTextRadius = b.getDimensionPixelSize(5,
                resources.getDimensionPixelSize(R.dimen.tab_tip_text_red_dot_radius));
        drawableLabelGap = b.getDimensionPixelSize(6,
                resources.getDimensionPixelSize(R.dimen.tab_drawable_label_gap));
        iconPosition = b.getInt(9, POSITION_TOP);
        tipText = b.getString(4);
        tipMarginTop = b.getDimensionPixelSize(8,
                resources.getDimensionPixelSize(R.dimen.app_small_margin));
        tipMarginEnd = b.getDimensionPixelSize(7,
                resources.getDimensionPixelSize(R.dimen.app_small_margin));
        b.recycle();

        // Swaps the radio indicator for an empty drawable so only the custom drawing shows.
        setButtonDrawable(R.drawable.empty_drawable);

        CharSequence labelText = getText();

        // Decided once from the text and icon present at construction. Later setText or setIcon
        // calls do not recompute the gap.
        if (icon == null || labelText == null || labelText.length() == 0) {
            drawableLabelGap = 0;
        }

        tipPaint = new Paint();
        tipPaint.setColor(tipDotColor);
        tipPaint.setAntiAlias(true);
        tipPaint.setStyle(Paint.Style.FILL);

        tipTextPaint = new TextPaint();
        tipTextPaint.setAntiAlias(true);
        tipTextPaint.setColor(tipTextColor);
        // The badge text uses labelTextSize, not the button's own text size.
        tipTextPaint.setTextSize(labelTextSize);

        tipDotOffset = DensityUtils.dpToPx(context, 3);
    }

    public void setHasTip(boolean hasTip) {
        if (this.hasTip != hasTip) {
            this.hasTip = hasTip;
            invalidate();
        }
    }

    public void setTipMargins(int tipMarginTop, int tipMarginEnd) {
        this.tipMarginTop = tipMarginTop;
        this.tipMarginEnd = tipMarginEnd;
        invalidate();
    }

    public boolean hasTip() {
        return hasTip;
    }

    public void setTipText(String text) {
        // The reference check comes first, so two nulls are treated as equal without calling
        // equals. A change from null or to null still redraws.
        if (tipText != text && (tipText == null || !tipText.equals(text))) {
            tipText = text;
            invalidate();
        }
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int width = getWidth();
        int height = getHeight();
        int[] drawableState = getDrawableState();

        // Draw our background.
        Drawable background = getBackground();
        // The background is drawn by hand because super.onDraw is never called. It uses the
        // current drawable state so that pressed and checked looks still show.
        if (background != null) {
            background.setState(drawableState);
            background.setBounds(0, 0, width, height);
            background.draw(canvas);
        }

        Drawable iconDrawable = icon;

        // Measure the label text.
        CharSequence labelText = getText();
        TextPaint labelPaint = getPaint();

        float labelHeight;
        float labelWidth;
        boolean labelIsEmpty = false;
        if (labelText == null || labelText.length() == 0) {
            labelIsEmpty = true;
            labelHeight = 0;
            labelWidth = 0;
        } else {
            labelHeight = EditTextUtils.getTextHeight(labelPaint);
            labelWidth = EditTextUtils.getTextWidth(labelPaint, labelText.toString());
        }

        //如果label不为空或者icon不为空
        if (!labelIsEmpty || iconDrawable != null) {

            //init
            float iconLeft = 0, iconTop = 0, iconRight = 0;
            int _iconWidth = 0;
            int _iconHeight = 0;

            if (iconDrawable != null) {
                iconDrawable.setState(drawableState);

                // An explicit size of 0 means the drawable's intrinsic size is used.
                if (iconWidth == 0) {
                    _iconWidth = iconDrawable.getIntrinsicWidth();
                } else {
                    _iconWidth = iconWidth;
                }

                if (iconHeight == 0) {
                    _iconHeight = iconDrawable.getIntrinsicHeight();
                } else {
                    _iconHeight = iconHeight;
                }

                //呈现居中
                if (labelIsEmpty) {
                    iconLeft = (width - _iconWidth) / 2;
                    iconTop = (height - _iconHeight) / 2;
                } else {
                    // Each branch centres the icon and label as one block along the stacking axis.
                    // For the top position with height 60, icon 24, label 14 and gap 4, iconTop is
                    // (60-24-14-4)/2 = 9, and the label then starts at 9+24+4 = 37.
                    if (iconPosition == POSITION_TOP) {
                        iconLeft = (width - _iconWidth) / 2;
                        iconTop = (height - _iconHeight - labelHeight - drawableLabelGap) / 2;
                    } else if (iconPosition == POSITION_LEFT) {
                        iconLeft = (width - _iconWidth - labelWidth - drawableLabelGap) / 2;
                        iconTop = (height - _iconHeight) / 2;
                    } else if (iconPosition == POSITION_RIGHT) {
                        iconLeft = (width - _iconWidth - labelWidth - drawableLabelGap) / 2 + labelWidth + drawableLabelGap;
                        iconTop = (height - _iconHeight) / 2;
                    } else if (iconPosition == POSITION_BOTTOM) {
                        iconLeft = (width - _iconWidth) / 2;
                        iconTop = (height - _iconHeight - labelHeight - drawableLabelGap) / 2 + labelHeight + drawableLabelGap;
                    }
                }

                iconRight = iconLeft + _iconWidth;
                float iconBottom = iconTop + _iconHeight;

                drawableBounds.set((int) iconLeft, (int) iconTop, (int) iconRight, (int) iconBottom);
                iconDrawable.setBounds(drawableBounds);

                iconDrawable.draw(canvas);
            }

            // Without an icon, _iconWidth and _iconHeight stay 0, so the same formulas centre the
            // label on its own.
            float labelLeft = 0, labelTop = 0;

            if (!labelIsEmpty) {

                // The colour comes from the text ColorStateList for the current state, so a
                // checked tab can show a different label colour.
                ColorStateList textColor = getTextColors();
                labelPaint.setColor(
                        textColor.getColorForState(drawableState, textColor.getDefaultColor()));
                String text = labelText.toString();
                if (iconPosition == POSITION_TOP) {
                    labelLeft = (width - labelWidth) / 2;
                    labelTop = (height - _iconHeight - labelHeight - drawableLabelGap) / 2 + _iconHeight + drawableLabelGap;
                } else if (iconPosition == POSITION_LEFT) {
                    labelLeft = (width - _iconWidth - drawableLabelGap - labelWidth) / 2 + _iconWidth + drawableLabelGap;
                    labelTop = (height - labelHeight) / 2;
                } else if (iconPosition == POSITION_RIGHT) {
                    labelLeft = (width - _iconWidth - drawableLabelGap - labelWidth) / 2;
                    labelTop = (height - labelHeight) / 2;
                } else if (iconPosition == POSITION_BOTTOM) {
                    labelLeft = (width - labelWidth) / 2;
                    labelTop = (height - _iconHeight - labelHeight - drawableLabelGap) / 2;
                }

                canvas.drawText(text, labelLeft, toBaseline(labelPaint, labelTop), labelPaint);
            }

            // The dot centre goes on the top-right corner of the element that sits rightmost or
            // topmost. That is the icon when there is no label or when the icon is placed top or
            // right; otherwise it is the label's right end and top.
            if (hasTip) {
                if (labelIsEmpty) {
                    labelTop = iconTop;
                } else {
                    if (iconDrawable == null) {
                        iconRight = labelLeft + labelWidth;
                    } else {
                        if (iconPosition == POSITION_LEFT || iconPosition == POSITION_BOTTOM) {
                            iconRight = labelLeft + labelWidth;
                        } else {
                            labelTop = iconTop;
                        }
                    }
                }
                canvas.drawCircle(iconRight, labelTop + tipDotOffset, tipDotRadius, tipPaint);
            }

            // The badge is right-aligned at tipMarginEnd, starts at tipMarginTop and is two radii
            // tall. Like the dot, it is drawn only when the label or the icon exists.
            if (!TextUtils.isEmpty(tipText)) {
                float textHeight = EditTextUtils.getTextHeight(tipTextPaint);
                float textWidth = EditTextUtils.getTextWidth(tipTextPaint, tipText);

                tipRect.right = width - tipMarginEnd;
                float len = tipText.length();
                // One character gives a circle 2r wide, and longer text widens it by (n-1)/n of
                // the text width. For example, radius 8, three characters and text width 24 give
                // 16 + 2/3 x 24 = 32.
                if (len == 1) {
                    tipRect.left = tipRect.right - 2 * tipTextRadius;
                } else {
                    //right-2*radius代表着个数=1的宽度
                    tipRect.left = tipRect.right - 2 * tipTextRadius -
                            (len - 1) / len * textWidth;
                }
                tipRect.top = tipMarginTop;
                tipRect.bottom = tipRect.top + 2 * tipTextRadius;

                final float radius = tipTextRadius;
                // Shares tipPaint with the dot, so the badge takes tipDotColor. A corner radius
                // equal to half the height makes both ends round.
                canvas.drawRoundRect(tipRect, radius, radius, tipPaint);

                // Centres the text inside the badge both across and down.
                float left = tipRect.left + 0.5f * (tipRect.width() - textWidth);
                float top = tipRect.top + 0.5f * (tipRect.height() - textHeight);
                float baseline = toBaseline(tipTextPaint, top);
                canvas.drawText(tipText, left, baseline, tipTextPaint);
            }
        }
    }

    /**
     * The font metrics top is negative above the baseline, so subtracting it puts the top of the
     * glyphs at the given y. This lets the layout code above work with top edges only.
     */
    private float toBaseline(Paint paint, float top) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return top - metrics.top;
    }
}
