package com.seltevo.util;

import android.graphics.Bitmap;

/**
 * Box blur: each pixel becomes the mean of the (2r+1) pixels around it, first along rows, then
 * along columns.
 */
public class BlurUtils {

    /**
     * Blurs the bitmap itself when canReuseInBitmap is true (it must then be mutable), otherwise a
     * copy.
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] rows = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            blurLine(pixels, rows, y * w, 1, w, radius);
        }
        for (int x = 0; x < w; x++) {
            blurLine(rows, pixels, x, w, h, radius);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Blurs len pixels that start at start and lie step apart, with a sliding sum per channel.
     * Pixels past either end repeat the edge pixel.
     */
    private static void blurLine(int[] src, int[] dst, int start, int step, int len, int r) {
        int div = 2 * r + 1;
        int a = 0, red = 0, g = 0, b = 0;
        for (int i = -r; i <= r; i++) {
            int p = src[start + Math.min(Math.max(i, 0), len - 1) * step];
            a += p >>> 24;
            red += (p >> 16) & 0xff;
            g += (p >> 8) & 0xff;
            b += p & 0xff;
        }
        for (int i = 0; i < len; i++) {
            dst[start + i * step] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
            int out = src[start + Math.max(i - r, 0) * step];
            int in = src[start + Math.min(i + r + 1, len - 1) * step];
            a += (in >>> 24) - (out >>> 24);
            red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
            g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
            b += (in & 0xff) - (out & 0xff);
        }
    }
}
