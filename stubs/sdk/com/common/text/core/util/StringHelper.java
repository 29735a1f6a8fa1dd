// Stand-in for an unnamed utility library's StringHelper: only the empty-string test is used.
package com.common.text.core.util;

public class StringHelper {

    /** True for null or "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
