package com.seltevo.yixinli.app.utils;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** True when both are null or both hold the same text. */
    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isEquals(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** The query parameters of url (after '?'), undecoded; empty when it has none. */
    public static Map<String, String> parseQueryParams(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        int start = url.indexOf('?');
        if (start >= 0) {
            for (String pair : url.substring(start + 1).split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    params.put(pair.substring(0, equals), pair.substring(equals + 1));
                } else if (!pair.isEmpty()) {
                    params.put(pair, "");
                }
            }
        }
        return params;
    }

    /**
     * The "name=value" part of text that starts at name and runs to the next ';' or the end, e.g.
     * extractValue("a=1; b=2; path=/", "b") is "b=2"; null when name does not occur.
     */
    public static String extractValue(String text, String name) {
        int start = text.indexOf(name + "=");
        if (start < 0) {
            return null;
        }
        int end = text.indexOf(';', start);
        return end < 0 ? text.substring(start) : text.substring(start, end);
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html);
    }
}
