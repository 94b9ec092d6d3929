package com.wellatro.account;

/**
 * Every field is a compile-time constant, so javac copies its value into each class that reads it.
 * A changed value only takes effect once every user is recompiled. Because they are constants,
 * these fields can also serve as switch case labels.
 */
public final class R$string {
    /**
     * Android packs a resource ID as 0xPPTTEEEE: package byte, type byte, then a 16-bit entry
     * index. For example, 2131755014 is 0x7F100006, which is package 0x7F, type 0x10, entry
     * 0x0006. Every field in this class shares the 0x7F10 prefix.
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
     * Declaration order is not ID order. abandon_old_account sorts before the abc_ names ("aba"
     * comes before "abc"), so it gets entry 0x0005, one below abc_action_bar_home_description.
     * Reordering lines here changes nothing, but renaming a resource can shift the IDs of the
     * others.
     */
    public static final int abandon_old_account = 2131755013;
    /**
     * The jump from abc_toolbar_collapse_description (2131755042) to account_is_empty (2131755063)
     * shows the same thing on a larger scale. Only part of the string ID range is exposed through
     * this class.
     */
    public static final int account_is_empty = 2131755063;
    public static final int after_login_can_follow_friend = 2131755165;
    public static final int agree_clear_account = 2131755166;
    public static final int app_name = 2131755192;
    public static final int appbar_scrolling_view_behavior = 2131755197;
    public static final int audio_play_network_error = 2131755207;
    public static final int audio_play_network_not_wifi_remind = 2131755208;
    public static final int author_wechat_summary = 2131755211;
    public static final int author_wechat_title = 2131755212;
    public static final int auto_register_text = 2131755216;
    public static final int begin_download = 2131755228;
    public static final int bind_click_bind = 2131755232;
    public static final int bind_mobile = 2131755233;
    public static final int bind_mobile_account = 2131755234;
    public static final int bind_mobile_hint = 2131755235;
    public static final int bind_mobile_prompt = 2131755236;
    public static final int bind_sina_weibo = 2131755237;
    public static final int bind_social_account = 2131755238;
    public static final int bind_success = 2131755239;
    /**
     * IDs are not contiguous. bind_success is 2131755239 and bind_unbound is 2131755241, so there
     * is no field for 2131755240. An ID can never be computed from a neighbour plus an offset.
     * Each one must be read from its own field.
     */
    public static final int bind_unbound = 2131755241;
    public static final int bind_we_chat_summary = 2131755242;
    public static final int bind_we_chat_title = 2131755243;
    public static final int bind_weibo_failed = 2131755244;
    public static final int blacklist = 2131755251;
    public static final int bottom_sheet_behavior = 2131755330;
    public static final int cancel = 2131755342;
    public static final int cancel_wechat_bind = 2131755345;
    public static final int cancle_mobile_bind = 2131755346;
    public static final int cannot_unBind_weibo = 2131755347;
    public static final int change_bind_mobile = 2131755393;
    public static final int change_bind_wechat_summary = 2131755394;
    public static final int change_bind_wechat_title = 2131755395;
    public static final int change_image_captcha = 2131755396;
    public static final int change_password = 2131755397;
    /**
     * This ID and its neighbours only name a resource. Any format arguments the string expects are
     * defined with the string itself, not in this class.
     */
    public static final int character_counter_pattern = 2131755436;
    public static final int clear_account = 2131755445;
    public static final int clear_account_confirm_content = 2131755446;
    public static final int clear_account_confirm_title = 2131755447;
    public static final int clear_account_tip = 2131755448;
    public static final int clear_account_tip_content = 2131755449;
    public static final int clear_account_tip_title = 2131755450;
    public static final int close_page = 2131755463;
    public static final int code_is_empty = 2131755487;
    public static final int code_length_wrong = 2131755488;
    public static final int comment_not_available = 2131755566;
    public static final int common_permission_deny = 2131755581;
    public static final int common_permission_grant = 2131755582;
    public static final int communication_error = 2131755583;
    public static final int confirm_abandon_old_account = 2131755586;
    public static final int confirm_abandon_old_account_1 = 2131755587;
    public static final int confirm_abandon_old_account_2 = 2131755588;
    public static final int confirm_image_captcha = 2131755592;
    public static final int copy_fail = 2131755604;
    public static final int copy_success = 2131755605;
    public static final int days_ago = 2131755627;
    public static final int dislike = 2131755668;
    public static final int dislike_reason_hint = 2131755675;
    public static final int do_wechat_author = 2131755681;
    public static final int do_wechat_bind = 2131755682;
    public static final int done = 2131755685;
    public static final int edit_info_error = 2131755734;
    public static final int empty_response = 2131755781;
    public static final int error_field_required = 2131755786;
    public static final int error_incorrect_password = 2131755787;
    public static final int error_invalid_email = 2131755788;
    public static final int error_invalid_password = 2131755789;
    public static final int error_mobile_code_expired = 2131755790;
    public static final int error_mobile_code_forbidden = 2131755791;
    public static final int error_mobile_code_generate_failed = 2131755792;
    public static final int error_mobile_code_sent = 2131755793;
    public static final int error_mobile_code_wrong = 2131755794;
    public static final int error_mobile_get_code_failed = 2131755795;
    public static final int error_mobile_number_exist = 2131755796;
    public static final int error_mobile_register_failed = 2131755797;
    public static final int error_password_reset_failed = 2131755798;
    public static final int error_user_not_found = 2131755799;
    public static final int error_username_used = 2131755800;
    public static final int fast_login_get_mobile_captcha_hint = 2131755815;
    public static final int fast_login_mobile_captcha_hint = 2131755816;
    public static final int fast_login_mobile_hint = 2131755817;
    public static final int feedback_dislike_tip = 2131755833;
    public static final int forbid_src = 2131755896;
    public static final int forget_password = 2131755897;
    public static final int gif_load_failed = 2131755931;
    public static final int gif_load_progress = 2131755932;
    public static final int gif_load_text = 2131755933;
    public static final int hint_download_weichat = 2131755964;
    public static final int hint_download_weichat_at_login = 2131755965;
    public static final int hours_ago = 2131756010;
    public static final int image_captcha_error_reminder_txt = 2131756041;
    public static final int image_captcha_title = 2131756042;
    public static final int image_download_failed = 2131756043;
    public static final int in_one_minute = 2131756054;
    public static final int info_empty = 2131756055;
    public static final int like_from_external_link = 2131756139;
    public static final int loading_failed = 2131756158;
    public static final int loading_yd = 2131756160;
    public static final int login = 2131756171;
    public static final int login_failed = 2131756179;
    public static final int login_ing = 2131756181;
    public static final int login_means_agreeing_with_protocol = 2131756184;
    public static final int login_pwd_prompt = 2131756187;
    public static final int login_with_mobile = 2131756194;
    public static final int login_with_other_ways = 2131756195;
    public static final int login_with_other_ways_login = 2131756196;
    public static final int login_with_password = 2131756197;
    public static final int login_with_qq = 2131756199;
    public static final int login_with_wechat = 2131756200;
    public static final int login_with_weibo = 2131756201;
    public static final int login_with_xiaomi = 2131756202;
    public static final int millionaire_content = 2131756314;
    public static final int millionaire_share_logo_addr = 2131756315;
    public static final int millionaire_title = 2131756316;
    public static final int minutes_ago = 2131756329;
    public static final int mobile_bind_success = 2131756335;
    /**
     * This ID and its neighbours only name a resource. Any format arguments the string expects are
     * defined with the string itself, not in this class.
     */
    public static final int mobile_captcha_count_down_txt = 2131756336;
    public static final int mobile_captcha_loading = 2131756337;
    public static final int mobile_code = 2131756338;
    public static final int mobile_code_prompt_hint = 2131756339;
    public static final int mobile_is_empty = 2131756340;
    public static final int mobile_is_equal = 2131756341;
    public static final int mobile_length_wrong = 2131756342;
    public static final int mobile_login_button_text = 2131756343;
    /**
     * The suffixes sort as text, not as numbers. The order is 21, 220, 221, 222, 223, 32, and the
     * IDs 2131756344 to 2131756349 follow that same order. Code that maps a numeric code to one of
     * these fields has to name each field explicitly rather than add the code to a base ID.
     */
    public static final int mobile_login_error_21 = 2131756344;
    public static final int mobile_login_error_220 = 2131756345;
    public static final int mobile_login_error_221 = 2131756346;
    public static final int mobile_login_error_222 = 2131756347;
    public static final int mobile_login_error_223 = 2131756348;
    public static final int mobile_login_error_32 = 2131756349;
    public static final int mobile_number_or_email = 2131756350;
    public static final int mobile_password_prompt_hint = 2131756351;
    public static final int mobile_prompt = 2131756352;
    public static final int mobile_prompt_hint = 2131756353;
    public static final int mobile_register_success = 2131756355;
    public static final int mobile_resending_code = 2131756356;
    public static final int mobile_too_much_send = 2131756357;
    public static final int mobile_value_binding_account = 2131756358;
    public static final int mobile_value_binding_account_name = 2131756359;
    public static final int mobile_value_binding_account_tip = 2131756360;
    public static final int mobile_wrong = 2131756361;
    public static final int months_ago = 2131756362;
    public static final int network_disconnected = 2131756396;
    public static final int network_error = 2131756397;
    public static final int network_error_retry = 2131756399;
    public static final int network_timeout = 2131756402;
    public static final int new_bind_mobile = 2131756405;
    public static final int new_mobile_hint = 2131756410;
    public static final int next = 2131756423;
    public static final int no_content_default = 2131756437;
    public static final int not_agree_user_protocol = 2131756454;
    public static final int ok = 2131756511;
    public static final int old_bind_mobile = 2131756512;
    public static final int old_mobile_hint = 2131756513;
    public static final int one_day_ago = 2131756514;
    public static final int one_hour_ago = 2131756515;
    public static final int one_month_ago = 2131756516;
    public static final int one_week_ago = 2131756519;
    public static final int one_year_ago = 2131756520;
    public static final int operation_fail = 2131756543;
    public static final int operation_fail_retry = 2131756544;
    public static final int operation_succ = 2131756545;
    public static final int other_ways_login = 2131756567;
    public static final int pass_length_wrong = 2131756608;
    public static final int password_is_empty = 2131756609;
    /**
     * Fields that share a prefix are not grouped by shared IDs. Each name has its own entry, and
     * removing one shifts only the entries that sort after it.
     */
    public static final int password_toggle_content_description = 2131756610;
    public static final int path_password_eye = 2131756611;
    public static final int path_password_eye_mask_strike_through = 2131756612;
    public static final int path_password_eye_mask_visible = 2131756613;
    public static final int path_password_strike_through = 2131756614;
    public static final int permission_deny = 2131756654;
    public static final int permission_grant = 2131756655;
    public static final int phone_login_operator_detail = 2131756658;
    public static final int phone_login_privacy = 2131756659;
    public static final int please_wait_default = 2131756686;
    public static final int press_share = 2131756709;
    public static final int primary_profile_setting = 2131756711;
    public static final int profile_cancel_bind = 2131756729;
    public static final int profile_login_tip_one = 2131756739;
    public static final int profile_login_tip_two = 2131756740;
    public static final int prompt_email = 2131756754;
    public static final int prompt_password = 2131756755;
    public static final int query_blacklist_fail = 2131756805;
    public static final int real_clear_account = 2131756833;
    public static final int refresh_empty_news_list = 2131756859;
    public static final int refresh_list_load_finished = 2131756861;
    public static final int refresh_list_loading = 2131756862;
    public static final int refresh_list_pull_to_load = 2131756863;
    public static final int regist_with_mail = 2131756875;
    public static final int register_failed = 2131756877;
    public static final int remove_from_blacklist = 2131756887;
    public static final int remove_from_blacklist_fail = 2131756888;
    public static final int remove_from_blacklist_success = 2131756889;
    public static final int request_image_permission_tip = 2131756904;
    public static final int request_photo_state_tip = 2131756905;
    public static final int request_video_permission_tip = 2131756907;
    public static final int resend_code = 2131756908;
    public static final int reset_mobile_password_failed = 2131756912;
    public static final int reset_mobile_password_success = 2131756913;
    public static final int reset_passwd_failed = 2131756914;
    public static final int reset_passwd_success = 2131756915;
    public static final int reset_password = 2131756916;
    public static final int reset_password_success = 2131756917;
    public static final int richman_quitdlg_bind_tip = 2131756930;
    public static final int richman_quitdlg_login_tip = 2131756931;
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
    public static final int show_pwd = 2131757129;
    public static final int social_account_binding = 2131757146;
    public static final int social_account_has_binding = 2131757147;
    public static final int status_bar_notification_info_overflow = 2131757156;
    public static final int submit = 2131757178;
    public static final int third_login_failed = 2131757232;
    public static final int tip_bind = 2131757243;
    public static final int tip_change = 2131757248;
    public static final int tip_download_auto = 2131757249;
    public static final int tip_need_real_name = 2131757261;
    public static final int tip_need_real_name_law = 2131757262;
    public static final int tuwen_content = 2131757440;
    public static final int tuwen_share_addr = 2131757441;
    public static final int tuwen_share_logo_addr = 2131757442;
    public static final int tuwen_title = 2131757443;
    public static final int umcsdk_login = 2131757455;
    public static final int umcsdk_login_owner_number = 2131757456;
    public static final int unbind_account = 2131757458;
    public static final int unbind_dialog_message = 2131757459;
    public static final int unknown_error = 2131757468;
    public static final int unlogin = 2131757469;
    public static final int user_cancel = 2131757522;
    public static final int verify_code_been_sent_to = 2131757530;
    public static final int webservice_issue = 2131757622;
    public static final int wechat_bind_other_account_summary = 2131757624;
    public static final int wechat_bind_other_account_title_1 = 2131757625;
    public static final int wechat_bind_other_account_title_2 = 2131757626;
    public static final int wechat_login_failed = 2131757627;
    public static final int weeks_ago = 2131757628;
    public static final int weibo_login_failed = 2131757630;
    public static final int wemedia_clear_account_tip_content = 2131757638;
    public static final int wemedia_clear_account_tip_title = 2131757639;
    public static final int widget_cancel = 2131757646;
    public static final int widget_confirm = 2131757647;
    public static final int widget_delete = 2131757648;
    public static final int widget_edit = 2131757649;
    public static final int widget_share = 2131757651;
    public static final int widget_shrink_ellipsis = 2131757652;
    public static final int widget_shrink_surfix = 2131757653;
    public static final int widget_shrink_total = 2131757654;
    public static final int xiaomi_login_failed = 2131757669;
    public static final int years_ago = 2131757685;
    public static final int zhibo_content = 2131757695;
    public static final int zhibo_share_addr = 2131757696;
    /**
     * This is the last name in sort order, but not the last entry overall. years_ago to
     * zhibo_content jumps from 2131757685 to 2131757695, so entries exist between them that this
     * class does not expose.
     */
    public static final int zhibo_title = 2131757697;
}
