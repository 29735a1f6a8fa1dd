/*
 * Wraps the library's singleton so the display calls share one option recipe: memory and disk
 * caching with a single placeholder for loading, empty url and failure. Most display variants
 * funnel into displayImage(url, view, placeholder); the circle and avatar variants add a circular
 * displayer on top of the same recipe, and load hands a bitmap to a callback instead of a view.
 */
package com.seltevo.yixinli.app.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.seltevo.yixinli.R;

/**
 * Image loading, handed on to universal-image-loader's ImageLoader singleton (initialized by
 * MyApplication). A placeholder resource of 0 means none.
 */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    /**
     * Looked up on each call rather than kept in a field.
     */
    private static com.nostra13.universalimageloader.core.ImageLoader loader() {
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    }

    /** Options showing placeholderRes while loading, for an empty url and on failure. */
    private static DisplayImageOptions.Builder options(int placeholderRes) {
        // A fresh builder each call, so a displayer added by one request does not carry over to
        // the next.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(placeholderRes).showImageForEmptyUri(placeholderRes)
                .showImageOnFail(placeholderRes);
    }

    public void displayImage(String url, ImageView view, int placeholderRes) {
        loader().displayImage(url, view, options(placeholderRes).build());
    }

    public void displayImage(String url, ImageView view) {
        displayImage(url, view, 0);
    }

    public void display(String url, ImageView view, int placeholderRes) {
        displayImage(url, view, placeholderRes);
    }

    public void display(String url, ImageView view) {
        displayImage(url, view, 0);
    }

    public void displayImageWithDefault(String url, ImageView view, int placeholderRes) {
        displayImage(url, view, placeholderRes);
    }

    public void loadImage(String url, ImageView view, int placeholderRes) {
        displayImage(url, view, placeholderRes);
    }

    /** Cropped to a circle. */
    public void displayCircle(String url, ImageView view) {
        // No placeholder here, unlike displayAvatar.
        loader().displayImage(url, view, options(0).displayer(new CircleBitmapDisplayer()).build());
    }

    /** A round avatar, the default avatar until it loads. */
    public void displayAvatar(String url, ImageView view) {
        loader().displayImage(url, view,
                options(R.drawable.ic_default_avatar).displayer(new CircleBitmapDisplayer()).build());
    }

    /** Loads the bitmap without a view. */
    public void load(Context context, String url, final ImageLoadCallback callback) {
        // No display options are passed, so the library's configured defaults apply here rather
        // than the caching recipe from options().
        loader().loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                // Only completion and failure are forwarded; a cancelled load reaches neither
                // callback method.
                callback.onSuccess(bitmap);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason reason) {
                // The failure type's enum name, e.g. NETWORK_DENIED, becomes the message, and the
                // library's cause is kept as the cause.
                callback.onFailure(new Exception(reason.getType().name(), reason.getCause()));
            }
        });
    }
}
