package com.wellatro.core;

public final class R {
    public R() {
    }

    public static final class string {
        public static final int app_name = 2131755192;
        public static final int appbar_scrolling_view_behavior = 2131755197;
        public static final int bottom_sheet_behavior = 2131755330;
        public static final int character_counter_pattern = 2131755436;
        public static final int common_permission_deny = 2131755581;
        public static final int common_permission_grant = 2131755582;
        public static final int gif_load_failed = 2131755931;
        public static final int gif_load_progress = 2131755932;
        public static final int gif_load_text = 2131755933;
        public static final int password_toggle_content_description = 2131756610;
        public static final int path_password_eye = 2131756611;
        public static final int path_password_eye_mask_strike_through = 2131756612;
        public static final int path_password_eye_mask_visible = 2131756613;
        public static final int path_password_strike_through = 2131756614;
        public static final int refresh_empty_news_list = 2131756859;
        public static final int refresh_list_load_finished = 2131756861;
        public static final int refresh_list_loading = 2131756862;
        public static final int refresh_list_pull_to_load = 2131756863;
        public static final int search_menu_title = 2131756963;
        public static final int status_bar_notification_info_overflow = 2131757156;
        public static final int widget_cancel = 2131757646;
        public static final int widget_confirm = 2131757647;
        public static final int widget_delete = 2131757648;
        public static final int widget_edit = 2131757649;
        public static final int widget_share = 2131757651;
        public static final int widget_shrink_ellipsis = 2131757652;
        public static final int widget_shrink_surfix = 2131757653;
        public static final int widget_shrink_total = 2131757654;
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

        public string() {
        }
    }

    public static final class layout {
        public static final int common_base_activity_layout = 2131493670;
        public static final int common_toolbar_common_layout = 2131493675;
        public static final int crash_activity = 2131493686;
        public static final int cube_ptr_classic_default_header = 2131493691;
        public static final int cube_ptr_simple_loading = 2131493692;
        public static final int design_bottom_navigation_item = 2131493703;
        public static final int design_bottom_sheet_dialog = 2131493704;
        public static final int design_layout_snackbar = 2131493705;
        public static final int design_layout_snackbar_include = 2131493706;
        public static final int design_layout_tab_icon = 2131493707;
        public static final int design_layout_tab_text = 2131493708;
        public static final int design_menu_item_action_area = 2131493709;
        public static final int design_navigation_item = 2131493710;
        public static final int design_navigation_item_header = 2131493711;
        public static final int design_navigation_item_separator = 2131493712;
        public static final int design_navigation_item_subheader = 2131493713;
        public static final int design_navigation_menu = 2131493714;
        public static final int design_navigation_menu_item = 2131493715;
        public static final int design_text_input_password_icon = 2131493716;
        public static final int dummy_view_holder = 2131493771;
        public static final int notification_action = 2131494339;
        public static final int notification_action_tombstone = 2131494340;
        public static final int notification_media_action = 2131494341;
        public static final int notification_media_cancel_action = 2131494342;
        public static final int notification_template_big_media = 2131494345;
        public static final int notification_template_big_media_custom = 2131494346;
        public static final int notification_template_big_media_narrow = 2131494347;
        public static final int notification_template_big_media_narrow_custom = 2131494348;
        public static final int notification_template_custom_big = 2131494349;
        public static final int notification_template_icon_group = 2131494350;
        public static final int notification_template_lines_media = 2131494351;
        public static final int notification_template_media = 2131494352;
        public static final int notification_template_media_custom = 2131494353;
        public static final int notification_template_part_chronometer = 2131494354;
        public static final int notification_template_part_time = 2131494355;
        public static final int refresh_card_news_loading_footer_layout = 2131494529;
        public static final int refresh_fragment_refresh_layout = 2131494532;
        public static final int refresh_layout_frame_refresh_header = 2131494535;
        public static final int refresh_newslist_empty_tip = 2131494536;
        public static final int refresh_simple_loading_view_layout = 2131494537;
        public static final int refresh_view_refresh_layout = 2131494538;
        public static final int view_gif = 2131494836;
        public static final int widget_bottom_image_top_text = 2131494855;
        public static final int widget_expandable_textview = 2131494857;
        public static final int widget_fragment_action_sheet = 2131494866;
        public static final int widget_item_actionsheet = 2131494868;
        public static final int widget_layout_state_layout_dummy = 2131494870;
        public static final int widget_left_image_right_text = 2131494871;
        public static final int widget_right_image_left_text = 2131494873;
        public static final int widget_simple_dialog = 2131494874;
        public static final int widget_simple_dialog_night = 2131494875;
        public static final int widget_switch_with_scale_animation_view = 2131494876;
        public static final int widget_text_with_left_lottie_image = 2131494877;
        public static final int widget_text_with_right_lottie_image = 2131494878;
        public static final int widget_top_image_bottom_text = 2131494879;
        public static final int abc_action_bar_title_item = 2131492864;
        public static final int abc_action_bar_up_container = 2131492865;
        public static final int abc_action_menu_item_layout = 2131492866;
        public static final int abc_action_menu_layout = 2131492867;
        public static final int abc_action_mode_bar = 2131492868;
        public static final int abc_action_mode_close_item_material = 2131492869;
        public static final int abc_activity_chooser_view = 2131492870;
        public static final int abc_activity_chooser_view_list_item = 2131492871;
        public static final int abc_alert_dialog_button_bar_material = 2131492872;
        public static final int abc_alert_dialog_material = 2131492873;
        public static final int abc_alert_dialog_title_material = 2131492874;
        public static final int abc_dialog_title_material = 2131492875;
        public static final int abc_expanded_menu_layout = 2131492876;
        public static final int abc_list_menu_item_checkbox = 2131492877;
        public static final int abc_list_menu_item_icon = 2131492878;
        public static final int abc_list_menu_item_layout = 2131492879;
        public static final int abc_list_menu_item_radio = 2131492880;
        public static final int abc_popup_menu_header_item_layout = 2131492881;
        public static final int abc_popup_menu_item_layout = 2131492882;
        public static final int abc_screen_content_include = 2131492883;
        public static final int abc_screen_simple = 2131492884;
        public static final int abc_screen_simple_overlay_action_mode = 2131492885;
        public static final int abc_screen_toolbar = 2131492886;
        public static final int abc_search_dropdown_item_icons_2line = 2131492887;
        public static final int abc_search_view = 2131492888;
        public static final int abc_select_dialog_material = 2131492889;
        public static final int abc_tooltip = 2131492890;
        public static final int select_dialog_item_material = 2131494552;
        public static final int select_dialog_multichoice_material = 2131494553;
        public static final int select_dialog_singlechoice_material = 2131494554;
        public static final int support_simple_spinner_dropdown_item = 2131494588;

        public layout() {
        }
    }

    public static final class integer {
        public static final int abc_config_activityDefaultDur = 2131427328;
        public static final int abc_config_activityShortDur = 2131427329;
        public static final int app_bar_elevation_anim_duration = 2131427332;
        public static final int bottom_sheet_slide_duration = 2131427333;
        public static final int cancel_button_image_alpha = 2131427334;
        public static final int config_tooltipAnimTime = 2131427336;
        public static final int design_snackbar_text_max_lines = 2131427338;
        public static final int hide_password_duration = 2131427341;
        public static final int show_password_duration = 2131427343;
        public static final int status_bar_notification_info_maxnum = 2131427344;

        public integer() {
        }
    }
}
