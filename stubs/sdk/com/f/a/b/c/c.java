// Stand-in for Universal-Image-Loader's obfuscated c: its RoundedBitmapDisplayer (corner radius in pixels).
package com.f.a.b.c;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class c extends RoundedBitmapDisplayer {

    public c(int cornerRadiusPixels) {
        super(cornerRadiusPixels);
    }
}
