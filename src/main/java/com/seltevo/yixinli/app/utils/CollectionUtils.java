package com.seltevo.yixinli.app.utils;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * List helpers that take a null source as empty.
 */
public class CollectionUtils {

    public static <T> void addAll(Collection<T> target, Collection<? extends T> items) {
        if (items != null) {
            target.addAll(items);
        }
    }

    public static <T> void addAll(Collection<T> target, T[] items) {
        if (items != null) {
            target.addAll(Arrays.asList(items));
        }
    }

    /** Inserts items at index. */
    public static <T> void addAll(int index, List<T> target, Collection<? extends T> items) {
        if (items != null) {
            target.addAll(index, items);
        }
    }

    public static <T> void addAll(int index, List<T> target, T[] items) {
        if (items != null) {
            target.addAll(index, Arrays.asList(items));
        }
    }

    public static <T> void insertAll(int index, List<T> target, T[] items) {
        addAll(index, target, items);
    }

    /** Makes target hold just items. */
    public static <T> void replaceAll(List<T> target, Collection<? extends T> items) {
        target.clear();
        addAll(target, items);
    }

    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public static int size(Collection<?> items) {
        return items == null ? 0 : items.size();
    }

    /** The item at index, or null when list is null or too short. */
    public static <T> T get(List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** Same size and equal items in the same order; two nulls are the same. */
    public static boolean isSameList(List<?> a, List<?> b) {
        return a == null ? b == null : a.equals(b);
    }
}
