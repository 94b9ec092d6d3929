package com.wellatro.common;

/**
 * Each constant is a string resource ID for Android lookups such as getString. The values must
 * match the compiled resource table, so a hand edit makes lookups fail or resolve to a different
 * string. Every value here must stay unique. Because each field is a static final int with a
 * constant initializer, javac copies the number into the classes that use it. A changed value
 * therefore reaches those classes only after they are recompiled.
 */
public final class R$string {
    /**
     * IDs in this block run one apart, from 2131755014 to 2131755042. That is incidental to how
     * the table was built. Later entries jump, for example from 2131755042 to 2131755165 at the
     * next line. Never derive one ID from another by arithmetic.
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
     * From here the IDs are no longer consecutive, so neighbouring names do not imply neighbouring
     * values.
     */
    public static final int after_login_can_follow_friend = 2131755165;
    public static final int app_name = 2131755192;
    public static final int appbar_scrolling_view_behavior = 2131755197;
    public static final int audio_play_network_error = 2131755207;
    public static final int audio_play_network_not_wifi_remind = 2131755208;
    public static final int begin_download = 2131755228;
    public static final int bottom_sheet_behavior = 2131755330;
    public static final int character_counter_pattern = 2131755436;
    public static final int comment_not_available = 2131755566;
    public static final int common_permission_deny = 2131755581;
    public static final int common_permission_grant = 2131755582;
    /**
     * The days, hours, minutes, months, weeks and years entries, with the one_ and in_one_minute
     * entries, form one set of relative-time strings. Adding or renaming one may need a matching
     * change wherever the set is chosen between.
     */
    public static final int days_ago = 2131755627;
    public static final int dislike = 2131755668;
    public static final int dislike_reason_hint = 2131755675;
    public static final int done = 2131755685;
    public static final int edit_info_error = 2131755734;
    public static final int empty_response = 2131755781;
    public static final int forbid_src = 2131755896;
    public static final int gif_load_failed = 2131755931;
    public static final int gif_load_progress = 2131755932;
    public static final int gif_load_text = 2131755933;
    public static final int hours_ago = 2131756010;
    public static final int image_download_failed = 2131756043;
    public static final int in_one_minute = 2131756054;
    public static final int info_empty = 2131756055;
    public static final int loading_failed = 2131756158;
    public static final int loading_yd = 2131756160;
    public static final int minutes_ago = 2131756329;
    public static final int months_ago = 2131756362;
    public static final int network_disconnected = 2131756396;
    public static final int network_error_retry = 2131756399;
    public static final int network_timeout = 2131756402;
    public static final int next = 2131756423;
    public static final int no_content_default = 2131756437;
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
    public static final int status_bar_notification_info_overflow = 2131757156;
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
    /**
     * These last four break the name order used above. Field order has no effect on lookup, and
     * each value stays distinct from every other entry.
     */
    public static final int ok = 2131756511;
    public static final int cancel = 2131755342;
    public static final int tip_download_auto = 2131757249;
    public static final int feedback_dislike_tip = 2131755833;
}
