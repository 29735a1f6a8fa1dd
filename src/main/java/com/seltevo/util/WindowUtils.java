/*
 * Forwards window sizing to UiUtils, which writes the window's layout params.
 */
package com.seltevo.util;

import android.view.Window;

public class WindowUtils {

    public static void setWindowSize(Window window, int width, int height) {
        UiUtils.setWindowSize(window, width, height);
    }
}
