package com.seltevo.yixinli.app.util;

import android.text.TextPaint;

public class TextUtil {

    /** Width of text in paint, rounded up to whole pixels. */
    public static int getTextWidth(TextPaint paint, String text) {
        return (int) Math.ceil(paint.measureText(text));
    }
}
