package com.wellatro.ad;

/**
 * Holds the resource IDs for string entries, one int constant per name. Every field is a
 * compile-time constant, so Java copies its value into each class that reads it. Changing a number
 * here has no effect on callers that are already compiled until they are rebuilt as well.
 */
public final class R$string {
    /**
     * Every ID in this class has the form 0x7F10EEEE: package byte 0x7F, type byte 0x10, then a
     * 16-bit entry index. Here, 2131755014 minus 0x7F100000 (2131755008) leaves 6, so this is
     * entry 6. With a package byte of 0x7F the int stays positive, because it is below
     * Integer.MAX_VALUE (2147483647).
     */
    public static final int abc_action_bar_home_description = 2131755014;
    public static final int abc_action_bar_up_description = 2131755015;
    public static final int abc_action_menu_overflow_description = 2131755016;
    public static final int abc_action_mode_done = 2131755017;
    public static final int abc_activity_chooser_view_see_all = 2131755018;
    public static final int abc_activitychooserview_choose_application = 2131755019;
    public static final int abc_capital_off = 2131755020;
    public static final int abc_capital_on = 2131755021;
    public static final int abc_font_family_body_1_material = 2131755022;
    public static final int abc_font_family_body_2_material = 2131755023;
    public static final int abc_font_family_button_material = 2131755024;
    public static final int abc_font_family_caption_material = 2131755025;
    public static final int abc_font_family_display_1_material = 2131755026;
    public static final int abc_font_family_display_2_material = 2131755027;
    public static final int abc_font_family_display_3_material = 2131755028;
    public static final int abc_font_family_display_4_material = 2131755029;
    public static final int abc_font_family_headline_material = 2131755030;
    public static final int abc_font_family_menu_material = 2131755031;
    public static final int abc_font_family_subhead_material = 2131755032;
    public static final int abc_font_family_title_material = 2131755033;
    public static final int abc_search_hint = 2131755034;
    public static final int abc_searchview_description_clear = 2131755035;
    public static final int abc_searchview_description_query = 2131755036;
    public static final int abc_searchview_description_search = 2131755037;
    public static final int abc_searchview_description_submit = 2131755038;
    public static final int abc_searchview_description_voice = 2131755039;
    public static final int abc_shareactionprovider_share_with = 2131755040;
    public static final int abc_shareactionprovider_share_with_application = 2131755041;
    public static final int abc_toolbar_collapse_description = 2131755042;
    /**
     * The numbers jump from 2131755042 to 2131755080 here, so the IDs are not contiguous. Never
     * work out one string's ID by adding an offset to a neighbour's value. Refer to each one by
     * its field name.
     */
    public static final int ad_begin_download = 2131755080;
    public static final int ad_call = 2131755081;
    public static final int ad_cancel = 2131755082;
    public static final int ad_click_launch_tip_default_1 = 2131755083;
    public static final int ad_click_launch_tip_default_2 = 2131755084;
    public static final int ad_click_url = 2131755085;
    public static final int ad_debug_msg_download_splash_complete = 2131755086;
    public static final int ad_debug_msg_splash_fetch_error_message = 2131755087;
    public static final int ad_debug_msg_splash_fetch_time_exceed_message = 2131755088;
    public static final int ad_debug_msg_splash_image_download_message = 2131755089;
    public static final int ad_debug_msg_splash_show_debug_message = 2131755090;
    public static final int ad_debug_msg_splash_waiting_time_exceed_message = 2131755091;
    public static final int ad_debug_reource_download_start_wifi_work = 2131755092;
    public static final int ad_debug_reource_download_wifi_work_fail = 2131755093;
    public static final int ad_debug_reource_download_wifi_work_success = 2131755094;
    public static final int ad_default_tag = 2131755095;
    public static final int ad_detail = 2131755096;
    public static final int ad_dialog_text = 2131755097;
    public static final int ad_dislike = 2131755098;
    public static final int ad_dislike_frequency = 2131755099;
    public static final int ad_dislike_irrelevance = 2131755100;
    public static final int ad_dislike_poor_quality = 2131755101;
    public static final int ad_dislike_reason_hint = 2131755102;
    public static final int ad_dislike_seen = 2131755103;
    public static final int ad_download_default = 2131755104;
    public static final int ad_download_failed = 2131755105;
    public static final int ad_download_install = 2131755106;
    public static final int ad_download_installing = 2131755107;
    public static final int ad_download_open = 2131755108;
    public static final int ad_download_pasued = 2131755109;
    public static final int ad_download_pending = 2131755110;
    public static final int ad_download_rightnow = 2131755111;
    public static final int ad_download_to_continue = 2131755112;
    public static final int ad_download_to_pause = 2131755113;
    public static final int ad_feedback_dislike_tip = 2131755114;
    public static final int ad_forbid_src = 2131755115;
    public static final int ad_login = 2131755116;
    public static final int ad_ok = 2131755117;
    public static final int ad_show_detail = 2131755118;
    public static final int ad_skip_no_ad_text = 2131755119;
    public static final int ad_skip_with_ad_text = 2131755120;
    public static final int ad_submit_success = 2131755121;
    public static final int ad_subscribe_button_name = 2131755122;
    /**
     * The 116 is part of the identifier only. The field value is an ordinary resource ID, entry
     * 115 (2131755123 minus 2131755008), and it does not encode any template number.
     */
    public static final int ad_template_116_error_name = 2131755123;
    public static final int ad_template_116_error_phone = 2131755124;
    public static final int ad_template_116_name_input = 2131755125;
    public static final int ad_template_116_phone_input = 2131755126;
    public static final int ad_template_116_sign_up_defualt = 2131755127;
    public static final int ad_tip_download_auto = 2131755128;
    public static final int ad_video_wifi_preload = 2131755129;
    public static final int ad_vr_video_hint = 2131755130;
    public static final int ad_web_dialog_cancel = 2131755131;
    public static final int ad_web_dialog_confirm = 2131755132;
    /**
     * There is another gap here, from 2131755132 to 2131755153. Names stay in alphabetical order
     * and the values rise with them through the whole list, so a value that breaks the rising
     * order stands out. Java itself attaches no meaning to the order.
     */
    public static final int ads_days_ago = 2131755153;
    public static final int ads_hours_ago = 2131755154;
    public static final int ads_minutes_ago = 2131755155;
    public static final int ads_months_ago = 2131755156;
    public static final int ads_one_day_ago = 2131755157;
    public static final int ads_one_hour_ago = 2131755158;
    public static final int ads_one_minute_ago = 2131755159;
    public static final int ads_one_month_ago = 2131755160;
    public static final int ads_one_week_ago = 2131755161;
    public static final int ads_one_year_ago = 2131755162;
    public static final int ads_weeks_ago = 2131755163;
    public static final int ads_years_ago = 2131755164;
    public static final int after_login_can_follow_friend = 2131755165;
    public static final int app_name = 2131755192;
    public static final int appbar_scrolling_view_behavior = 2131755197;
    public static final int audio_play_network_error = 2131755207;
    public static final int audio_play_network_not_wifi_remind = 2131755208;
    public static final int begin_download = 2131755228;
    public static final int bind_success = 2131755239;
    public static final int bottom_sheet_behavior = 2131755330;
    /**
     * Several fields have similar-looking names, such as cancel, ad_cancel, tt_cancel,
     * video_cancel and widget_cancel. Each still has its own ID, and because the values strictly
     * increase down the list, no two fields share a number. Swapping one name for a look-alike
     * selects a different entry.
     */
    public static final int cancel = 2131755342;
    public static final int character_counter_pattern = 2131755436;
    public static final int comment_not_available = 2131755566;
    public static final int common_permission_deny = 2131755581;
    public static final int common_permission_grant = 2131755582;
    public static final int copy_fail = 2131755604;
    public static final int copy_success = 2131755605;
    /**
     * This is a separate entry from ads_days_ago (2131755153), even though the names differ only
     * by the prefix. The same holds for the other *_ago pairs.
     */
    public static final int days_ago = 2131755627;
    public static final int dislike = 2131755668;
    public static final int dislike_reason_hint = 2131755675;
    public static final int done = 2131755685;
    public static final int edit_info_error = 2131755734;
    public static final int empty_response = 2131755781;
    public static final int feedback_dislike_tip = 2131755833;
    public static final int forbid_src = 2131755896;
    public static final int gif_load_failed = 2131755931;
    public static final int gif_load_progress = 2131755932;
    public static final int gif_load_text = 2131755933;
    public static final int hint_download_weichat = 2131755964;
    public static final int hint_download_weichat_at_login = 2131755965;
    public static final int hours_ago = 2131756010;
    public static final int ijkplayer_dummy = 2131756040;
    public static final int image_download_failed = 2131756043;
    public static final int in_one_minute = 2131756054;
    public static final int info_empty = 2131756055;
    public static final int like_from_external_link = 2131756139;
    public static final int loading_failed = 2131756158;
    public static final int loading_yd = 2131756160;
    public static final int millionaire_content = 2131756314;
    public static final int millionaire_share_logo_addr = 2131756315;
    public static final int millionaire_title = 2131756316;
    public static final int minutes_ago = 2131756329;
    public static final int months_ago = 2131756362;
    public static final int network_disconnected = 2131756396;
    public static final int network_error_retry = 2131756399;
    public static final int network_timeout = 2131756402;
    public static final int next = 2131756423;
    public static final int no_content_default = 2131756437;
    public static final int no_wifi_toast = 2131756452;
    public static final int ok = 2131756511;
    public static final int one_day_ago = 2131756514;
    public static final int one_hour_ago = 2131756515;
    public static final int one_month_ago = 2131756516;
    public static final int one_week_ago = 2131756519;
    public static final int one_year_ago = 2131756520;
    public static final int operation_fail = 2131756543;
    public static final int operation_fail_retry = 2131756544;
    public static final int operation_succ = 2131756545;
    public static final int password_toggle_content_description = 2131756610;
    public static final int path_password_eye = 2131756611;
    public static final int path_password_eye_mask_strike_through = 2131756612;
    public static final int path_password_eye_mask_visible = 2131756613;
    public static final int path_password_strike_through = 2131756614;
    public static final int permission_deny = 2131756654;
    public static final int permission_grant = 2131756655;
    public static final int please_wait_default = 2131756686;
    public static final int press_share = 2131756709;
    public static final int refresh_empty_news_list = 2131756859;
    public static final int refresh_list_load_finished = 2131756861;
    public static final int refresh_list_loading = 2131756862;
    public static final int refresh_list_pull_to_load = 2131756863;
    public static final int request_image_permission_tip = 2131756904;
    public static final int request_photo_state_tip = 2131756905;
    public static final int request_video_permission_tip = 2131756907;
    public static final int search_menu_title = 2131756963;
    public static final int server_error = 2131756991;
    public static final int server_failed = 2131756992;
    public static final int share_app_message = 2131757089;
    public static final int share_channel_message_find = 2131757092;
    public static final int share_channel_message_find_fm = 2131757093;
    public static final int share_channel_message_find_for_group = 2131757094;
    public static final int share_channel_message_find_theme = 2131757095;
    public static final int share_content = 2131757096;
    public static final int share_fail = 2131757097;
    public static final int share_from_wellatro = 2131757099;
    public static final int share_link = 2131757101;
    public static final int share_mail_not_found = 2131757103;
    public static final int share_operation_failed = 2131757105;
    public static final int share_original_link = 2131757106;
    public static final int share_success = 2131757111;
    public static final int share_suffix = 2131757112;
    public static final int share_title = 2131757116;
    public static final int share_title_with_at = 2131757117;
    public static final int share_xinmeitong_not_found = 2131757121;
    public static final int status_bar_notification_info_overflow = 2131757156;
    public static final int tip_download_auto = 2131757249;
    /**
     * The tt_ block runs without a gap from 2131757331 to 2131757435, which is entries 2323 to
     * 2427, or 105 IDs for 105 fields. The 00_00 in this name is part of the identifier, not a
     * time value.
     */
    public static final int tt_00_00 = 2131757331;
    public static final int tt_ad = 2131757332;
    public static final int tt_ad_logo_txt = 2131757333;
    public static final int tt_app_name = 2131757334;
    public static final int tt_app_privacy_dialog_title = 2131757335;
    public static final int tt_appdownloader_button_cancel_download = 2131757336;
    public static final int tt_appdownloader_button_queue_for_wifi = 2131757337;
    public static final int tt_appdownloader_button_start_now = 2131757338;
    public static final int tt_appdownloader_download_percent = 2131757339;
    public static final int tt_appdownloader_download_remaining = 2131757340;
    public static final int tt_appdownloader_download_unknown_title = 2131757341;
    public static final int tt_appdownloader_duration_hours = 2131757342;
    public static final int tt_appdownloader_duration_minutes = 2131757343;
    public static final int tt_appdownloader_duration_seconds = 2131757344;
    public static final int tt_appdownloader_jump_unknown_source = 2131757345;
    public static final int tt_appdownloader_label_cancel = 2131757346;
    public static final int tt_appdownloader_label_cancel_directly = 2131757347;
    public static final int tt_appdownloader_label_ok = 2131757348;
    public static final int tt_appdownloader_label_reserve_wifi = 2131757349;
    public static final int tt_appdownloader_notification_download = 2131757350;
    public static final int tt_appdownloader_notification_download_complete_open = 2131757351;
    public static final int tt_appdownloader_notification_download_complete_with_install = 2131757352;
    public static final int tt_appdownloader_notification_download_complete_without_install = 2131757353;
    public static final int tt_appdownloader_notification_download_continue = 2131757354;
    public static final int tt_appdownloader_notification_download_delete = 2131757355;
    public static final int tt_appdownloader_notification_download_failed = 2131757356;
    public static final int tt_appdownloader_notification_download_install = 2131757357;
    public static final int tt_appdownloader_notification_download_open = 2131757358;
    public static final int tt_appdownloader_notification_download_pause = 2131757359;
    public static final int tt_appdownloader_notification_download_restart = 2131757360;
    public static final int tt_appdownloader_notification_download_resume = 2131757361;
    public static final int tt_appdownloader_notification_download_space_failed = 2131757362;
    public static final int tt_appdownloader_notification_download_waiting_net = 2131757363;
    public static final int tt_appdownloader_notification_download_waiting_wifi = 2131757364;
    public static final int tt_appdownloader_notification_downloading = 2131757365;
    public static final int tt_appdownloader_notification_install_finished_open = 2131757366;
    public static final int tt_appdownloader_notification_insufficient_space_error = 2131757367;
    public static final int tt_appdownloader_notification_need_wifi_for_size = 2131757368;
    public static final int tt_appdownloader_notification_no_internet_error = 2131757369;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 2131757370;
    public static final int tt_appdownloader_notification_paused_in_background = 2131757371;
    public static final int tt_appdownloader_notification_pausing = 2131757372;
    public static final int tt_appdownloader_notification_prepare = 2131757373;
    public static final int tt_appdownloader_notification_request_btn_no = 2131757374;
    public static final int tt_appdownloader_notification_request_btn_yes = 2131757375;
    public static final int tt_appdownloader_notification_request_message = 2131757376;
    public static final int tt_appdownloader_notification_request_title = 2131757377;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 2131757378;
    public static final int tt_appdownloader_resume_in_wifi = 2131757379;
    public static final int tt_appdownloader_tip = 2131757380;
    public static final int tt_appdownloader_wifi_recommended_body = 2131757381;
    public static final int tt_appdownloader_wifi_recommended_title = 2131757382;
    public static final int tt_appdownloader_wifi_required_body = 2131757383;
    public static final int tt_appdownloader_wifi_required_title = 2131757384;
    public static final int tt_auto_play_cancel_text = 2131757385;
    public static final int tt_cancel = 2131757386;
    public static final int tt_comment_num = 2131757387;
    public static final int tt_comment_num_backup = 2131757388;
    public static final int tt_comment_score = 2131757389;
    public static final int tt_common_download_app_detail = 2131757390;
    public static final int tt_common_download_app_privacy = 2131757391;
    public static final int tt_common_download_cancel = 2131757392;
    public static final int tt_confirm_download = 2131757393;
    public static final int tt_confirm_download_have_app_name = 2131757394;
    public static final int tt_dislike_comment_hint = 2131757395;
    public static final int tt_dislike_feedback_repeat = 2131757396;
    public static final int tt_dislike_feedback_success = 2131757397;
    public static final int tt_dislike_header_tv_back = 2131757398;
    public static final int tt_dislike_header_tv_title = 2131757399;
    public static final int tt_dislike_other_suggest = 2131757400;
    public static final int tt_dislike_other_suggest_out = 2131757401;
    public static final int tt_dislike_submit = 2131757402;
    public static final int tt_full_screen_skip_tx = 2131757403;
    public static final int tt_label_cancel = 2131757404;
    public static final int tt_label_ok = 2131757405;
    public static final int tt_no_network = 2131757406;
    public static final int tt_open_app_detail_developer = 2131757407;
    public static final int tt_open_app_detail_privacy = 2131757408;
    public static final int tt_open_app_detail_privacy_list = 2131757409;
    public static final int tt_open_app_name = 2131757410;
    public static final int tt_open_app_version = 2131757411;
    public static final int tt_open_landing_page_app_name = 2131757412;
    public static final int tt_permission_denied = 2131757413;
    public static final int tt_playable_btn_play = 2131757414;
    public static final int tt_request_permission_descript_external_storage = 2131757415;
    public static final int tt_request_permission_descript_location = 2131757416;
    public static final int tt_request_permission_descript_read_phone_state = 2131757417;
    public static final int tt_reward_feedback = 2131757418;
    public static final int tt_reward_screen_skip_tx = 2131757419;
    public static final int tt_splash_click_bar_text = 2131757420;
    public static final int tt_splash_skip_tv_text = 2131757421;
    public static final int tt_tip = 2131757422;
    public static final int tt_unlike = 2131757423;
    /**
     * The M and MB suffixes belong to the names only. These three fields are plain IDs and carry
     * no size or unit.
     */
    public static final int tt_video_bytesize = 2131757424;
    public static final int tt_video_bytesize_M = 2131757425;
    public static final int tt_video_bytesize_MB = 2131757426;
    public static final int tt_video_continue_play = 2131757427;
    public static final int tt_video_dial_phone = 2131757428;
    public static final int tt_video_dial_replay = 2131757429;
    public static final int tt_video_download_apk = 2131757430;
    public static final int tt_video_mobile_go_detail = 2131757431;
    public static final int tt_video_retry_des_txt = 2131757432;
    public static final int tt_video_without_wifi_tips = 2131757433;
    public static final int tt_web_title_default = 2131757434;
    public static final int tt_will_play = 2131757435;
    public static final int tuwen_content = 2131757440;
    public static final int tuwen_share_addr = 2131757441;
    public static final int tuwen_share_logo_addr = 2131757442;
    public static final int tuwen_title = 2131757443;
    public static final int umcsdk_login = 2131757455;
    public static final int umcsdk_login_owner_number = 2131757456;
    public static final int unknown_error = 2131757468;
    public static final int video_ad_close = 2131757536;
    public static final int video_ad_detail = 2131757537;
    public static final int video_back_flow_from_youku = 2131757538;
    public static final int video_cancel = 2131757539;
    public static final int video_double_click_hint = 2131757543;
    public static final int video_double_click_step = 2131757544;
    public static final int video_error_tip = 2131757545;
    public static final int video_favorite_video = 2131757546;
    public static final int video_flow_info = 2131757547;
    public static final int video_flow_info_time = 2131757548;
    public static final int video_flow_play_toast = 2131757549;
    public static final int video_flow_tip = 2131757550;
    public static final int video_get_more = 2131757551;
    public static final int video_network_error = 2131757552;
    public static final int video_not_favorite_video = 2131757554;
    public static final int video_notice = 2131757555;
    public static final int video_play_video_one_month_no_wifi_alert = 2131757557;
    public static final int video_play_video_without_wifi = 2131757558;
    public static final int video_play_video_without_wifi_always_allow_go_on = 2131757559;
    public static final int video_play_video_without_wifi_go_on = 2131757560;
    public static final int video_quality_high = 2131757562;
    public static final int video_quality_high_without_resolution = 2131757563;
    public static final int video_quality_normal = 2131757564;
    public static final int video_quality_normal_without_resolution = 2131757565;
    public static final int video_recommend_approve = 2131757566;
    public static final int video_recommend_comment = 2131757567;
    public static final int video_recommend_label_v2 = 2131757568;
    public static final int video_recommend_next = 2131757569;
    public static final int video_recommend_video = 2131757570;
    public static final int video_reload = 2131757571;
    public static final int video_replay = 2131757572;
    public static final int video_share_to = 2131757573;
    public static final int video_speed = 2131757574;
    /**
     * The digits in these speed names are part of the identifiers only. Each value is a resource
     * ID, so 2131757575 is entry 2567, not a playback factor.
     */
    public static final int video_speed_0_75x = 2131757575;
    public static final int video_speed_1_0x = 2131757576;
    public static final int video_speed_1_25x = 2131757577;
    public static final int video_speed_1_5x = 2131757578;
    public static final int video_speed_2_0x = 2131757579;
    public static final int video_vr_ad_detail = 2131757582;
    public static final int vine_flow_play_toast = 2131757585;
    public static final int webservice_issue = 2131757622;
    public static final int weeks_ago = 2131757628;
    public static final int widget_cancel = 2131757646;
    public static final int widget_confirm = 2131757647;
    public static final int widget_delete = 2131757648;
    public static final int widget_edit = 2131757649;
    public static final int widget_share = 2131757651;
    public static final int widget_shrink_ellipsis = 2131757652;
    public static final int widget_shrink_surfix = 2131757653;
    public static final int widget_shrink_total = 2131757654;
    public static final int years_ago = 2131757685;
    public static final int zhibo_content = 2131757695;
    public static final int zhibo_share_addr = 2131757696;
    /**
     * This is the highest ID in the class: 2131757697 minus 2131755008 gives entry 2689 (0xA81).
     * That is far below 0xFFFF, so every entry index here fits the 16-bit field.
     */
    public static final int zhibo_title = 2131757697;

    /**
     * The no-argument constructor does nothing. All members are static, so an instance gives
     * access to nothing that the class name alone does not.
     */
    public R$string() {
    }
}
