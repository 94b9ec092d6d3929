package com.wellatro.video;

/**
 * String resource IDs taken by getString(), getText() and setText(int). One ID stands for every
 * translation. The text returned depends on the locale at lookup time, so nothing here fixes the
 * wording. As in R$layout, these are inlined compile-time constants and must match the packaged
 * table.
 */
public final class R$string {
    /**
     * abc_ entries belong to AppCompat, which reads them by these names. Changing or removing one
     * breaks that library's own screens.
     */
    public static final int abc_action_bar_home_description = 2131755014;
    public static final int abc_action_bar_up_description = 2131755015;
    public static final int abc_action_menu_overflow_description = 2131755016;
    public static final int abc_action_mode_done = 2131755017;
    public static final int abc_activity_chooser_view_see_all = 2131755018;
    public static final int abc_activitychooserview_choose_application = 2131755019;
    public static final int abc_capital_off = 2131755020;
    public static final int abc_capital_on = 2131755021;
    /**
     * The abc_font_family_ entries are string resources, since they live in this class. Read them
     * through the string APIs, not as font IDs.
     */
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
     * Values ascend with the names, but not by one. abc_toolbar_collapse_description is 2131755042
     * and this entry is 2131755165, 123 apart. Refer to fields by name only.
     */
    public static final int after_login_can_follow_friend = 2131755165;
    public static final int app_name = 2131755192;
    public static final int appbar_scrolling_view_behavior = 2131755197;
    public static final int audio_play_network_error = 2131755207;
    public static final int audio_play_network_not_wifi_remind = 2131755208;
    public static final int begin_download = 2131755228;
    public static final int bind_success = 2131755239;
    public static final int bottom_sheet_behavior = 2131755330;
    public static final int cancel = 2131755342;
    /**
     * This entry is a plain string resource like the rest. Any placeholders it holds are resolved
     * only when the caller formats it.
     */
    public static final int character_counter_pattern = 2131755436;
    public static final int comment_not_available = 2131755566;
    public static final int common_permission_deny = 2131755581;
    public static final int common_permission_grant = 2131755582;
    public static final int copy_fail = 2131755604;
    public static final int copy_success = 2131755605;
    /**
     * Relative-time labels come in pairs, such as one_day_ago and days_ago. Both are plain
     * strings, not a plurals resource, so the caller must choose the singular or plural constant
     * itself.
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
    /**
     * The one_ entries parallel the plural-style _ago entries. Adding a unit needs both strings to
     * keep that pairing.
     */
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
    /**
     * share_title and share_title_with_at are distinct strings. Switching between them means
     * changing the constant passed, not editing one resource.
     */
    public static final int share_title = 2131757116;
    public static final int share_title_with_at = 2131757117;
    public static final int share_xinmeitong_not_found = 2131757121;
    public static final int status_bar_notification_info_overflow = 2131757156;
    public static final int tip_download_auto = 2131757249;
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
    /**
     * Quality labels exist with and without the resolution. Each is its own ID, so the caller
     * decides which form to show.
     */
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
     * Each playback speed label has its own ID. A new speed needs a new string resource, since
     * nothing maps a numeric rate to a label here.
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
     * All IDs here fall between 2131755014 and 2131757697, a span of 2683. That range is disjoint
     * from R$layout's, so a string ID cannot collide with a layout ID.
     */
    public static final int zhibo_title = 2131757697;
}
