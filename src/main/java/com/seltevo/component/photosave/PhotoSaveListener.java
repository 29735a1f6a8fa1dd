/*
 * Lets the user save an image from a WebView by long-pressing it. A long press on an image hit
 * stores its URL and shows a reusable dialog. Its save button starts SaveImageTask, which
 * downloads the image on a background thread to a time-named .jpg in saveDir. On the main thread,
 * the task then shows a result toast and, on success, registers the file with the gallery. The URL
 * is a shared field, so the task uses whichever image was pressed most recently.
 */
package com.seltevo.component.photosave;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.seltevo.util.ImageFileUtils;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;

import java.io.File;
import java.util.Date;

public class PhotoSaveListener implements View.OnLongClickListener {
    private String imageUrl = null;
    private Activity activity = null;
    /**
     * Package-private so the save and cancel click listeners can dismiss it; it is created on the
     * first save prompt and reused after that.
     */
    Dialog dialog = null;
    /**
     * Absolute folder path ending in a separator, so a file name can be appended directly.
     */
    private String saveDir = null;

    public PhotoSaveListener(Activity activity) {
        this.activity = activity;
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (dir != null) {
            this.saveDir = dir.getPath() + File.separator + "yixinli" + File.separator;
        } else {
            // Fallback when the public pictures folder is unavailable: an app subfolder under the
            // data directory, with a pictures folder inside it.
            this.saveDir = Environment.getDataDirectory().getPath() + File.separator + "yixinli" + File.separator + Environment.DIRECTORY_PICTURES + File.separator;

        }

        File saveDirFile = new File(this.saveDir);
        if (!saveDirFile.exists()) {
            saveDirFile.mkdirs();

        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (view instanceof WebView) {
            final WebView webView = (WebView) view;
            WebView.HitTestResult result = webView.getHitTestResult();
            if (result != null) {
                int type = result.getType();
                // Only plain image hits and images inside links carry an image URL in getExtra.
                if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

                    this.imageUrl = result.getExtra();
                    if (this.imageUrl != null) {
                        showSaveDialog();
                    }
                }
            }
        }
        // Returns false so the long click is not consumed and other long-click handling still
        // runs.
        return false;
    }

    private void showSaveDialog() {


        if (dialog == null) {
            dialog = new Dialog(activity, android.R.style.Theme_Holo_Dialog_NoActionBar);

            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.dialog_save_photo, null);
            view.findViewById(R.id.btn_save_photo).setOnClickListener(new SaveClickListener(this));
            view.findViewById(io.rong.imkit.R.id.btn_cancel).setOnClickListener(new CancelClickListener(this));
            dialog.setContentView(view);

            dialog.show();
        } else {
            dialog.show();
        }
    }


    class SaveImageTask extends AsyncTask<String, Integer, Boolean> {
        private String savedFilePath = null;

        @Override
        protected Boolean doInBackground(String... strings) {
            // Names the file after the current time in milliseconds, so successive saves do not
            // overwrite each other.
            savedFilePath = saveDir + new Date().getTime() + ".jpg";
            return ImageFileUtils.saveBitmapFromURL(imageUrl, savedFilePath);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onSaveResult(result);

        }

        protected void onSaveResult(Boolean result) {
            if (result) {
                UiUtils.showToast(activity, "成功保存到相册.");

                ImageFileUtils.saveImgToGallery(activity, savedFilePath);


                // Cleared after a successful save; a failed save leaves the path set.
                savedFilePath = null;
            } else {
                UiUtils.showToast(activity, "图片保存出错.");
            }
        }
    }

}
