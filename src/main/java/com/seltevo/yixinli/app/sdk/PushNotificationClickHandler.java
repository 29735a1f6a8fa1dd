/*
 * Handles taps on push notifications: question messages open the matching detail screen in a new
 * task, and other messages on the open-activity path fall back to the library's default handling.
 * Both entry points go through dispatchQuestionMessage, which returns whether it started a screen.
 */
package com.seltevo.yixinli.app.sdk;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.seltevo.yixinli.app.activity.ExpertQADetailActivity;
import com.seltevo.yixinli.app.activity.QuestionDetailActivity;

public class PushNotificationClickHandler extends UmengNotificationClickHandler {
    private static final String GENERAL_QUESTION_TYPE = "general_question";
    private static final String EXPERT_QUESTION_TYPE = "expert_question";



    @Override
    public void openActivity(Context context, UMessage msg) {
        // The default behavior runs only when no question screen was started.
        if (!dispatchQuestionMessage(context, msg)) {
            super.openActivity(context, msg);
        }
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        dispatchQuestionMessage(context, msg);
    }

    private boolean dispatchQuestionMessage(Context context,UMessage msg) {
        if (msg.extra != null) {
            String questionId = msg.extra.get("");
            String questionType = msg.extra.get("object");
            // Both extras must be present, and an unrecognized type also ends at false.
            if(questionType == null || questionId == null)return false;

            if(GENERAL_QUESTION_TYPE.equals(questionType)){
                Intent in = new Intent(context, QuestionDetailActivity.class);
                in.putExtra("question_id",questionId);
                startActivityNewTask(context,in);
                return true;
            }else if(EXPERT_QUESTION_TYPE.equals(questionType)){
                Intent in = new Intent(context, ExpertQADetailActivity.class);
                in.putExtra("",questionId);
                // With false, the expert screen's view-more link opens the answer detail rather
                // than closing that screen.
                in.putExtra("EXTRA_CAN_FINISH",false);
                startActivityNewTask(context,in);
                return true;
            }
        }
        return false;

    }



    private void startActivityNewTask(Context context, Intent in) {
        // The given context need not be an activity, and Android requires FLAG_ACTIVITY_NEW_TASK
        // to start an activity from outside one.
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }



}
