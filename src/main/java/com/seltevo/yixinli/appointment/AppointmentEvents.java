/*
 * Static helpers that send named analytics events through MobclickAgent for appointment, confide,
 * balance, FM and test screens. Most take a user id and attach it as a one-entry map under
 * user_id, whose value is the literal prefix "user_id : " followed by the id; for example, id 42
 * becomes "user_id : 42". Entrance-based methods map one of four entrance strings (article,
 * user_home, question, sms) to an event name and send nothing for any other value. The class keeps
 * no state, so the methods can be called in any order from any screen that has a Context.
 */
package com.seltevo.yixinli.appointment;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.model.User;

import java.util.HashMap;

/**
 * 处理预约相关的事件
 */
public class AppointmentEvents {

    // 入口页面pv事件
    public static void appointEntrancePvEvent(Context context, String entrance) {
        // equals is called on the literal, so a null or unknown entrance matches no branch and no
        // event is sent.
        if("article".equals(entrance)) {
            MobclickAgent.onEvent(context, "event_article_pv");
        } else if("user_home".equals(entrance)) {
            MobclickAgent.onEvent(context, "event_user_home_pv");
        } else if("question".equals(entrance)) {
            MobclickAgent.onEvent(context, "event_question_pv");
        } else if("sms".equals(entrance)) {
            MobclickAgent.onEvent(context, "event_sms_pv");
        }
    }

    // 入口页面点击事件
    public static void makeAppointEvent(Context context, String userId, String entrance) {
        // The map is built before the entrance is checked; when no branch matches, it is dropped
        // unsent.
        HashMap<String, String> eventKey = new HashMap<String, String>();
        // A null userId is concatenated as the text null, giving "user_id : null" rather than an
        // exception.
        eventKey.put("user_id", "user_id : " + userId);
        if("article".equals(entrance)) {
            // Same four entrances as the page view method, but these click events carry the user
            // id map, so clicks can be split by user.
            MobclickAgent.onEvent(context, "event_article_appoint_click", eventKey);
        } else if("user_home".equals(entrance)) {
            MobclickAgent.onEvent(context, "event_user_home_appoint_click", eventKey);
        } else if("question".equals(entrance)) {
            // These two entrances pass the same map, so their clicks carry the user id too.
            MobclickAgent.onEvent(context, "event_question_appoint_click", eventKey);
        } else if("sms".equals(entrance)) {
            MobclickAgent.onEvent(context, "event_sms_appoint_click", eventKey);
        }
    }

    // 预约咨询信息收集页面pv事件
    public static void appointFormPvEvent(Context context, String entrance) {
        // Form page views per entrance; like the entrance page views, these events carry no
        // attributes.
        if("article".equals(entrance)) {
            MobclickAgent.onEvent(context, "event_article_appoint_form_pv");
        } else if("user_home".equals(entrance)) {
            MobclickAgent.onEvent(context, "event_user_home_appoint_form_pv");
        } else if("question".equals(entrance)) {
            MobclickAgent.onEvent(context, "event_question_appoint_form_pv");
        } else if("sms".equals(entrance)) {
            MobclickAgent.onEvent(context, "event_sms_appoint_form_pv");
        }
    }

    // 再次预约管理事件
    public static void makeAppointAgainManagerEvent(Context context, String userId) {
        // Each method from here through balanceWithdraw follows one pattern: a fresh map holding
        // the prefixed user id, then a single fixed event name.
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("user_id", "user_id : " + userId);
        MobclickAgent.onEvent(context, "event_appoint_manager_again", eventKey);
    }

    // 再次预约详情事件
    public static void makeAppointAgainDetailsEvent(Context context, String userId) {
        // Details-screen counterpart of the manager "again" event; the separate names let the two
        // screens be counted apart.
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("user_id", "user_id : " + userId);
        MobclickAgent.onEvent(context, "event_appoint_details_again", eventKey);
    }

    // 预约信息提交事件
    public static void appointFormComplete(Context context, String userId) {
        // Counts submitted forms, distinct from the per-entrance form page view events above,
        // which fire on viewing.
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("user_id", "user_id : " + userId);
        MobclickAgent.onEvent(context, "event_appoint_form_complete", eventKey);
    }

    // 支付页面提交事件
    public static void appointPayComplete(Context context, String userId) {
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("user_id", "user_id : " + userId);
        MobclickAgent.onEvent(context, "event_appoint_pay_complete", eventKey);
    }

    // 预约管理中点击支付
    public static void appointManagerPay(Context context, String userId) {
        // Manager-screen payment click; appointDetailsPay below is the same action taken from the
        // details screen.
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("user_id", "user_id : " + userId);
        MobclickAgent.onEvent(context, "event_appoint_manager_pay", eventKey);
    }

    // 预约管理中点击提醒用户时间
    public static void appointManagerRemindUser(Context context, String userId) {
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("user_id", "user_id : " + userId);
        MobclickAgent.onEvent(context, "event_appoint_manager_remind_user", eventKey);
    }

    // 预约管理中点击提醒完成咨询
    public static void appointManagerComplete(Context context, String userId) {
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("user_id", "user_id : " + userId);
        MobclickAgent.onEvent(context, "event_appoint_manager_complete", eventKey);
    }

    // 预约管理中点击提醒去评价
    public static void appointManagerEvaluate(Context context, String userId) {
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("user_id", "user_id : " + userId);
        MobclickAgent.onEvent(context, "event_appoint_manager_evaluate", eventKey);
    }

    // 预约详情中点击支付
    public static void appointDetailsPay(Context context, String userId) {
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("user_id", "user_id : " + userId);
        MobclickAgent.onEvent(context, "event_appoint_details_pay", eventKey);
    }

    // 预约详情中点击取消预约
    public static void appointDetailsCancelUser(Context context, String userId) {
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("user_id", "user_id : " + userId);
        MobclickAgent.onEvent(context, "event_appoint_details_cancel_user", eventKey);
    }

    // 预约详情中点击提醒时间
    public static void appointDetailsRemindUser(Context context, String userId) {
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("user_id", "user_id : " + userId);
        MobclickAgent.onEvent(context, "event_appoint_details_remind_user", eventKey);
    }

    // 预约详情中点击完成心理咨询
    public static void appointDetailsComplete(Context context, String userId) {
        // Also fired by CompleteAppointmentClickListener just before it asks the router to update
        // the appointment status.
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("user_id", "user_id : " + userId);
        MobclickAgent.onEvent(context, "event_appoint_details_complete", eventKey);
    }

    // 预约详情中点击联系老师
    public static void appointDetailsTelUser(Context context, String userId) {
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("user_id", "user_id : " + userId);
        MobclickAgent.onEvent(context, "event_appoint_details_tel_user", eventKey);
    }

    // 预约详情中点击去评价
    public static void appointDetailsEvaluate(Context context, String userId) {
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("user_id", "user_id : " + userId);
        MobclickAgent.onEvent(context, "event_appoint_details_evaluate", eventKey);
    }

    // 预约详情中点击回到首页
    public static void appointDetailsHome(Context context, String userId) {
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("user_id", "user_id : " + userId);
        MobclickAgent.onEvent(context, "event_appoint_details_home", eventKey);
    }

    // 预约管理中点击接收预约
    public static void appointManagerAccept(Context context, String userId) {
        // Manager-screen accept click; appointDetailsAccept below records the same action from the
        // details screen.
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("user_id", "user_id : " + userId);
        MobclickAgent.onEvent(context, "event_appoint_manager_accept", eventKey);
    }

    // 预约管理中点击提醒老师接单
    public static void appointManagerRemindTeacher(Context context, String userId) {
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("user_id", "user_id : " + userId);
        MobclickAgent.onEvent(context, "event_appoint_manager_remind_teacher", eventKey);
    }

    // 预约详情中点击接收预约
    public static void appointDetailsAccept(Context context, String userId) {
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("user_id", "user_id : " + userId);
        MobclickAgent.onEvent(context, "event_appoint_details_accept", eventKey);
    }

    // 预约详情中点击拒绝接单
    public static void appointDetailsDenied(Context context, String userId) {
        // Sent by DeniedAppointmentClickListener right before it opens CancelReasonActivity.
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("user_id", "user_id : " + userId);
        MobclickAgent.onEvent(context, "event_appoint_details_denied", eventKey);
    }

    // 预约详情中点击联系预约用户(未支付)
    public static void appointDetailsTelUnpayTeacher(Context context, String userId) {
        // Unpaid and paid contact clicks use two event names, so the payment state is encoded in
        // the name rather than in an attribute.
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("user_id", "user_id : " + userId);
        MobclickAgent.onEvent(context, "event_appoint_details_tel_unpay_teacher", eventKey);
    }

    // 预约详情中点击联系预约用户(已支付)
    public static void appointDetailsTelPayTeacher(Context context, String userId) {
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("user_id", "user_id : " + userId);
        MobclickAgent.onEvent(context, "event_appoint_details_tel_pay_teacher", eventKey);
    }

    // 预约详情中点击提醒用户支付页面
    public static void appointDetailsRemindTeacher(Context context, String userId) {
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("user_id", "user_id : " + userId);
        MobclickAgent.onEvent(context, "event_appoint_details_remind_teacher", eventKey);
    }

    // 预约详情中点击取消预约（老师更多按钮）
    public static void appointDetailsCancelTeacher(Context context, String userId) {
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("user_id", "user_id : " + userId);
        MobclickAgent.onEvent(context, "event_appoint_details_cancel_teacher", eventKey);
    }

    // 点击设置
    public static void balanceSetting(Context context, String userId) {
        // The balance events reuse the same prefixed user id attribute as the appointment events.
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("user_id", "user_id : " + userId);
        MobclickAgent.onEvent(context, "event_balance_setting", eventKey);
    }

    // 点击提现
    public static void balanceWithdraw(Context context, String userId) {
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("user_id", "user_id : " + userId);
        MobclickAgent.onEvent(context, "event_balance_withdraw", eventKey);
    }

    // 点击倾诉首页"我要倾诉"
    public static void confideHomePageConfide(Context context) {
        // From here through confideHomePageStopOrders, every event is sent with no attribute map.
        MobclickAgent.onEvent(context, "event_confide_home_btn_confide");
    }

    // 点击倾诉首页老师头像
    public static void confideHomePageAvatar(Context context) {
        MobclickAgent.onEvent(context, "event_confide_home_avatar");
    }

    // 点击倾诉支付页面"立即支付"
    public static void confidePayPagePay(Context context) {
        MobclickAgent.onEvent(context, "event_confide_pay_page_btn_pay");
    }

    // 点击倾诉详情页面“完成倾诉”
    public static void confideDetailsPageComplete(Context context) {
        MobclickAgent.onEvent(context, "event_confide_details_btn_complete");
    }

    // 点击倾诉详情页面”继续倾诉“
    public static void confideDetailsPageContinue(Context context) {
        MobclickAgent.onEvent(context, "event_confide_details_btn_continue");
    }

    // 点击评价页面“发表评价”
    public static void confideEvaluatePageEvaluate(Context context) {
        MobclickAgent.onEvent(context, "event_confide_evaluate_btn_commit_evaluate");
    }

    // 进入倾诉主页
    public static void confideHomePagePv(Context context) {
        // Picks between the teacher and the user variant of the home page view event.
        User me = AppHelper.getUser();
        // A null user from AppHelper falls to the user variant, as does any is_teacher value other
        // than 1.
        if(me != null && me.is_teacher == 1) {
            MobclickAgent.onEvent(context, "event_confide_page_home_pv_teacher");
        } else {
            MobclickAgent.onEvent(context, "event_confide_page_home_pv_user");
        }
    }

    // 进入倾诉支付页面
    public static void confidePayPagePv(Context context) {
        MobclickAgent.onEvent(context, "event_confide_page_pay_pv");
    }

    // 进入倾诉评价页面
    public static void confideEvaluatePagePv(Context context) {
        MobclickAgent.onEvent(context, "event_confide_page_evaluate_pv");
    }

    // 在倾诉主页点击开始接单
    public static void confideHomePageStartOrders(Context context) {
        MobclickAgent.onEvent(context, "event_confide_home_btn_start_orders");
    }

    // 在倾诉主页点击停止接单
    public static void confideHomePageStopOrders(Context context) {
        MobclickAgent.onEvent(context, "event_confide_home_btn_stop_orders");
    }

    /**
     * Id and name are joined into one value under the key gategory; for example, id 3 and name
     * Sleep give "id : 3  name : Sleep", with two spaces before name.
     */
    public static void fmCategory(Context context, String categoryId, String categoryName) {
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("gategory", "id : " + categoryId + "  name : " + categoryName);
        MobclickAgent.onEvent(context, "event_fm_category", eventKey);
    }

    /**
     * Uses the same attribute key and format as fmCategory, under the test category event name.
     */
    public static void testCategory(Context context, String categoryId, String categoryName) {
        HashMap<String, String> eventKey = new HashMap<String, String>();
        eventKey.put("gategory", "id : " + categoryId + "  name : " + categoryName);
        MobclickAgent.onEvent(context, "event_test_category", eventKey);
    }

    public static void fmMore(Context context, String flag) {
        HashMap<String, String> eventKey = new HashMap<String, String>();
        // The flag is sent exactly as given, with no prefix, unlike the user id attributes.
        eventKey.put("flag", flag);
        MobclickAgent.onEvent(context, "event_fm_btn_more", eventKey);
    }
}
