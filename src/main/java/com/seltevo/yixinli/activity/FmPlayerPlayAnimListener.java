/*
 * Sets the given image view to the play drawable once the animation it is attached to ends. A
 * cancelled animation also triggers this, since Animator reports end after cancel.
 */
package com.seltevo.yixinli.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.seltevo.yixinli.R;

class FmPlayerPlayAnimListener extends AnimatorListenerAdapter {
    final FmPlayerActivity activity;
    final ImageView imageView;

    FmPlayerPlayAnimListener(FmPlayerActivity fmPlayerActivity, ImageView view) {
        activity = fmPlayerActivity;
        imageView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        imageView.setImageResource(R.drawable.fm_play);
    }
}
