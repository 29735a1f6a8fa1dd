// Stand-in for the Umeng Update SDK's obfuscated c_2: UmengUpdateAgent under another name (a = setDefault, c = update).
package com.umeng.update;

import android.content.Context;

public class c_2 extends UmengUpdateAgent {

    public static void a() {
        setDefault();
    }

    public static void c(Context context) {
        update(context);
    }
}
