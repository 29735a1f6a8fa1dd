/*
 * Swaps the given image view to the pause drawable when the animation it listens to ends. Because
 * Animator also calls onAnimationEnd after a cancel, a cancelled animation still leaves the pause
 * icon.
 */
package com.seltevo.yixinli.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.seltevo.yixinli.R;

class FmPlayerPauseAnimListener extends AnimatorListenerAdapter {
    final FmPlayerActivity activity;
    final ImageView imageView;

    FmPlayerPauseAnimListener(FmPlayerActivity fmPlayerActivity, ImageView view) {
        activity = fmPlayerActivity;
        imageView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        imageView.setImageResource(R.drawable.fm_pause);
    }
}
