package com.wellatro.news.share;

/**
 * Each field is the id of a string, not its text. Get the text through Context.getString or
 * Resources.getString. Concatenating or printing the field yields its decimal number, for example
 * "2131757111" for share_success.
 */
public final class R$string
{
  /**
   * Worked example: 2131755014 is 0x7F100006, type 0x10, entry 6. All ids here keep the 0x7F10
   * prefix, since the range up to 2131757697 spans 2683.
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
  public static final int app_name = 2131755192;
  public static final int appbar_scrolling_view_behavior = 2131755197;
  public static final int bind_success = 2131755239;
  public static final int bottom_sheet_behavior = 2131755330;
  public static final int character_counter_pattern = 2131755436;
  public static final int common_permission_deny = 2131755581;
  public static final int common_permission_grant = 2131755582;
  public static final int copy_fail = 2131755604;
  public static final int copy_success = 2131755605;
  public static final int gif_load_failed = 2131755931;
  public static final int gif_load_progress = 2131755932;
  public static final int gif_load_text = 2131755933;
  public static final int hint_download_weichat = 2131755964;
  public static final int hint_download_weichat_at_login = 2131755965;
  public static final int like_from_external_link = 2131756139;
  public static final int millionaire_content = 2131756314;
  public static final int millionaire_share_logo_addr = 2131756315;
  public static final int millionaire_title = 2131756316;
  public static final int password_toggle_content_description = 2131756610;
  public static final int path_password_eye = 2131756611;
  public static final int path_password_eye_mask_strike_through = 2131756612;
  public static final int path_password_eye_mask_visible = 2131756613;
  public static final int path_password_strike_through = 2131756614;
  public static final int press_share = 2131756709;
  public static final int refresh_empty_news_list = 2131756859;
  public static final int refresh_list_load_finished = 2131756861;
  public static final int refresh_list_loading = 2131756862;
  public static final int refresh_list_pull_to_load = 2131756863;
  public static final int search_menu_title = 2131756963;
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
  /**
   * share_title and share_title_with_at are separate strings with separate ids (2131757116 vs
   * 2131757117). Choosing one does not fall back to the other when its text is missing.
   */
  public static final int share_title_with_at = 2131757117;
  public static final int share_xinmeitong_not_found = 2131757121;
  public static final int status_bar_notification_info_overflow = 2131757156;
  /**
   * The tuwen_*, zhibo_* and millionaire_* groups each come as title, content and address entries
   * under separate ids. Code that builds one share message has to read the ids of a single group
   * together.
   */
  public static final int tuwen_content = 2131757440;
  public static final int tuwen_share_addr = 2131757441;
  public static final int tuwen_share_logo_addr = 2131757442;
  public static final int tuwen_title = 2131757443;
  public static final int umcsdk_login = 2131757455;
  public static final int umcsdk_login_owner_number = 2131757456;
  public static final int unknown_error = 2131757468;
  public static final int widget_cancel = 2131757646;
  public static final int widget_confirm = 2131757647;
  public static final int widget_delete = 2131757648;
  public static final int widget_edit = 2131757649;
  public static final int widget_share = 2131757651;
  public static final int widget_shrink_ellipsis = 2131757652;
  public static final int widget_shrink_surfix = 2131757653;
  public static final int widget_shrink_total = 2131757654;
  public static final int zhibo_content = 2131757695;
  public static final int zhibo_share_addr = 2131757696;
  public static final int zhibo_title = 2131757697;
}
