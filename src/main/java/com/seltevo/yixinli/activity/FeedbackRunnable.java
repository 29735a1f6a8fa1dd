package com.seltevo.yixinli.activity;

/**
 * Sends the user's details to the feedback service off the main thread.
 */
class FeedbackRunnable implements Runnable {

    final MainActivity activity;

    FeedbackRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.feedbackAgent.updateUserInfo();
    }
}
