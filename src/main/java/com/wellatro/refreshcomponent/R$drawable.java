package com.wellatro.refreshcomponent;

/**
 * Constant table of drawable resource IDs for this package. Every field is a compile-time
 * constant, so javac copies the number into each class that reads it. After a value changes, every
 * class that refers to it must be recompiled, or it keeps the old number. The numbers must agree
 * with the resource table packaged with the app. A hand-edited value makes a lookup return a
 * different drawable, or throw Resources.NotFoundException when nothing carries that ID.
 */
public final class R$drawable {
    /**
     * The values rise with the names but leave gaps: abc_vector_test is 2131230809 while the next
     * entry, article_placeholder, is 2131231058. Never derive one ID from another by arithmetic;
     * refer to each field by name.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
    public static final int abc_btn_colored_material = 2131230733;
    public static final int abc_btn_default_mtrl_shape = 2131230734;
    public static final int abc_btn_radio_material = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;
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
     * Each name here is an independent ID. article_placeholder (2131231058) and
     * article_placeholder_nt (2131231059) sit one apart, but nothing in this table links a name to
     * its _nt counterpart. Switching between them has to happen where they are used.
     */
    public static final int article_placeholder = 2131231058;
    public static final int article_placeholder_nt = 2131231059;
    public static final int avd_hide_password = 2131231093;
    public static final int avd_show_password = 2131231094;
    public static final int back_40trans_black_round = 2131231095;
    public static final int big_back = 2131231379;
    public static final int big_back_h = 2131231380;
    public static final int big_back_h_nt = 2131231381;
    public static final int big_back_nt = 2131231382;
    public static final int common_shadow_bottom = 2131231806;
    public static final int common_shadow_left = 2131231807;
    public static final int common_shadow_right = 2131231808;
    public static final int common_shadow_top = 2131231809;
    public static final int default_image_background = 2131231852;
    public static final int default_image_background_nt = 2131231853;
    public static final int design_bottom_navigation_item_background = 2131231861;
    public static final int design_fab_background = 2131231862;
    public static final int design_ic_visibility = 2131231863;
    public static final int design_ic_visibility_off = 2131231864;
    public static final int design_password_eye = 2131231865;
    public static final int design_snackbar_background = 2131231866;
    public static final int expand_down = 2131231950;
    public static final int expand_up = 2131231951;
    public static final int footer_icon = 2131232064;
    public static final int guide_internet = 2131232121;
    public static final int navigation_empty_icon = 2131232710;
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
    public static final int ptr_rotate_arrow = 2131233096;
    /**
     * The pulling_ frames are numbered 1 to 42 but listed in text order, so their IDs do not
     * follow the frame number. pulling_1 is 2131233131, pulling_10 is 2131233132 and pulling_2 is
     * 2131233142. Adding an index to pulling_1 picks the wrong frame: pulling_1 + 1 is pulling_10,
     * not pulling_2. Any frame sequence has to be built from the named fields in numeric order.
     * The 42 values fill 2131233131 to 2131233172 with no gaps, and the last one belongs to
     * pulling_9.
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
    /**
     * The refreshing_ frames follow the same text ordering. There are 33 of them, covering
     * 2131233286 to 2131233318 without gaps. refreshing_1 is 2131233286, refreshing_10 is
     * 2131233287 and refreshing_2 is 2131233297. The highest value, 2131233318, is refreshing_9,
     * not refreshing_33, so neither the first nor the last ID marks the first or last frame.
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
    public static final int selector_big_back_black_button = 2131233468;
    public static final int selector_big_back_black_button_nt = 2131233469;
    public static final int tooltip_frame_dark = 2131234001;
    public static final int tooltip_frame_light = 2131234002;
    public static final int widget_actionsheet_bottom_normal = 2131234435;
    public static final int widget_actionsheet_bottom_pressed = 2131234436;
    public static final int widget_actionsheet_middle_normal = 2131234437;
    public static final int widget_actionsheet_middle_pressed = 2131234438;
    public static final int widget_actionsheet_single_normal = 2131234439;
    public static final int widget_actionsheet_single_pressed = 2131234440;
    public static final int widget_actionsheet_top_normal = 2131234441;
    public static final int widget_actionsheet_top_pressed = 2131234442;
    public static final int widget_slt_as_ios7_cancel_bt = 2131234461;
    public static final int widget_slt_as_ios7_other_bt_bottom = 2131234462;
    public static final int widget_slt_as_ios7_other_bt_middle = 2131234463;
    public static final int widget_slt_as_ios7_other_bt_single = 2131234464;
    public static final int widget_slt_as_ios7_other_bt_top = 2131234465;
    public static final int widget_tips_bg = 2131234466;
    public static final int widget_tips_bg_nt = 2131234467;

    /**
     * Only static constants live here. The class is final and an instance carries no state, so
     * creating one serves no purpose.
     */
    public R$drawable() {
    }
}
