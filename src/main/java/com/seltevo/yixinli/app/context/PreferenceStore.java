package com.seltevo.yixinli.app.context;

import com.alibaba.fastjson.JSON;
import com.seltevo.yixinli.AppHelper;

import java.util.List;

/**
 * Strings in AppHelper's preferences file.
 */
public class PreferenceStore {

    /** The stored string, or null. */
    public static String getString(String key) {
        return AppHelper.getSP().getString(key, null);
    }

    public static void putString(String key, String value) {
        AppHelper.getSP().edit().putString(key, value).commit();
    }

    /** Stores the list as a JSON array. */
    public static void save(String key, List<?> list) {
        putString(key, JSON.toJSONString(list));
    }
}
