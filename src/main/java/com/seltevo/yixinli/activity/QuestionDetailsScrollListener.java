/*
 * Hides the answer bar when the pull view reports movement through up and shows it again through
 * down. Each happens only for a movement larger than 10 in either sign.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

import com.ab.view.pullview.AbPullView;

class QuestionDetailsScrollListener implements AbPullView.a_2 {

    final QuestionDetailsActivity activity;

    QuestionDetailsScrollListener(final QuestionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void up(float f) {
        if (activity.answerLayout.getVisibility() == View.VISIBLE) {
            // Example: an f of -12 gives 12 > 10 and hides the bar with hideDownAnim; an f of 8
            // does nothing.
            if (Math.abs(f) > 10) {
                activity.answerLayout.setVisibility(View.GONE);
                activity.answerLayout.startAnimation(activity.hideDownAnim);
            }
        }
    }

    @Override
    public void down(float f) {
        // Checking GONE first keeps the show animation from replaying while the bar is already
        // visible.
        if (activity.answerLayout.getVisibility() == View.GONE) {
            if (Math.abs(f) > 10) {
                activity.answerLayout.setVisibility(View.VISIBLE);
                activity.answerLayout.startAnimation(activity.showDownAnim);
            }
        }
    }
}
