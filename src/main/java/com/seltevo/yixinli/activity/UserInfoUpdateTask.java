/*
 * Calls updateUserInfo on the main screen's feedback object when run.
 */
package com.seltevo.yixinli.activity;

class UserInfoUpdateTask implements Runnable {

    final MainNewActivity activity;

    UserInfoUpdateTask(MainNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.feedback.updateUserInfo();
    }
}
