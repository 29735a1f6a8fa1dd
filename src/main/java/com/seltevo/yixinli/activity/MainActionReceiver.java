/*
 * Reacts to two broadcast actions for the main screen. The posted-question action is forwarded
 * with its intent to the Q&A page's onPostSuccess, and the expert-teacher action switches to tab 3
 * and calls selectTopicOrExpert(1).
 */
package com.seltevo.yixinli.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seltevo.yixinli.component.page.QAView;

class MainActionReceiver extends BroadcastReceiver {

    final MainNewActivity activity;

    MainActionReceiver(MainNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        //发表问题成功
        if (action.equals("com.seltevo.yixinli.POST_QUESTION")) {
            // The cast requires pageQa to hold a QAView.
            QAView qaView = (QAView) activity.pageQa;
            qaView.onPostSuccess(intent);
        }

        if (action.equals("com.seltevo.yixinli.TAB_EXPERT_TEACHER")) {
            //切换到问答界面,选中专家老师
            activity.tabOnClick(3);
            activity.selectTopicOrExpert(1);
        }
    }
}
