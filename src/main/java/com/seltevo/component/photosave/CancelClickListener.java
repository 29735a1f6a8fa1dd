/*
 * Dismisses the owning PhotoSaveListener's shared dialog when the cancel button is clicked.
 */
package com.seltevo.component.photosave;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final  PhotoSaveListener owner;

    CancelClickListener(PhotoSaveListener listener) {
        this.owner = listener;
    }

    public void onClick(View view) {
        this.owner.dialog.dismiss();
    }
}
