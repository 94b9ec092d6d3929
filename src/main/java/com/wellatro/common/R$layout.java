package com.wellatro.common;

/**
 * Each field is a layout resource ID for LayoutInflater.inflate or Activity.setContentView.
 * Passing an R$id value there instead fails with Resources.NotFoundException, because its type
 * byte is 0x0A, not 0x0C. The values start at 2131492864, which is 0x7F0C0000, entry 0, and as
 * static final constants they are copied into every class that reads them.
 */
public final class R$layout {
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
    /**
     * After abc_tooltip at 2131492890 the next value is 2131493171, a jump of 281. The entries are
     * not contiguous, so no layout ID can be computed from its neighbour.
     */
    public static final int badfeedback_item = 2131493171;
    public static final int badfeedback_layout = 2131493172;
    public static final int badfeedback_sub_item = 2131493173;
    public static final int base_activity_layout_without_swipe = 2131493175;
    public static final int common_base_activity_layout = 2131493670;
    public static final int common_toolbar_common_layout = 2131493675;
    public static final int crash_activity = 2131493686;
    public static final int cube_ptr_classic_default_header = 2131493691;
    public static final int cube_ptr_simple_loading = 2131493692;
    public static final int customized_coin_toast_layout = 2131493693;
    public static final int customized_firecrackers_toast_layout = 2131493694;
    public static final int customized_toast_layout = 2131493695;
    public static final int customized_toast_without_label_layout = 2131493696;
    public static final int deeplink_back_view = 2131493699;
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
    public static final int dialog_permission_tip = 2131493739;
    public static final int dummy_view_holder = 2131493771;
    public static final int jili_ad_tasking_toast = 2131494037;
    public static final int jili_ad_toast_layout = 2131494038;
    public static final int jili_ad_unfinish_toast_layout = 2131494039;
    public static final int layout_fetch_data_error = 2131494058;
    public static final int layout_loading_animation_only = 2131494070;
    public static final int list_feedback_noreason = 2131494139;
    public static final int loading_dialog = 2131494143;
    /**
     * loading_wellatro_dialog (2131494144) and loading_wellatro_dialog_nt (2131494145) are separate
     * layouts with separate IDs, and inflating one never yields the other. The caller picks which
     * one to inflate. The same applies to simple_dialog and simple_dialog_night, and to
     * widget_simple_dialog and widget_simple_dialog_night.
     */
    public static final int loading_wellatro_dialog = 2131494144;
    public static final int loading_wellatro_dialog_nt = 2131494145;
    public static final int long_image_view = 2131494156;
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
    public static final int popupwindow_bad_feedback_common = 2131494430;
    public static final int popupwindow_bad_feedback_item = 2131494431;
    public static final int refresh_card_news_loading_footer_layout = 2131494529;
    public static final int refresh_fragment_refresh_layout = 2131494532;
    public static final int refresh_layout_frame_refresh_header = 2131494535;
    public static final int refresh_newslist_empty_tip = 2131494536;
    public static final int refresh_simple_loading_view_layout = 2131494537;
    public static final int refresh_view_refresh_layout = 2131494538;
    public static final int select_dialog_item_material = 2131494552;
    public static final int select_dialog_multichoice_material = 2131494553;
    public static final int select_dialog_singlechoice_material = 2131494554;
    public static final int simple_dialog = 2131494563;
    public static final int simple_dialog_night = 2131494564;
    public static final int simple_slide_view_item = 2131494568;
    public static final int slide_video_item = 2131494576;
    public static final int slide_view_item = 2131494577;
    public static final int support_simple_spinner_dropdown_item = 2131494588;
    public static final int toolbar_common_layout = 2131494644;
    public static final int view_gif = 2131494836;
    public static final int widget_bottom_image_top_text = 2131494855;
    public static final int widget_bottom_panel = 2131494856;
    public static final int widget_expandable_textview = 2131494857;
    public static final int widget_filter_fixed_tab_indicator = 2131494858;
    public static final int widget_filter_holder_empty_item = 2131494859;
    public static final int widget_filter_holder_line_item = 2131494860;
    public static final int widget_filter_holder_recycler_item = 2131494861;
    public static final int widget_filter_holder_text_item = 2131494862;
    public static final int widget_filter_holder_text_item2 = 2131494863;
    public static final int widget_filter_holder_text_item3 = 2131494864;
    public static final int widget_filter_multi_horizontal_scroll = 2131494865;
    public static final int widget_fragment_action_sheet = 2131494866;
    public static final int widget_item_actionsheet = 2131494868;
    public static final int widget_layout_state_layout_dummy = 2131494870;
    public static final int widget_left_image_right_text = 2131494871;
    public static final int widget_progress_button = 2131494872;
    public static final int widget_right_image_left_text = 2131494873;
    public static final int widget_simple_dialog = 2131494874;
    public static final int widget_simple_dialog_night = 2131494875;
    public static final int widget_switch_with_scale_animation_view = 2131494876;
    public static final int widget_text_with_left_lottie_image = 2131494877;
    public static final int widget_text_with_right_lottie_image = 2131494878;
    /**
     * This is the largest value in the class: 2131494879 is 0x7F0C07DF, entry 2015.
     */
    public static final int widget_top_image_bottom_text = 2131494879;
}
