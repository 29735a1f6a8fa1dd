/*
 * Result of a view-less image load: the bitmap, or the failure.
 */
package com.seltevo.yixinli.app.utils.image;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
    void onSuccess(Bitmap bitmap);

    void onFailure(Exception e);
}
