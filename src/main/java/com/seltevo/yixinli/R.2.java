package com.seltevo.yixinli;

public final class R {


    public static final class menu {
        public static final int de_fix_username = 0x7f0d0000;
    }


    public static final class string {

        public static final int rc_voice_rec = 0x7f050063;

        public static final int rc_voice_short = 0x7f050064;

        public static final int rc_voice_cancel = 0x7f05005e;

        public static final int rc_voice_failure = 0x7f050062;

        public static final int rc_plugins_camera = 0x7f050047;

        public static final int rc_plugins_image = 0x7f050048;

        public static final int rc_plugins_location = 0x7f050049;

        public static final int rc_plugins_voip = 0x7f05004a;

        public static final int rc_send_format = 0x7f050053;

        public static final int rc_setting_name = 0x7f05005b;

        public static final int rc_setting_set_top = 0x7f05005c;

        public static final int rc_setting_set_top_fail = 0x7f05005d;

        public static final int rc_setting_clear_msg_name = 0x7f050055;

        public static final int rc_setting_clear_msg_prompt = 0x7f050056;

        public static final int rc_setting_clear_msg_success = 0x7f050057;

        public static final int rc_setting_clear_msg_fail = 0x7f050054;

        public static final int rc_setting_conversation_notify = 0x7f050058;

        public static final int rc_setting_conversation_notify_fail = 0x7f050059;

        public static final int rc_setting_get_conversation_notify_fail = 0x7f05005a;

        public static final int rc_yesterday_format = 0x7f050068;

        public static final int rc_notice_tick = 0x7f050043;

        public static final int rc_notice_disconnect = 0x7f05003c;

        public static final int rc_notice_network_unavailable = 0x7f050041;

        public static final int rc_notice_connecting = 0x7f050038;

        public static final int rc_notice_input_conversation_error = 0x7f05003f;

        public static final int rc_notice_enter_chatroom = 0x7f05003e;

        public static final int rc_notice_data_is_loading = 0x7f05003b;

        public static final int rc_notice_load_data_fail = 0x7f050040;

        public static final int rc_notice_select_one_picture_at_last = 0x7f050042;

        public static final int rc_notice_download_fail = 0x7f05003d;

        public static final int rc_notice_create_discussion = 0x7f050039;

        public static final int rc_notice_create_discussion_fail = 0x7f05003a;

        public static final int rc_voice_dialog_cancel_send = 0x7f05005f;

        public static final int rc_voice_dialog_swipe = 0x7f050060;

        public static final int rc_voice_dialog_time_short = 0x7f050061;

        public static final int rc_pub_service_info_follow = 0x7f05004e;

        public static final int rc_pub_service_info_unfollow = 0x7f05004f;

        public static final int rc_pub_service_info_account = 0x7f05004b;

        public static final int rc_pub_service_info_description = 0x7f05004c;

        public static final int rc_pub_service_info_enter = 0x7f05004d;

        public static final int rc_quit_custom_service = 0x7f050050;

        public static final int rc_network_is_busy = 0x7f050037;

        public static final int rc_network_error = 0x7f050035;

        public static final int rc_network_exception = 0x7f050036;

        public static final int rc_notification_ticker_text = 0x7f050046;

        public static final int rc_notification_new_msg = 0x7f050044;

        public static final int rc_notification_new_plural_msg = 0x7f050045;

        public static final int rc_yes = 0x7f050067;

        public static final int rc_waiting = 0x7f050066;

        public static final int rc_read_all = 0x7f050051;

        public static final int rc_voip_cpu_error = 0x7f050065;

        public static final int setting_do_not_disturb_intro = 0x7f050179;

        public static final int setting_do_not_disturb = 0x7f050178;

        public static final int rc_rejected_by_blacklist_prompt = 0x7f050052;

        public static final int yanzheng = 0x7f050211;

        public static final int setting = 0x7f050175;

        public static final int setting_give_good = 0x7f05017b;

        public static final int setting_choose_time = 0x7f050177;

        public static final int setting_check_update = 0x7f050176;

        public static final int tips_drain_remaining_time = 0x7f050195;

        public static final int unlimit = 0x7f0501db;

        public static final int tips_make_order_later = 0x7f050196;

        public static final int tips_wait_for_calling = 0x7f050197;

        public static final int user_details_influence = 0x7f0501ea;

        public static final int user_details_introduce = 0x7f0501eb;

        public static final int user_details_skill = 0x7f0501f0;

        public static final int user_details_age = 0x7f0501e4;

        public static final int user_details_region = 0x7f0501ef;

        public static final int user_details_date = 0x7f0501e6;

        public static final int user_details_follow = 0x7f0501e8;

        public static final int user_details_unfollow = 0x7f0501f5;

        public static final int user_details_sms = 0x7f0501f1;

        public static final int user_details_modify = 0x7f0501ec;

        public static final int user_details_follows = 0x7f0501e9;

        public static final int user_details_fans = 0x7f0501e7;

        public static final int user_details_title_teacher = 0x7f0501f4;

        public static final int user_details_title_org = 0x7f0501f3;

        public static final int user_details_title_comment = 0x7f0501f2;

        public static final int register_complete = 0x7f05016a;

        public static final int register_next = 0x7f05016e;

        public static final int register_skip = 0x7f050170;

        public static final int register_hint_nickname = 0x7f05016b;

        public static final int register_hint_sex = 0x7f05016d;

        public static final int register_hint_password = 0x7f05016c;

        public static final int register_register = 0x7f05016f;

        public static final int reset_choose = 0x7f050173;

        public static final int type_type = 0x7f0501a2;

        public static final int topic = 0x7f0501a0;

        public static final int user = 0x7f0501dc;

        public static final int whole = 0x7f050207;

        public static final int setting_exit = 0x7f05017a;

        public static final int user_details_cancel = 0x7f0501e5;

        public static final int user_modify_introduce = 0x7f0501fb;

        public static final int user_modify_nick_name = 0x7f0501fc;

        public static final int user_avatar = 0x7f0501df;

        public static final int user_appointment = 0x7f0501de;

        public static final int waiting_comfirm = 0x7f050204;

        public static final int servering = 0x7f050174;

        public static final int report = 0x7f050171;

        public static final int user_my_appointment = 0x7f0501fd;

        public static final int user_my_test = 0x7f0501fe;

        public static final int test = 0x7f050186;

        public static final int user_test = 0x7f050203;

        public static final int test_type_title = 0x7f050194;

        public static final int test_type_search = 0x7f050193;

        public static final int test_list_pro = 0x7f05018a;

        public static final int test_list_exclusive = 0x7f050189;

        public static final int test_introduction_tips = 0x7f050188;

        public static final int test_introduction_start_test = 0x7f050187;

        public static final int test_question_title = 0x7f05018c;

        public static final int test_question_pre = 0x7f05018b;

        public static final int test_question_view_result = 0x7f05018d;

        public static final int test_result_share = 0x7f050191;

        public static final int test_result_similar_user = 0x7f050192;

        public static final int test_result_no_similar = 0x7f05018f;

        public static final int test_result_invite = 0x7f05018e;

        public static final int test_result_see_all = 0x7f050190;

        public static final int site_details_intro = 0x7f050180;

        public static final int site_details_article = 0x7f05017f;

        public static final int site_details_message = 0x7f050181;

        public static final int site_follow_success = 0x7f050182;

        public static final int site_unfollow_success = 0x7f050183;

        public static final int waiting_server = 0x7f050205;

        public static final int request_failed = 0x7f050172;

        public static final int user_choose_birthday = 0x7f0501e0;

        public static final int user_choose_sex = 0x7f0501e2;

        public static final int user_choose_region = 0x7f0501e1;

        public static final int user_age = 0x7f0501dd;

        public static final int user_sex = 0x7f050202;

        public static final int user_region = 0x7f050200;

        public static final int user_male = 0x7f0501f9;

        public static final int user_female = 0x7f0501f7;

        public static final int user_fans = 0x7f0501f6;

        public static final int user_save = 0x7f050201;

        public static final int user_introduction = 0x7f0501f8;

        public static final int someone_ask_you_a_question = 0x7f050184;

        public static final int user_details_ranking_list = 0x7f0501ee;

        public static final int user_details_more = 0x7f0501ed;

        public static final int share_to_friend = 0x7f05017d;

        public static final int user_comfirmed = 0x7f0501e3;

        public static final int user_nick_name = 0x7f0501ff;

        public static final int user_modify_data = 0x7f0501fa;

        public static final int share = 0x7f05017c;

        public static final int top_tab_1 = 0x7f05019a;

        public static final int top_tab_2 = 0x7f05019b;

        public static final int top_tab_3 = 0x7f05019c;

        public static final int top_tab_4 = 0x7f05019d;

        public static final int top_tab_5 = 0x7f05019e;

        public static final int top_tab_6 = 0x7f05019f;

        public static final int top100_consultant = 0x7f050198;

        public static final int top100_leyuzhuren = 0x7f050199;

        public static final int txweibo = 0x7f0501a1;

        public static final int sinaweibo = 0x7f05017e;

        public static final int weixin = 0x7f050206;

        public static final int wxcicle = 0x7f05020a;

        public static final int write_comment = 0x7f050208;

        public static final int write_message = 0x7f050209;

        public static final int xlistview_header_hint_normal = 0x7f05020e;

        public static final int xlistview_header_hint_ready = 0x7f05020f;

        public static final int xlistview_header_hint_loading = 0x7f05020d;

        public static final int xlistview_footer_hint_ready = 0x7f05020c;

        public static final int xlistview_footer_hint_normal = 0x7f05020b;

        public static final int xlistview_header_last_time = 0x7f050210;

        public static final int umeng_common_action_cancel = 0x7f050076;

        public static final int umeng_common_action_continue = 0x7f050077;

        public static final int umeng_common_action_info_exist = 0x7f050078;

        public static final int umeng_common_action_pause = 0x7f050079;

        public static final int umeng_common_download_failed = 0x7f05007a;

        public static final int umeng_common_download_finish = 0x7f05007b;

        public static final int umeng_common_download_notification_prefix = 0x7f05007c;

        public static final int umeng_common_info_interrupt = 0x7f05007d;

        public static final int umeng_common_network_break_alert = 0x7f05007e;

        public static final int umeng_common_patch_finish = 0x7f05007f;

        public static final int umeng_common_pause_notification_prefix = 0x7f050080;

        public static final int umeng_common_silent_download_finish = 0x7f050081;

        public static final int umeng_common_start_download_notification = 0x7f050082;

        public static final int umeng_common_start_patch_notification = 0x7f050083;

        public static final int umeng_common_icon = 0x7f0501a3;

        public static final int umeng_example_home_btn_plus = 0x7f0501a4;

        public static final int umeng_fb_back = 0x7f050084;

        public static final int umeng_fb_change_contact_title = 0x7f050085;

        public static final int umeng_fb_contact_email = 0x7f050086;

        public static final int umeng_fb_contact_info = 0x7f050087;

        public static final int umeng_fb_contact_info_hint = 0x7f050088;

        public static final int umeng_fb_contact_key_email = 0x7f050089;

        public static final int umeng_fb_contact_key_other = 0x7f05008a;

        public static final int umeng_fb_contact_key_phone = 0x7f05008b;

        public static final int umeng_fb_contact_key_qq = 0x7f05008c;

        public static final int umeng_fb_contact_other = 0x7f05008d;

        public static final int umeng_fb_contact_phone = 0x7f05008e;

        public static final int umeng_fb_contact_qq = 0x7f05008f;

        public static final int umeng_fb_contact_save = 0x7f050090;

        public static final int umeng_fb_count_down = 0x7f050091;

        public static final int umeng_fb_feedback = 0x7f050092;

        public static final int umeng_fb_no_record_permission = 0x7f050093;

        public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f050094;

        public static final int umeng_fb_notification_content_formatter_single_msg = 0x7f050095;

        public static final int umeng_fb_notification_ticker_text = 0x7f050096;

        public static final int umeng_fb_please_select_picture = 0x7f050097;

        public static final int umeng_fb_press_speech = 0x7f050098;

        public static final int umeng_fb_record_fail = 0x7f050099;

        public static final int umeng_fb_record_time_short = 0x7f05009a;

        public static final int umeng_fb_release_cancel = 0x7f05009b;

        public static final int umeng_fb_release_send = 0x7f05009c;

        public static final int umeng_fb_reply_content_default = 0x7f05009d;

        public static final int umeng_fb_send = 0x7f05009e;

        public static final int umeng_fb_send_fail = 0x7f05009f;

        public static final int umeng_fb_sending = 0x7f0500a0;

        public static final int umeng_fb_slide_up_cancel = 0x7f0500a1;

        public static final int umeng_fb_time_minutes_ago = 0x7f0500a2;

        public static final int umeng_fb_time_pre_year_format = 0x7f0500a3;

        public static final int umeng_fb_time_right_now = 0x7f0500a4;

        public static final int umeng_fb_time_this_year_format = 0x7f0500a5;

        public static final int umeng_fb_title = 0x7f0500a6;

        public static final int umeng_fb_write_contact_title = 0x7f0500a7;

        public static final int umeng_socialize_back = 0x7f0501a5;

        public static final int umeng_socialize_cancel_btn_str = 0x7f0501a6;

        public static final int umeng_socialize_comment = 0x7f0501a7;

        public static final int umeng_socialize_comment_detail = 0x7f0501a8;

        public static final int umeng_socialize_content_hint = 0x7f0501a9;

        public static final int umeng_socialize_friends = 0x7f0501aa;

        public static final int umeng_socialize_img_des = 0x7f0501ab;

        public static final int umeng_socialize_login = 0x7f0501ac;

        public static final int umeng_socialize_login_qq = 0x7f0501ad;

        public static final int umeng_socialize_msg_hor = 0x7f0501ae;

        public static final int umeng_socialize_msg_min = 0x7f0501af;

        public static final int umeng_socialize_msg_sec = 0x7f0501b0;

        public static final int umeng_socialize_near_At = 0x7f0501b1;

        public static final int umeng_socialize_network_break_alert = 0x7f0501b2;

        public static final int umeng_socialize_send = 0x7f0501b3;

        public static final int umeng_socialize_send_btn_str = 0x7f0501b4;

        public static final int umeng_socialize_share = 0x7f0501b5;

        public static final int umeng_socialize_share_content = 0x7f0501b6;

        public static final int umeng_socialize_text_add_custom_platform = 0x7f0501b7;

        public static final int umeng_socialize_text_authorize = 0x7f0501b8;

        public static final int umeng_socialize_text_choose_account = 0x7f0501b9;

        public static final int umeng_socialize_text_comment_hint = 0x7f0501ba;

        public static final int umeng_socialize_text_douban_key = 0x7f0501bb;

        public static final int umeng_socialize_text_friend_list = 0x7f0501bc;

        public static final int umeng_socialize_text_loading_message = 0x7f0501bd;

        public static final int umeng_socialize_text_login_fail = 0x7f0501be;

        public static final int umeng_socialize_text_qq_key = 0x7f0501bf;

        public static final int umeng_socialize_text_qq_zone_key = 0x7f0501c0;

        public static final int umeng_socialize_text_renren_key = 0x7f0501c1;

        public static final int umeng_socialize_text_sina_key = 0x7f0501c2;

        public static final int umeng_socialize_text_tencent_key = 0x7f0501c3;

        public static final int umeng_socialize_text_tencent_no_connection = 0x7f0501c4;

        public static final int umeng_socialize_text_tencent_no_install = 0x7f0501c5;

        public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f0501c6;

        public static final int umeng_socialize_text_tencent_version_no_match = 0x7f0501c7;

        public static final int umeng_socialize_text_ucenter = 0x7f0501c8;

        public static final int umeng_socialize_text_unauthorize = 0x7f0501c9;

        public static final int umeng_socialize_text_visitor = 0x7f0501ca;

        public static final int umeng_socialize_text_waitting = 0x7f0501cb;

        public static final int umeng_socialize_text_waitting_message = 0x7f0501cc;

        public static final int umeng_socialize_text_waitting_qq = 0x7f0501cd;

        public static final int umeng_socialize_text_waitting_qzone = 0x7f0501ce;

        public static final int umeng_socialize_text_waitting_redirect = 0x7f0501cf;

        public static final int umeng_socialize_text_waitting_share = 0x7f0501d0;

        public static final int umeng_socialize_text_waitting_weixin = 0x7f0501d1;

        public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f0501d2;

        public static final int umeng_socialize_text_waitting_yixin = 0x7f0501d3;

        public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f0501d4;

        public static final int umeng_socialize_text_weixin_circle_key = 0x7f0501d5;

        public static final int umeng_socialize_text_weixin_key = 0x7f0501d6;

        public static final int umeng_socialize_tip_blacklist = 0x7f0501d7;

        public static final int umeng_socialize_tip_loginfailed = 0x7f0501d8;

        public static final int umeng_socialize_ucenter_login_title_guide = 0x7f0501d9;

        public static final int umeng_socialize_ucenter_login_title_platform = 0x7f0501da;

        public static final int tb_munion_tip_download_prefix = 0x7f050185;

    }
}
