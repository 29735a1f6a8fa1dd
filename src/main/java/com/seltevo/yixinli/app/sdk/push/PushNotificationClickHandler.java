/*
 * Turns taps on push notifications into screens: the open-activity and custom-action callbacks
 * both pass the message to one dispatcher, which reads the id and object entries of its extra map
 * and starts the question, expert reply or course detail activity. Only openActivity falls back to
 * the SDK's default handling when the dispatcher starts nothing.
 */
package com.seltevo.yixinli.app.sdk.push;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.seltevo.yixinli.app.activity.CourseInfoActivity;
import com.seltevo.yixinli.app.activity.ExpertQADetailActivity;
import com.seltevo.yixinli.app.activity.QuestionDetailActivity;

public class PushNotificationClickHandler extends UmengNotificationClickHandler {

    /** 普通问题评论回复 消息类型 */
    private static final String GENERAL_QUESTION_TYPE = "general_question";

    /** 专家回复 消息类型 */
    private static final String EXPERT_QUESTION_TYPE = "expert_question";

    /** 公开课即将上课 消息类型 */
    private static final String LESSON_LIVE_TYPE = "lesson_live";

    /**
     * Falls back to the parent only when no known type matched, so unrecognised or incomplete
     * messages still get the SDK's default behaviour.
     */
    @Override
    public void openActivity(Context context, UMessage uMessage) {
        if (!dispatchNotification(context, uMessage)) {
            super.openActivity(context, uMessage);
        }
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {
        dispatchNotification(context, uMessage);
    }

    /**
     * Returns true once an activity has been started, and false when extras are missing, either
     * key is absent, or the object value matches none of the three types; for example,
     * object=lesson_live with id=42 opens the course screen with course_id 42.
     */
    private boolean dispatchNotification(Context context, UMessage uMessage){
        if (uMessage.extra != null) {
            String id = uMessage.extra.get("id");
            String type = uMessage.extra.get("object");
            if (type != null && id != null) {
                if (GENERAL_QUESTION_TYPE.equals(type)) {
                    Intent intent = new Intent(context, QuestionDetailActivity.class);
                    intent.putExtra("question_id", id);
                    startActivityWithFlags(context, intent);
                    return true;
                } else if (EXPERT_QUESTION_TYPE.equals(type)) {
                    Intent intent = new Intent(context, ExpertQADetailActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("EXTRA_CAN_FINISH", false);
                    startActivityWithFlags(context, intent);
                    return true;
                } else if (LESSON_LIVE_TYPE.equals(type)) {
                    Intent intent = new Intent(context, CourseInfoActivity.class);
                    intent.putExtra("course_id", id);
                    startActivityWithFlags(context, intent);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The context may not be an Activity, and starting an activity from a non-Activity context
     * requires FLAG_ACTIVITY_NEW_TASK.
     */
    private void startActivityWithFlags(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
