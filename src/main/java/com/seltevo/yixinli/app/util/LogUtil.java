package com.seltevo.yixinli.app.util;

import com.seltevo.yixinli.app.utils.Logger;

/**
 * Logger under an older name.
 */
public class LogUtil extends Logger {

    public static void debug(String message) {
        log(message);
    }
}
