package com.seltevo.yixinli.app.context;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.CacheUtil;

/**
 * Objects kept as JSON in CacheUtil's preferences, so they outlive the process.
 */
public class AppContextCache {

    /** The object stored under key, or null. */
    public static <T> T getObject(String key, Class<T> type) {
        String json = CacheUtil.get(key);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, type);
    }

    public static void putObject(String key, Object value) {
        CacheUtil.set(key, JSON.toJSONString(value));
    }

    public static void remove(String key) {
        CacheUtil.set(key, "");
    }
}
