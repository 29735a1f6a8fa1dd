package com.seltevo.yixinli.app.utils.network;

import android.content.Context;

/**
 * The main program's NetworkUtils under the name this version uses.
 */
public class NetworkUtils extends com.seltevo.util.NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return isConnectivity(context);
    }
}
