package com.seltevo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.seltevo.yixinli.MyApplication;

/**
 * Cached server replies, kept as text in the "cache" preferences file with the time each was
 * stored.
 */
public class CacheUtil {

    private static SharedPreferences getSP() {
        return MyApplication.getInstance().getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    /**
     * Returns the cached text, or "" when nothing is stored under the key.
     */
    public static String get(String key) {
        return getSP().getString(key, "");
    }

    public static void set(String key, String value) {
        getSP().edit().putString(key, value).putLong(key + "_time", System.currentTimeMillis()).commit();
    }

    /**
     * True while the entry was stored less than maxAge milliseconds ago.
     */
    public static boolean checkCache(String key, long maxAge) {
        long time = getSP().getLong(key + "_time", 0L);
        return System.currentTimeMillis() - time < maxAge;
    }
}
