// Stand-in for an unnamed library's string helper (obfuscated name h): only the empty-string test is used.
package com.j.a.b.a;

public class h {

    /** True for null or "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
