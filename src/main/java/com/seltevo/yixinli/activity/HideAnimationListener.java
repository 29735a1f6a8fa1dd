/*
 * Sets askTips to GONE when the animation it is attached to starts, not when it ends. The end and
 * repeat hooks do nothing.
 */
package com.seltevo.yixinli.activity;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final AskQuestionActivity activity;
    HideAnimationListener(AskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.askTips.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
