package com.seltevo.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.seltevo.common.DialogUtils;

/**
 * Toasts, loading dialogs and window sizing shared by the screens.
 */
public class UiUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a dialog with the message that a touch outside closes.
     */
    public static Dialog showLoading(Context context, String message) {
        Dialog dialog = DialogUtils.createLoadingDialog(context, message);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * Shows a loading dialog that only the caller's dismiss (or back) closes. A null message shows
     * the default loading text.
     */
    public static Dialog showLoadingSecond(Context context, String message) {
        Dialog dialog = DialogUtils.createLoadingDialog(context, message);
        dialog.show();
        return dialog;
    }

    /**
     * Width and height are pixels or the LayoutParams MATCH_PARENT / WRAP_CONTENT values.
     */
    public static void setWindowSize(Window window, int width, int height) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        window.setAttributes(params);
    }

    /**
     * Returns a copy of the bitmap with its corners rounded by the given radius in pixels.
     */
    public static Bitmap roundCorners(Bitmap bitmap, float radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return output;
    }

    public static boolean validatePhone(String phone) {
        return PhoneValidator.isMobileNO(phone);
    }
}
