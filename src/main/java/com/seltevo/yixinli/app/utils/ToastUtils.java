package com.seltevo.yixinli.app.utils;

import android.content.Context;
import android.widget.Toast;

import com.seltevo.util.ToastUtil;

/**
 * The main program's ToastUtil (show, showToast), plus a resource text and a long toast.
 */
public class ToastUtils extends ToastUtil {

    public static void show(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
