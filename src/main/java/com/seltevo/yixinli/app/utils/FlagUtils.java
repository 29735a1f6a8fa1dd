package com.seltevo.yixinli.app.utils;

/**
 * Numbers and flags the server sends as text.
 */
public class FlagUtils {

    /** The number in text, or 0 when text is null or not an integer. */
    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static int parseFlag(String text) {
        return toInt(text);
    }

    public static int toFlag(String text) {
        return toInt(text);
    }
}
