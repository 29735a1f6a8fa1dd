/*
 * Forwards to NetUtil: true only when an active network is connected.
 */
package com.seltevo.util;

import android.content.Context;

public class NetworkUtils {

    public static boolean isConnectivity(Context context) {
        return NetUtil.isAvailable(context);
    }
}
