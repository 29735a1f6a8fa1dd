// Stand-in for Universal-Image-Loader's obfuscated d: a second name for d_2, handing on to the real ImageLoader.
package com.f.a.b;

public class d extends d_2 {

    private static final d instance = new d();

    public static d getInstance() {
        return instance;
    }
}
