package com.wellatro.ad;

/**
 * Holds one int resource ID per layout and nothing else, so nothing here runs per call. IDs follow
 * the Android resource ID layout 0xPPTTEEEE: package, type, entry. Every value here shares the
 * prefix 0x7f0c, so they all belong to one package and one resource type. Each value must match
 * the resource table it was built with. An ID edited out of step with that table makes a layout
 * inflate fail with Resources.NotFoundException, or load a different layout.
 */
public final class R$layout {
    /**
     * Worked example: 2131492864 is 0x7f0c0000, that is, package 0x7f, type 0x0c and entry 0. The
     * other IDs count up from here: abc_tooltip, at 2131492890, is entry 26 (0x1a).
     */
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
     * IDs do not have to be consecutive. The jump from 2131492890 to 2131492989 (entry 0x7d)
     * leaves numbers that no field of this class uses. Do not fill them with new fields unless the
     * resource table gives those numbers the same names.
     */
    public static final int ad_app_main = 2131492989;
    public static final int ad_bottom_image_line = 2131492990;
    /**
     * This is a blank final, so it has no initializer here. It is assigned exactly once in the
     * static block below, and Java rejects the class unless every such field is assigned there.
     * Its value, 2131492991, fits between ad_bottom_image_line (…990) and ad_call_panel (…992) in
     * the same sequence as the inline constants.
     */
    public static final int ad_buoy_layout;
    public static final int ad_call_panel = 2131492992;
    public static final int ad_characters_template_8_tv = 2131492993;
    /**
     * The ad_content_view_* IDs run in steps of one, from 2131492994 to 2131493018, in the same
     * order as the names are declared. Reordering the declarations does not change any ID, but
     * renumbering one breaks the match with its layout.
     */
    public static final int ad_content_view_101_103;
    public static final int ad_content_view_104;
    public static final int ad_content_view_104_narrow;
    public static final int ad_content_view_105;
    public static final int ad_content_view_107;
    public static final int ad_content_view_111;
    public static final int ad_content_view_113;
    public static final int ad_content_view_116;
    public static final int ad_content_view_117;
    public static final int ad_content_view_120;
    public static final int ad_content_view_121;
    public static final int ad_content_view_122;
    public static final int ad_content_view_124;
    public static final int ad_content_view_125;
    public static final int ad_content_view_126;
    public static final int ad_content_view_127;
    public static final int ad_content_view_131;
    public static final int ad_content_view_135;
    public static final int ad_content_view_136;
    public static final int ad_content_view_140;
    public static final int ad_content_view_141;
    public static final int ad_content_view_145;
    public static final int ad_content_view_146;
    public static final int ad_content_view_156;
    public static final int ad_content_view_toutiao;
    public static final int ad_download_title_dl = 2131493019;
    public static final int ad_download_with_icon_btn;
    public static final int ad_floating_layout;
    public static final int ad_flow_cover_view;
    public static final int ad_fragment_web_view;
    public static final int ad_guide_layout;
    public static final int ad_guide_splash_screen_fragment;
    public static final int ad_image_line = 2131493026;
    public static final int ad_install_tip_dialog;
    public static final int ad_jili_box_layout;
    public static final int ad_jili_icon_layout;
    public static final int ad_multi_panel = 2131493030;
    public static final int ad_news_list_10;
    public static final int ad_news_list_11;
    public static final int ad_news_list_112;
    public static final int ad_news_list_13;
    public static final int ad_news_list_15;
    public static final int ad_news_list_19;
    public static final int ad_news_list_20;
    public static final int ad_news_list_203;
    public static final int ad_news_list_207;
    public static final int ad_news_list_21;
    public static final int ad_news_list_22;
    public static final int ad_news_list_220;
    public static final int ad_news_list_221;
    public static final int ad_news_list_23;
    public static final int ad_news_list_24;
    public static final int ad_news_list_241;
    public static final int ad_news_list_25;
    public static final int ad_news_list_26;
    public static final int ad_news_list_29;
    /**
     * Names are ordered as strings, not as numbers. ad_news_list_29 is 2131493049, and
     * ad_news_list_3 comes straight after it at 2131493050, because "29" sorts before "3". The
     * same rule puts ad_news_list_4 after ad_news_list_39.
     */
    public static final int ad_news_list_3;
    public static final int ad_news_list_31;
    public static final int ad_news_list_33;
    public static final int ad_news_list_37;
    public static final int ad_news_list_39;
    public static final int ad_news_list_4;
    public static final int ad_news_list_40;
    public static final int ad_news_list_41;
    public static final int ad_news_list_43;
    public static final int ad_news_list_44;
    public static final int ad_news_list_45;
    public static final int ad_news_list_46;
    public static final int ad_news_list_474;
    public static final int ad_news_list_475;
    public static final int ad_news_list_476;
    public static final int ad_news_list_477;
    public static final int ad_news_list_49;
    public static final int ad_news_list_5;
    public static final int ad_news_list_53;
    public static final int ad_news_list_56;
    public static final int ad_news_list_59;
    public static final int ad_news_list_63;
    public static final int ad_news_list_64;
    public static final int ad_news_list_7;
    public static final int ad_news_list_70;
    public static final int ad_news_list_73;
    public static final int ad_news_list_74;
    /**
     * These three are constant variables with inline initializers, even though the names on either
     * side are blank finals set in the static block. Code that reads a constant variable gets the
     * value itself built in, so changing it here has no effect on that code until the code is
     * rebuilt. The blank finals are read from this class at run time instead.
     */
    public static final int ad_news_list_77 = 2131493077;
    public static final int ad_news_list_78 = 2131493078;
    public static final int ad_news_list_79 = 2131493079;
    /**
     * ad_news_list_8 is 2131493080, straight after ad_news_list_79 (…079), because "8" sorts after
     * "79". The three IDs from …077 to …079 between ad_news_list_74 (…076) and this one are the
     * inline fields above.
     */
    public static final int ad_news_list_8;
    public static final int ad_news_list_80;
    public static final int ad_news_list_88;
    public static final int ad_news_list_9;
    public static final int ad_news_list_template_39_item;
    public static final int ad_news_list_template_80_item;
    public static final int ad_normal_splash_header;
    public static final int ad_panel;
    public static final int ad_panel_activity = 2131493088;
    public static final int ad_panel_content;
    public static final int ad_panel_content_download;
    public static final int ad_panel_download;
    public static final int ad_panel_download_with_icon = 2131493092;
    public static final int ad_panel_location = 2131493093;
    public static final int ad_panel_subtitle = 2131493094;
    public static final int ad_panel_video_btn;
    public static final int ad_panel_without_padding = 2131493096;
    public static final int ad_picture_gallery_activity;
    public static final int ad_ratio_image_with_tag;
    public static final int ad_recycler_gallery_picture_item;
    public static final int ad_reserve_layout = 2131493101;
    public static final int ad_slide_splash_default_layout = 2131493102;
    public static final int ad_slide_splash_header = 2131493103;
    public static final int ad_small_image_view;
    public static final int ad_splash_bg = 2131493105;
    public static final int ad_splash_click_tab;
    public static final int ad_splash_light_wave_tab;
    public static final int ad_splash_screen_video_item;
    public static final int ad_splash_shake_tab;
    public static final int ad_splash_up_scroll_tab;
    public static final int ad_submit_toast;
    public static final int ad_super_gallery_picture_item;
    public static final int ad_super_picture_gallery_activity;
    public static final int ad_tag_left;
    public static final int ad_tag_left_ns;
    public static final int ad_tag_right;
    public static final int ad_tag_right_ns;
    public static final int ad_test_location_dialog;
    public static final int ad_toolbar_black_status_bar_layout = 2131493119;
    public static final int ad_toolbar_picture_gallery;
    public static final int ad_toolbar_white_status_bar_layout;
    public static final int ad_video_live_view_layout = 2131493124;
    public static final int ad_video_live_view_layout_left_bottom = 2131493125;
    public static final int ad_video_panel;
    public static final int ad_video_panel_download;
    public static final int ad_video_vertical_layout;
    public static final int ad_vr_video_layout = 2131493131;
    public static final int ad_webvideo_loading_progress;
    /**
     * Another gap in numbering: ad_vr_video_layout ends at 2131493131 and
     * ad_webvideo_loading_progress takes …132, so this block starts at …171. Nothing in this class
     * uses the numbers in between.
     */
    public static final int badfeedback_item = 2131493171;
    public static final int badfeedback_layout = 2131493172;
    public static final int badfeedback_sub_item = 2131493173;
    public static final int base_activity_layout_without_swipe = 2131493175;
    /**
     * The numbering jumps from 2131493175 to 2131493670. Sorting by name still holds across the
     * gap, because "base_…" comes before "common_…".
     */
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
    public static final int dlg_dislike_custom = 2131493763;
    /**
     * This blank final gets 2131493764 in the static block, one after dlg_dislike_custom (…763)
     * and one before the next number. Keep the two in step if either one changes.
     */
    public static final int dlg_dislike_tt;
    public static final int dummy_view_holder = 2131493771;
    public static final int jili_ad_tasking_toast = 2131494037;
    public static final int jili_ad_toast_layout = 2131494038;
    public static final int jili_ad_unfinish_toast_layout = 2131494039;
    public static final int layout_fetch_data_error = 2131494058;
    public static final int layout_loading_animation_only = 2131494070;
    public static final int list_feedback_noreason = 2131494139;
    public static final int loading_dialog = 2131494143;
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
    public static final int tt_activity_full_video = 2131494709;
    public static final int tt_activity_full_video_new_bar_3_style = 2131494710;
    public static final int tt_activity_full_video_newstyle = 2131494711;
    public static final int tt_activity_lite_web_layout = 2131494712;
    public static final int tt_activity_middle_page = 2131494713;
    public static final int tt_activity_reward_and_full_video_bar = 2131494714;
    public static final int tt_activity_reward_and_full_video_new_bar = 2131494715;
    public static final int tt_activity_reward_video_newstyle = 2131494716;
    public static final int tt_activity_rewardvideo = 2131494717;
    public static final int tt_activity_rewardvideo_new_bar_3_style = 2131494718;
    public static final int tt_activity_ttlandingpage = 2131494719;
    public static final int tt_activity_ttlandingpage_playable = 2131494720;
    public static final int tt_activity_video_scroll_landingpage = 2131494721;
    public static final int tt_activity_videolandingpage = 2131494722;
    public static final int tt_app_detail_dialog = 2131494723;
    public static final int tt_app_detail_full_dialog = 2131494724;
    public static final int tt_app_detail_full_dialog_list_head = 2131494725;
    public static final int tt_app_detail_listview_item = 2131494726;
    public static final int tt_app_privacy_dialog = 2131494727;
    public static final int tt_appdownloader_notification_layout = 2131494728;
    public static final int tt_backup_ad = 2131494729;
    public static final int tt_backup_ad1 = 2131494730;
    public static final int tt_backup_ad2 = 2131494731;
    public static final int tt_backup_banner_layout1 = 2131494732;
    public static final int tt_backup_banner_layout2 = 2131494733;
    public static final int tt_backup_banner_layout3 = 2131494734;
    public static final int tt_backup_draw = 2131494735;
    public static final int tt_backup_feed_horizontal = 2131494736;
    public static final int tt_backup_feed_img_group = 2131494737;
    public static final int tt_backup_feed_img_small = 2131494738;
    public static final int tt_backup_feed_vertical = 2131494739;
    public static final int tt_backup_feed_video = 2131494740;
    public static final int tt_backup_full_reward = 2131494741;
    public static final int tt_backup_insert_layout1 = 2131494742;
    public static final int tt_backup_insert_layout2 = 2131494743;
    public static final int tt_backup_insert_layout3 = 2131494744;
    public static final int tt_browser_download_layout = 2131494745;
    public static final int tt_browser_titlebar = 2131494746;
    public static final int tt_browser_titlebar_for_dark = 2131494747;
    public static final int tt_common_download_dialog = 2131494748;
    public static final int tt_custom_dailog_layout = 2131494749;
    public static final int tt_dialog_listview_item = 2131494750;
    public static final int tt_dislike_comment_layout = 2131494751;
    public static final int tt_dislike_dialog_layout = 2131494752;
    public static final int tt_insert_ad_layout = 2131494753;
    public static final int tt_install_dialog_layout = 2131494754;
    public static final int tt_native_video_ad_view = 2131494755;
    public static final int tt_native_video_img_cover_layout = 2131494756;
    public static final int tt_playable_loading_layout = 2131494757;
    public static final int tt_playable_view_layout = 2131494758;
    public static final int tt_splash_view = 2131494759;
    public static final int tt_top_full_1 = 2131494760;
    public static final int tt_top_reward_1 = 2131494761;
    public static final int tt_top_reward_dislike_2 = 2131494762;
    public static final int tt_video_ad_cover_layout = 2131494763;
    public static final int tt_video_detail_layout = 2131494764;
    public static final int tt_video_draw_btn_layout = 2131494765;
    public static final int tt_video_play_layout_for_live = 2131494766;
    public static final int tt_video_traffic_tip = 2131494767;
    public static final int tt_video_traffic_tips_layout = 2131494768;
    public static final int ttdownloader_activity_app_detail_info = 2131494769;
    public static final int ttdownloader_activity_app_privacy_policy = 2131494770;
    public static final int ttdownloader_dialog_appinfo = 2131494771;
    public static final int ttdownloader_dialog_select_operation = 2131494772;
    public static final int ttdownloader_item_permission = 2131494773;
    public static final int video_ad_third_ad_logo_controller_view = 2131494789;
    public static final int video_back_flow_controller_view = 2131494790;
    public static final int video_base_controller_layout = 2131494791;
    public static final int video_confirm_controller_view = 2131494795;
    public static final int video_continue_controller_view = 2131494796;
    public static final int video_continue_controller_view_v2 = 2131494797;
    public static final int video_continue_info = 2131494798;
    public static final int video_continue_tip_layout = 2131494799;
    public static final int video_double_click_forward_controller_view = 2131494800;
    public static final int video_error_controller_layout = 2131494801;
    public static final int video_float_view = 2131494802;
    public static final int video_gesture_controller_view = 2131494803;
    public static final int video_gif_icon_layout = 2131494804;
    public static final int video_guide_controller_view = 2131494805;
    public static final int video_guide_layout = 2131494806;
    public static final int video_image_ad_layout = 2131494807;
    public static final int video_large_controller_view = 2131494808;
    public static final int video_layout_video_sub_layout = 2131494809;
    public static final int video_live_large_view_layout_left_bottom = 2131494810;
    public static final int video_live_view_layout = 2131494811;
    public static final int video_live_view_layout_left_bottom = 2131494813;
    public static final int video_loading_dialog = 2131494814;
    public static final int video_media_controller_bar = 2131494815;
    public static final int video_news_fragment_layout = 2131494816;
    public static final int video_normal_controller_view = 2131494817;
    public static final int video_recommend_continue = 2131494818;
    public static final int video_recommend_continue_title = 2131494819;
    public static final int video_recommend_controller_view = 2131494820;
    public static final int video_recommend_item = 2131494821;
    public static final int video_recommend_layout = 2131494822;
    public static final int video_share_item = 2131494823;
    public static final int video_share_layout = 2131494824;
    public static final int video_simple_controller_view = 2131494825;
    public static final int video_sub_controller_view = 2131494826;
    public static final int video_toast = 2131494828;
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
    public static final int widget_top_image_bottom_text = 2131494879;

    static {
        // Runs once, the first time code touches a field that is not a constant variable, for
        // example ad_buoy_layout. Reading only inline-initialized fields such as abc_tooltip does
        // not start this block. The assignments go in ascending ID order, from 2131492991 up to
        // 2131493764, so each value is a new number. Two fields with the same value would inflate
        // the same layout.
        ad_buoy_layout = 2131492991;
        ad_content_view_101_103 = 2131492994;
        ad_content_view_104 = 2131492995;
        ad_content_view_104_narrow = 2131492996;
        ad_content_view_105 = 2131492997;
        ad_content_view_107 = 2131492998;
        ad_content_view_111 = 2131492999;
        ad_content_view_113 = 2131493000;
        ad_content_view_116 = 2131493001;
        ad_content_view_117 = 2131493002;
        ad_content_view_120 = 2131493003;
        ad_content_view_121 = 2131493004;
        ad_content_view_122 = 2131493005;
        ad_content_view_124 = 2131493006;
        ad_content_view_125 = 2131493007;
        ad_content_view_126 = 2131493008;
        ad_content_view_127 = 2131493009;
        ad_content_view_131 = 2131493010;
        ad_content_view_135 = 2131493011;
        ad_content_view_136 = 2131493012;
        ad_content_view_140 = 2131493013;
        ad_content_view_141 = 2131493014;
        ad_content_view_145 = 2131493015;
        ad_content_view_146 = 2131493016;
        ad_content_view_156 = 2131493017;
        // Last of the ad_content_view_* run, at 2131493018. ad_download_title_dl takes …019, so
        // the next assignment here starts at …020.
        ad_content_view_toutiao = 2131493018;
        ad_download_with_icon_btn = 2131493020;
        ad_floating_layout = 2131493021;
        ad_flow_cover_view = 2131493022;
        ad_fragment_web_view = 2131493023;
        ad_guide_layout = 2131493024;
        ad_guide_splash_screen_fragment = 2131493025;
        ad_install_tip_dialog = 2131493027;
        ad_jili_box_layout = 2131493028;
        ad_jili_icon_layout = 2131493029;
        ad_news_list_10 = 2131493031;
        ad_news_list_11 = 2131493032;
        ad_news_list_112 = 2131493033;
        ad_news_list_13 = 2131493034;
        ad_news_list_15 = 2131493035;
        ad_news_list_19 = 2131493036;
        ad_news_list_20 = 2131493037;
        ad_news_list_203 = 2131493038;
        ad_news_list_207 = 2131493039;
        ad_news_list_21 = 2131493040;
        ad_news_list_22 = 2131493041;
        ad_news_list_220 = 2131493042;
        ad_news_list_221 = 2131493043;
        ad_news_list_23 = 2131493044;
        ad_news_list_24 = 2131493045;
        ad_news_list_241 = 2131493046;
        ad_news_list_25 = 2131493047;
        ad_news_list_26 = 2131493048;
        ad_news_list_29 = 2131493049;
        ad_news_list_3 = 2131493050;
        ad_news_list_31 = 2131493051;
        ad_news_list_33 = 2131493052;
        ad_news_list_37 = 2131493053;
        ad_news_list_39 = 2131493054;
        ad_news_list_4 = 2131493055;
        ad_news_list_40 = 2131493056;
        ad_news_list_41 = 2131493057;
        ad_news_list_43 = 2131493058;
        ad_news_list_44 = 2131493059;
        ad_news_list_45 = 2131493060;
        ad_news_list_46 = 2131493061;
        ad_news_list_474 = 2131493062;
        ad_news_list_475 = 2131493063;
        ad_news_list_476 = 2131493064;
        ad_news_list_477 = 2131493065;
        ad_news_list_49 = 2131493066;
        ad_news_list_5 = 2131493067;
        ad_news_list_53 = 2131493068;
        ad_news_list_56 = 2131493069;
        ad_news_list_59 = 2131493070;
        ad_news_list_63 = 2131493071;
        ad_news_list_64 = 2131493072;
        ad_news_list_7 = 2131493073;
        ad_news_list_70 = 2131493074;
        ad_news_list_73 = 2131493075;
        ad_news_list_74 = 2131493076;
        // The three-number gap before this line, after ad_news_list_74 at 2131493076, belongs to
        // the inline-initialized ad_news_list_77, ad_news_list_78 and ad_news_list_79. Giving one
        // of those the same value as a field here would make two names share one layout.
        ad_news_list_8 = 2131493080;
        ad_news_list_80 = 2131493081;
        ad_news_list_88 = 2131493082;
        ad_news_list_9 = 2131493083;
        ad_news_list_template_39_item = 2131493084;
        ad_news_list_template_80_item = 2131493085;
        ad_normal_splash_header = 2131493086;
        ad_panel = 2131493087;
        ad_panel_content = 2131493089;
        ad_panel_content_download = 2131493090;
        ad_panel_download = 2131493091;
        ad_panel_video_btn = 2131493095;
        ad_picture_gallery_activity = 2131493097;
        ad_ratio_image_with_tag = 2131493098;
        ad_recycler_gallery_picture_item = 2131493099;
        ad_small_image_view = 2131493104;
        ad_splash_click_tab = 2131493106;
        ad_splash_light_wave_tab = 2131493107;
        ad_splash_screen_video_item = 2131493108;
        ad_splash_shake_tab = 2131493109;
        ad_splash_up_scroll_tab = 2131493110;
        ad_submit_toast = 2131493111;
        ad_super_gallery_picture_item = 2131493112;
        ad_super_picture_gallery_activity = 2131493113;
        ad_tag_left = 2131493114;
        ad_tag_left_ns = 2131493115;
        ad_tag_right = 2131493116;
        ad_tag_right_ns = 2131493117;
        ad_test_location_dialog = 2131493118;
        ad_toolbar_picture_gallery = 2131493120;
        ad_toolbar_white_status_bar_layout = 2131493121;
        ad_video_panel = 2131493126;
        ad_video_panel_download = 2131493127;
        ad_video_vertical_layout = 2131493128;
        ad_webvideo_loading_progress = 2131493132;
        // The only assignment in this block outside the ad_ prefix. Its value, 2131493764, sits
        // far above the others here, because IDs follow the overall name order of the whole class
        // and not the order of this block.
        dlg_dislike_tt = 2131493764;
    }

    /**
     * This class has no instance state, and every member is static. Constructing it only yields an
     * empty object, so callers read the fields through the class.
     */
    public R$layout() {
    }
}
