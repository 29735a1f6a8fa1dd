/*
 * Makes askTips visible as soon as the animation it is attached to starts, so the view can be seen
 * while that animation runs. The end and repeat hooks do nothing.
 */
package com.seltevo.yixinli.activity;

import android.view.View;
import android.view.animation.Animation;

class ShowAnimationListener implements Animation.AnimationListener {
    final AskQuestionActivity activity;
    ShowAnimationListener(AskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.askTips.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
