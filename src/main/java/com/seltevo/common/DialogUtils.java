/*
 * Builds a loading dialog entirely from views made in code and passes window sizing through to
 * UiUtils. createLoadingDialog hands the dialog back unshown, so the caller decides when to show
 * and dismiss it.
 */
package com.seltevo.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;

public class DialogUtils {

    /**
     * Builds, without showing, a spinner dialog with the message under it. A null message shows
     * the default loading text. A touch outside does not close it.
     */
    public static Dialog createLoadingDialog(Context context, String message) {
        // Sizes are given in dp and scaled by the screen density. At density 2.0 the padding is 40
        // px and the corner radius is 16 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // The colour is black with alpha 0xCC (204 of 255, about 80% opaque), so the screen behind
        // shows through faintly.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackgroundDrawable(background);

        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setPadding(0, padding / 2, 0, 0);
        text.setText(message != null ? message : context.getString(R.string.my_loading));
        layout.addView(text);

        Dialog dialog = new Dialog(context);
        // This has to come before setContentView, or the framework throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Clears the window's own background so that only the rounded, translucent panel is
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static void setWindowSize(Window window, int width, int height) {
        // Forwards the same three arguments unchanged.
        UiUtils.setWindowSize(window, width, height);
    }
}
