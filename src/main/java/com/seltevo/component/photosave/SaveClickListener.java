/*
 * Handles the dialog's save button: it dismisses the dialog if it is showing, then starts a new
 * SaveImageTask bound to the owning listener.
 */
package com.seltevo.component.photosave;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

    final PhotoSaveListener owner;

    SaveClickListener(PhotoSaveListener listener) {
        this.owner = listener;
    }

    public void onClick(View view) {
        if ((this.owner.dialog != null) && (this.owner.dialog.isShowing())) {
            this.owner.dialog.dismiss();
        }
        // SaveImageTask is an inner class, so it must be created through the owner instance. The
        // empty argument array is unused by the task.
        this.owner.new SaveImageTask().execute(new String[0]);
    }
}
