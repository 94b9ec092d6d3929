package com.wellatro.account;

/**
 * Every field is static final with a constant initializer, so javac copies the number into each
 * class that reads it instead of loading it at run time. A changed value only reaches callers
 * compiled against the new one, and a class built earlier keeps the old numbers. Because the
 * values are constant expressions, they can also serve as case labels in a switch. Each value is
 * distinct, so two such labels never collide.
 */
public final class R$drawable {
    /**
     * Values run upward from here with the alphabetical order of the names. The largest,
     * yd_login_selector_check_box, is 2131234507, still well below Integer.MAX_VALUE, so every ID
     * is a positive int.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    /**
     * These frame suffixes are zero-padded (000, 015), so string order and numeric order agree and
     * _000 gets the lower ID, one below _015. The pulling_ and refreshing_ frames lack this
     * padding, and for them the two orders differ.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
    public static final int abc_btn_colored_material = 2131230733;
    public static final int abc_btn_default_mtrl_shape = 2131230734;
    public static final int abc_btn_radio_material = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;
    /**
     * The five-digit padding keeps _00001 before _00012, so these two IDs are consecutive and in
     * numeric order.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230738;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230739;
    public static final int abc_cab_background_internal_bg = 2131230740;
    public static final int abc_cab_background_top_material = 2131230741;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230742;
    public static final int abc_control_background_material = 2131230743;
    public static final int abc_dialog_material_background = 2131230744;
    public static final int abc_edit_text_material = 2131230745;
    public static final int abc_ic_ab_back_material = 2131230746;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230747;
    public static final int abc_ic_clear_material = 2131230748;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230749;
    public static final int abc_ic_go_search_api_material = 2131230750;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230751;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230752;
    public static final int abc_ic_menu_overflow_material = 2131230753;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230754;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230755;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230756;
    public static final int abc_ic_search_api_material = 2131230757;
    public static final int abc_ic_star_black_16dp = 2131230758;
    public static final int abc_ic_star_black_36dp = 2131230759;
    public static final int abc_ic_star_black_48dp = 2131230760;
    public static final int abc_ic_star_half_black_16dp = 2131230761;
    public static final int abc_ic_star_half_black_36dp = 2131230762;
    public static final int abc_ic_star_half_black_48dp = 2131230763;
    public static final int abc_ic_voice_search_api_material = 2131230764;
    public static final int abc_item_background_holo_dark = 2131230765;
    public static final int abc_item_background_holo_light = 2131230766;
    public static final int abc_list_divider_mtrl_alpha = 2131230767;
    public static final int abc_list_focused_holo = 2131230768;
    public static final int abc_list_longpressed_holo = 2131230769;
    public static final int abc_list_pressed_holo_dark = 2131230770;
    public static final int abc_list_pressed_holo_light = 2131230771;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
    public static final int abc_list_selector_background_transition_holo_light = 2131230773;
    public static final int abc_list_selector_disabled_holo_dark = 2131230774;
    public static final int abc_list_selector_disabled_holo_light = 2131230775;
    public static final int abc_list_selector_holo_dark = 2131230776;
    public static final int abc_list_selector_holo_light = 2131230777;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
    public static final int abc_popup_background_mtrl_mult = 2131230779;
    public static final int abc_ratingbar_indicator_material = 2131230780;
    public static final int abc_ratingbar_material = 2131230781;
    public static final int abc_ratingbar_small_material = 2131230782;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
    public static final int abc_seekbar_thumb_material = 2131230788;
    public static final int abc_seekbar_tick_mark_material = 2131230789;
    public static final int abc_seekbar_track_material = 2131230790;
    public static final int abc_spinner_mtrl_am_alpha = 2131230791;
    public static final int abc_spinner_textfield_background_material = 2131230792;
    public static final int abc_switch_thumb_material = 2131230793;
    public static final int abc_switch_track_mtrl_alpha = 2131230794;
    public static final int abc_tab_indicator_material = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static final int abc_text_cursor_material = 2131230797;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
    public static final int abc_textfield_default_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_material = 2131230808;
    public static final int abc_vector_test = 2131230809;
    /**
     * The IDs are unique and rise in the same order as the names, but they are not contiguous.
     * abc_vector_test is 2131230809 and account_privacy_tip_bg is 2131230813, four apart. Never
     * derive one entry's ID from a neighbour's by adding one.
     */
    public static final int account_privacy_tip_bg = 2131230813;
    public static final int ad_jili_fail_icon = 2131230852;
    public static final int ad_jili_success_icon = 2131230853;
    public static final int ad_jili_toast_bg = 2131230855;
    public static final int app_default = 2131230991;
    public static final int arrow_more = 2131231021;
    public static final int article_placeholder = 2131231058;
    public static final int article_placeholder_nt = 2131231059;
    public static final int avd_hide_password = 2131231093;
    public static final int avd_show_password = 2131231094;
    public static final int back_40trans_black_round = 2131231095;
    public static final int badfeedback_anchor_bottom = 2131231114;
    public static final int badfeedback_anchor_top = 2131231115;
    public static final int badfeedback_back = 2131231116;
    public static final int badfeedback_bad_content = 2131231117;
    public static final int badfeedback_bg = 2131231119;
    public static final int badfeedback_blacklist = 2131231120;
    public static final int badfeedback_go = 2131231122;
    public static final int badfeedback_not_interest = 2131231123;
    public static final int badfeedback_shield = 2131231125;
    public static final int bg_dialog_permission_tip = 2131231156;
    public static final int bg_gradient_333333_4c4c4c_333333 = 2131231177;
    public static final int bg_gradient_ffffff_d9d9d9_ffffff = 2131231184;
    public static final int bg_red_rect_radius2_fd4246 = 2131231280;
    public static final int bg_red_rect_radius3_fd4246 = 2131231281;
    public static final int big_back = 2131231379;
    public static final int big_back_h = 2131231380;
    public static final int big_back_h_nt = 2131231381;
    public static final int big_back_nt = 2131231382;
    public static final int big_back_white = 2131231383;
    public static final int boil_theme_icon = 2131231388;
    public static final int boil_theme_icon_nt = 2131231390;
    public static final int card_bg = 2131231577;
    public static final int card_bg_circle = 2131231578;
    public static final int card_bg_hl = 2131231580;
    public static final int card_bg_nt_hl = 2131231581;
    public static final int ch_button_bg = 2131231612;
    public static final int ch_button_bg_h = 2131231613;
    public static final int ch_button_bg_nt = 2131231614;
    public static final int ch_go = 2131231619;
    public static final int ch_go_nt = 2131231620;
    public static final int checkbox_checked = 2131231641;
    public static final int checkbox_unchecked = 2131231642;
    public static final int coin_toast_bg = 2131231684;
    public static final int comment_cursor = 2131231776;
    public static final int comment_text_bg = 2131231786;
    public static final int comment_text_bg_nt = 2131231787;
    public static final int common_shadow_bottom = 2131231806;
    public static final int common_shadow_left = 2131231807;
    public static final int common_shadow_right = 2131231808;
    public static final int common_shadow_top = 2131231809;
    public static final int deeplink_back = 2131231848;
    public static final int deeplink_back_bg = 2131231849;
    public static final int default_image_background = 2131231852;
    public static final int default_image_background_nt = 2131231853;
    public static final int design_bottom_navigation_item_background = 2131231861;
    public static final int design_fab_background = 2131231862;
    public static final int design_ic_visibility = 2131231863;
    public static final int design_ic_visibility_off = 2131231864;
    public static final int design_password_eye = 2131231865;
    public static final int design_snackbar_background = 2131231866;
    public static final int empty_message = 2131231940;
    public static final int entry_close = 2131231943;
    public static final int entry_close_nt = 2131231944;
    public static final int expand_down = 2131231950;
    public static final int expand_up = 2131231951;
    public static final int eye_news_recommed = 2131231975;
    public static final int eye_news_recommed_nt = 2131231976;
    public static final int eye_news_title = 2131231977;
    public static final int eye_news_title_nt = 2131231978;
    public static final int feedback_picture_left = 2131231998;
    public static final int feedback_picture_left_nt = 2131231999;
    public static final int feedback_picture_right = 2131232000;
    public static final int feedback_picture_right_nt = 2131232001;
    public static final int feedback_time = 2131232004;
    public static final int footer_icon = 2131232064;
    public static final int guide_internet = 2131232121;
    public static final int hint = 2131232132;
    public static final int icon_search_clear = 2131232276;
    public static final int icon_search_clear_nt = 2131232277;
    public static final int image_captcha_confirm_bg = 2131232301;
    public static final int image_captcha_confirm_bg_nt = 2131232302;
    public static final int list_feedback = 2131232420;
    public static final int list_feedback_trigger = 2131232421;
    public static final int list_feedback_trigger_nt = 2131232422;
    public static final int loading_animation = 2131232461;
    public static final int loading_bg = 2131232463;
    public static final int loading_bg_nt = 2131232464;
    public static final int loading_logo = 2131232465;
    public static final int loading_logo_nt = 2131232466;
    public static final int loading_logo_refresh = 2131232467;
    public static final int login_agree = 2131232482;
    public static final int login_box = 2131232483;
    public static final int login_box_emphasized = 2131232484;
    public static final int login_box_nt = 2131232485;
    public static final int login_bt_3 = 2131232486;
    public static final int login_bt_4 = 2131232487;
    public static final int login_dialog_back = 2131232488;
    public static final int login_dialog_back_nt = 2131232489;
    public static final int login_dialog_button_background_nt = 2131232490;
    public static final int login_dialog_close_nt = 2131232491;
    public static final int login_dialog_input_background = 2131232492;
    public static final int login_dialog_input_background_nt = 2131232493;
    public static final int login_dialog_input_focused_background = 2131232494;
    public static final int login_dialog_input_focused_background_nt = 2131232495;
    public static final int login_icon_xiaomi = 2131232497;
    public static final int login_input_line = 2131232498;
    public static final int login_inputbox = 2131232499;
    public static final int login_key = 2131232500;
    public static final int login_mail = 2131232501;
    public static final int login_message_clear = 2131232502;
    public static final int login_mi = 2131232503;
    public static final int login_mobile = 2131232504;
    public static final int login_oppo = 2131232505;
    public static final int login_password = 2131232506;
    public static final int login_qq = 2131232507;
    public static final int login_sina = 2131232510;
    public static final int login_unagree = 2131232512;
    public static final int login_we_chat_only_back = 2131232513;
    public static final int login_wechat = 2131232514;
    public static final int logo_microblog = 2131232517;
    public static final int logo_oppo = 2131232518;
    public static final int logo_qq = 2131232519;
    public static final int logo_wechat = 2131232521;
    public static final int logo_xiaomi = 2131232522;
    public static final int microblog = 2131232636;
    public static final int mobile_login_entry_close_nt = 2131232679;
    public static final int navigation_empty_icon = 2131232710;
    public static final int normal_login_background = 2131232772;
    public static final int normal_login_background_night = 2131232773;
    public static final int normal_login_close = 2131232774;
    public static final int normal_login_input_clear = 2131232775;
    public static final int normal_login_input_clear_night = 2131232776;
    public static final int notice_bg = 2131232782;
    public static final int notice_failure = 2131232783;
    public static final int notice_succeed = 2131232785;
    public static final int notification_action_background = 2131232786;
    public static final int notification_bg = 2131232787;
    public static final int notification_bg_low = 2131232788;
    public static final int notification_bg_low_normal = 2131232789;
    public static final int notification_bg_low_pressed = 2131232790;
    public static final int notification_bg_normal = 2131232791;
    public static final int notification_bg_normal_pressed = 2131232792;
    public static final int notification_icon_background = 2131232799;
    public static final int notification_template_icon_bg = 2131232802;
    public static final int notification_template_icon_low_bg = 2131232803;
    public static final int notification_tile_bg = 2131232804;
    public static final int notify_panel_notification_icon_bg = 2131232836;
    public static final int oppo_profile_special_login_logo = 2131232962;
    public static final int oppo_small_special_login_icon = 2131232963;
    public static final int pic_placeholder = 2131233002;
    public static final int privacy_checked = 2131233040;
    public static final int privacy_unchecked = 2131233041;
    public static final int profile_mobile_logo = 2131233065;
    public static final int profile_xiaomi_default = 2131233086;
    public static final int ptr_rotate_arrow = 2131233096;
    /**
     * The pulling_ frame numbers are not zero-padded, so the names sort as strings and the IDs
     * follow that order: pulling_1, pulling_10 to pulling_19, pulling_2, pulling_20 and so on. A
     * frame's ID therefore can't be found by adding an offset to pulling_1. Code that plays these
     * 42 frames must list them by name, in frame order.
     */
    public static final int pulling_1 = 2131233131;
    public static final int pulling_10 = 2131233132;
    public static final int pulling_11 = 2131233133;
    public static final int pulling_12 = 2131233134;
    public static final int pulling_13 = 2131233135;
    public static final int pulling_14 = 2131233136;
    public static final int pulling_15 = 2131233137;
    public static final int pulling_16 = 2131233138;
    public static final int pulling_17 = 2131233139;
    public static final int pulling_18 = 2131233140;
    public static final int pulling_19 = 2131233141;
    /**
     * pulling_2 is 2131233142, which is eleven above pulling_1 (2131233131), because pulling_10 to
     * pulling_19 take the ten IDs between them. In the same way pulling_3 (2131233153) comes right
     * after pulling_29 (2131233152), and pulling_4 comes right after pulling_39.
     */
    public static final int pulling_2 = 2131233142;
    public static final int pulling_20 = 2131233143;
    public static final int pulling_21 = 2131233144;
    public static final int pulling_22 = 2131233145;
    public static final int pulling_23 = 2131233146;
    public static final int pulling_24 = 2131233147;
    public static final int pulling_25 = 2131233148;
    public static final int pulling_26 = 2131233149;
    public static final int pulling_27 = 2131233150;
    public static final int pulling_28 = 2131233151;
    public static final int pulling_29 = 2131233152;
    public static final int pulling_3 = 2131233153;
    public static final int pulling_30 = 2131233154;
    public static final int pulling_31 = 2131233155;
    public static final int pulling_32 = 2131233156;
    public static final int pulling_33 = 2131233157;
    public static final int pulling_34 = 2131233158;
    public static final int pulling_35 = 2131233159;
    public static final int pulling_36 = 2131233160;
    public static final int pulling_37 = 2131233161;
    public static final int pulling_38 = 2131233162;
    public static final int pulling_39 = 2131233163;
    public static final int pulling_4 = 2131233164;
    public static final int pulling_40 = 2131233165;
    public static final int pulling_41 = 2131233166;
    public static final int pulling_42 = 2131233167;
    public static final int pulling_5 = 2131233168;
    public static final int pulling_6 = 2131233169;
    public static final int pulling_7 = 2131233170;
    public static final int pulling_8 = 2131233171;
    public static final int pulling_9 = 2131233172;
    public static final int qq = 2131233188;
    public static final int quit_login_abandon = 2131233198;
    public static final int quit_login_bind_tip_bg = 2131233199;
    public static final int quit_login_continue = 2131233200;
    public static final int radio_station_bg = 2131233201;
    public static final int radio_station_bg_nt = 2131233202;
    /**
     * These follow the same string ordering as the pulling_ frames. refreshing_1 is 2131233286 and
     * refreshing_2 is 2131233297, so stepping through the 33 refreshing_ frames must go by name,
     * never by refreshing_1 plus the frame number.
     */
    public static final int refreshing_1 = 2131233286;
    public static final int refreshing_10 = 2131233287;
    public static final int refreshing_11 = 2131233288;
    public static final int refreshing_12 = 2131233289;
    public static final int refreshing_13 = 2131233290;
    public static final int refreshing_14 = 2131233291;
    public static final int refreshing_15 = 2131233292;
    public static final int refreshing_16 = 2131233293;
    public static final int refreshing_17 = 2131233294;
    public static final int refreshing_18 = 2131233295;
    public static final int refreshing_19 = 2131233296;
    /**
     * refreshing_2 sits after refreshing_19 and refreshing_3 sits after refreshing_29. Only
     * refreshing_4 to refreshing_9 form a run where each ID is one above the previous frame's.
     */
    public static final int refreshing_2 = 2131233297;
    public static final int refreshing_20 = 2131233298;
    public static final int refreshing_21 = 2131233299;
    public static final int refreshing_22 = 2131233300;
    public static final int refreshing_23 = 2131233301;
    public static final int refreshing_24 = 2131233302;
    public static final int refreshing_25 = 2131233303;
    public static final int refreshing_26 = 2131233304;
    public static final int refreshing_27 = 2131233305;
    public static final int refreshing_28 = 2131233306;
    public static final int refreshing_29 = 2131233307;
    public static final int refreshing_3 = 2131233308;
    public static final int refreshing_30 = 2131233309;
    public static final int refreshing_31 = 2131233310;
    public static final int refreshing_32 = 2131233311;
    public static final int refreshing_33 = 2131233312;
    public static final int refreshing_4 = 2131233313;
    public static final int refreshing_5 = 2131233314;
    public static final int refreshing_6 = 2131233315;
    public static final int refreshing_7 = 2131233316;
    public static final int refreshing_8 = 2131233317;
    public static final int refreshing_9 = 2131233318;
    public static final int register_captcha_image_bg = 2131233319;
    public static final int register_display_icon = 2131233320;
    public static final int register_display_icon_h = 2131233321;
    public static final int register_refresh = 2131233322;
    public static final int resend_identifying_code_button_shape = 2131233327;
    public static final int round_share_collection = 2131233356;
    public static final int round_share_collection_unlike_h = 2131233357;
    public static final int round_share_copy = 2131233358;
    public static final int round_share_copy_content = 2131233359;
    public static final int round_share_dingding = 2131233360;
    public static final int round_share_friends = 2131233361;
    public static final int round_share_mail = 2131233362;
    public static final int round_share_more = 2131233363;
    public static final int round_share_qq = 2131233364;
    public static final int round_share_qzone = 2131233365;
    public static final int round_share_sina = 2131233366;
    public static final int round_share_sms = 2131233367;
    public static final int round_share_wechat = 2131233368;
    public static final int round_share_xinmeitong = 2131233369;
    public static final int save_share_bitmap = 2131233374;
    public static final int sel_item_bg_circle = 2131233450;
    public static final int sel_settings_item_bg = 2131233451;
    public static final int selector_big_back_black_button = 2131233468;
    public static final int selector_big_back_black_button_nt = 2131233469;
    public static final int selector_card = 2131233484;
    public static final int selector_card_nt = 2131233485;
    public static final int selector_checkbox = 2131233488;
    public static final int selector_privacy = 2131233529;
    public static final int selector_share_collection = 2131233532;
    public static final int selector_share_collection_not_clicked = 2131233533;
    public static final int selector_share_unlike = 2131233534;
    public static final int selector_solid_radius12_skin_secondary_third_blue = 2131233537;
    public static final int selector_solid_radius12_skin_secondary_third_deepblue = 2131233538;
    public static final int selector_solid_radius12_skin_secondary_third_green = 2131233539;
    public static final int selector_solid_radius12_skin_secondary_third_orange = 2131233540;
    public static final int selector_solid_radius12_skin_secondary_third_red = 2131233541;
    public static final int selector_transparent = 2131233549;
    public static final int selector_transparent_nt = 2131233551;
    public static final int selector_white_first = 2131233556;
    public static final int selector_white_first_nt = 2131233557;
    public static final int selector_white_second = 2131233558;
    public static final int selector_white_second_nt = 2131233559;
    public static final int selector_white_third = 2131233560;
    public static final int selector_white_third_nt = 2131233561;
    public static final int send_identifying_code_button_shape = 2131233566;
    public static final int shadow_bottom = 2131233597;
    public static final int shadow_left = 2131233600;
    public static final int shadow_right = 2131233601;
    public static final int shadow_top = 2131233602;
    public static final int shape_solid_radius100_skin_secondary_blue = 2131233668;
    public static final int shape_solid_radius100_skin_secondary_deepblue = 2131233669;
    public static final int shape_solid_radius100_skin_secondary_green = 2131233670;
    public static final int shape_solid_radius100_skin_secondary_orange = 2131233671;
    public static final int shape_solid_radius100_skin_secondary_red = 2131233672;
    public static final int shape_solid_radius12_skin_secondary_blue = 2131233675;
    public static final int shape_solid_radius12_skin_secondary_deepblue = 2131233676;
    public static final int shape_solid_radius12_skin_secondary_green = 2131233677;
    public static final int shape_solid_radius12_skin_secondary_orange = 2131233678;
    public static final int shape_solid_radius12_skin_secondary_red = 2131233679;
    public static final int shape_solid_radius12_skin_third_blue = 2131233680;
    public static final int shape_solid_radius12_skin_third_deepblue = 2131233681;
    public static final int shape_solid_radius12_skin_third_green = 2131233682;
    public static final int shape_solid_radius12_skin_third_orange = 2131233683;
    public static final int shape_solid_radius12_skin_third_red = 2131233684;
    public static final int shape_solid_radius14_skin_secondary_blue = 2131233685;
    public static final int shape_solid_radius14_skin_secondary_deepblue = 2131233686;
    public static final int shape_solid_radius14_skin_secondary_green = 2131233687;
    public static final int shape_solid_radius14_skin_secondary_orange = 2131233688;
    public static final int shape_solid_radius14_skin_secondary_red = 2131233689;
    public static final int shape_solid_radius270_skin_fourth_blue = 2131233691;
    public static final int shape_solid_radius270_skin_fourth_deepblue = 2131233692;
    public static final int shape_solid_radius270_skin_fourth_green = 2131233693;
    public static final int shape_solid_radius270_skin_fourth_orange = 2131233694;
    public static final int shape_solid_radius270_skin_fourth_red = 2131233695;
    public static final int shape_stroke1_radius100_skin_primary_blue = 2131233702;
    public static final int shape_stroke1_radius100_skin_primary_deepblue = 2131233703;
    public static final int shape_stroke1_radius100_skin_primary_green = 2131233704;
    public static final int shape_stroke1_radius100_skin_primary_orange = 2131233705;
    public static final int shape_stroke1_radius100_skin_primary_red = 2131233706;
    /**
     * Each shape_ and selector_ colour family has one entry per colour (blue, deepblue, green,
     * orange, red), but gaps can fall even inside a family. Here green (2131233715) is two above
     * deepblue (2131233713). Code that picks a colour variant has to map each name to its own
     * constant rather than index from the blue entry.
     */
    public static final int shape_stroke2_radius12_skin_primary_blue = 2131233712;
    public static final int shape_stroke2_radius12_skin_primary_deepblue = 2131233713;
    public static final int shape_stroke2_radius12_skin_primary_green = 2131233715;
    public static final int shape_stroke2_radius12_skin_primary_orange = 2131233716;
    public static final int shape_stroke2_radius12_skin_primary_red = 2131233717;
    public static final int share_copy_content = 2131233735;
    public static final int share_edittext_bg = 2131233742;
    public static final int share_interest = 2131233755;
    public static final int share_interest_h = 2131233756;
    public static final int share_interest_new = 2131233757;
    public static final int small_special_login_icon = 2131233807;
    public static final int textview_tag_background = 2131233950;
    public static final int tips_bg = 2131233988;
    public static final int tips_bg_nt = 2131233989;
    public static final int toast_icon_jifen = 2131233994;
    public static final int tooltip_frame_dark = 2131234001;
    public static final int tooltip_frame_light = 2131234002;
    public static final int toppage_feedback_guide_down = 2131234017;
    public static final int toppage_feedback_guide_up = 2131234018;
    public static final int triangle_accout_tip = 2131234021;
    public static final int umcsdk_return_bg = 2131234198;
    public static final int video_introduce_down = 2131234326;
    public static final int video_introduce_up = 2131234327;
    public static final int wechat = 2131234419;
    public static final int wechat_bind_icon = 2131234420;
    public static final int widget_actionsheet_bottom_normal = 2131234435;
    public static final int widget_actionsheet_bottom_pressed = 2131234436;
    public static final int widget_actionsheet_middle_normal = 2131234437;
    public static final int widget_actionsheet_middle_pressed = 2131234438;
    public static final int widget_actionsheet_single_normal = 2131234439;
    public static final int widget_actionsheet_single_pressed = 2131234440;
    public static final int widget_actionsheet_top_normal = 2131234441;
    public static final int widget_actionsheet_top_pressed = 2131234442;
    public static final int widget_classify_pull = 2131234445;
    public static final int widget_classify_pull_nt = 2131234446;
    public static final int widget_rect_radius100_solid_bg = 2131234453;
    public static final int widget_rect_radius100_solid_bg_nt = 2131234454;
    public static final int widget_rect_radius100_solid_stroke_bg = 2131234455;
    public static final int widget_rect_radius100_solid_stroke_bg_nt = 2131234456;
    public static final int widget_selector_filter_grid = 2131234457;
    public static final int widget_selector_filter_grid2 = 2131234458;
    public static final int widget_selector_filter_grid2_nt = 2131234459;
    public static final int widget_selector_filter_grid_nt = 2131234460;
    public static final int widget_slt_as_ios7_cancel_bt = 2131234461;
    public static final int widget_slt_as_ios7_other_bt_bottom = 2131234462;
    public static final int widget_slt_as_ios7_other_bt_middle = 2131234463;
    public static final int widget_slt_as_ios7_other_bt_single = 2131234464;
    public static final int widget_slt_as_ios7_other_bt_top = 2131234465;
    public static final int widget_tips_bg = 2131234466;
    public static final int widget_tips_bg_nt = 2131234467;
    public static final int yd_login_selector_check_box = 2131234507;
}
