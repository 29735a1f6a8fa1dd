/*
 * Static wrappers over single View, TextView and Paint calls, with no shared state.
 */
package com.seltevo.yixinli.app.utils;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * View and text-measuring helpers.
 */
public class EditTextUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View root, int id) {
        // Unchecked cast: a wrong T fails with ClassCastException at the caller's assignment, not
        // here.
        return (T) root.findViewById(id);
    }

    /** Puts the drawable resource left of the text. */
    public static void setDrawable(TextView view, int resId) {
        // The zeros leave top, right and bottom without a drawable.
        view.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public static String getText(EditText editText) {
        return editText.getText().toString();
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    /** Height of one line of text in paint. */
    public static float getTextHeight(TextPaint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative, so ascent -28 and descent 7 give a line height of 35.
        return metrics.descent - metrics.ascent;
    }

    public static float getTextWidth(TextPaint paint, String text) {
        // Unrounded, unlike TextUtil.getTextWidth.
        return paint.measureText(text);
    }
}
