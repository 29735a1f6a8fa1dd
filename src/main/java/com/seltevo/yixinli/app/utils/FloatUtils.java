package com.seltevo.yixinli.app.utils;

public class FloatUtils {

    /** The number in text, or defaultValue when text is null or not a number. */
    public static float parseOrDefault(String text, float defaultValue) {
        try {
            return Float.parseFloat(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
