// Stand-in for the Umeng Push SDK's obfuscated do_: holds e, the checked exception alias calls declare.
package com.umeng.message.b;

public class do_ {

    public static class e extends Exception {
    }
}
