/*
 * Copies text to the system clipboard through the app-wide context, so callers need no Context of
 * their own.
 */
package com.seltevo.yixinli.app.utils.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.seltevo.yixinli.app.context.AppContextHolder;

public class ClipboardUtil {

    /** Puts text on the system clipboard. */
    public static void copy(String text) {
        ClipboardManager manager = (ClipboardManager) AppContextHolder.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null; only the plain text is set.
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
