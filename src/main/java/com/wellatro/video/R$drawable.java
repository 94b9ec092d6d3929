package com.wellatro.video;

/**
 * Holds the drawable resource IDs as int fields, one per name, for code that loads images by ID.
 * Every value follows the Android 0xPPTTEEEE layout: package byte 0x7f, type byte 0x08 for
 * drawables, then a 16-bit entry index. For example, wechat = 0x7f080e73 splits into package 0x7f,
 * type 0x08 and entry 0x0e73, which is 3699. Because the top byte is 0x7f, every ID is a positive
 * int and none is 0, which Android treats as "no resource". The values must match the packaged
 * resource table. A number edited here alone makes lookups return a different drawable, or throw
 * Resources.NotFoundException if no entry has that index.
 */
public final class R$drawable {
    /**
     * A blank final with no initializer. It gets its value once, in the static block at the
     * bottom. Java requires exactly one assignment there, so a new field declared this way needs a
     * matching line in that block or the class will not compile.
     */
    public static final int ad_baidu_logo;
    /**
     * An inline constant. javac copies its value into every class that reads it, so a caller
     * compiled earlier keeps the old number even after this line changes. Such callers must be
     * rebuilt together with this file.
     */
    public static final int ad_jili_fail_icon = 0x7f080084;
    public static final int ad_jili_success_icon = 0x7f080085;
    public static final int ad_jili_toast_bg = 0x7f080087;
    public static final int ad_tencent_logo;
    public static final int app_default = 0x7f08010f;
    public static final int article_placeholder = 0x7f080152;
    public static final int article_placeholder_nt = 0x7f080153;
    public static final int article_video_back = 0x7f080157;
    public static final int avd_hide_password = 0x7f080175;
    public static final int avd_show_password = 0x7f080176;
    public static final int back_40trans_black_round = 0x7f080177;
    public static final int badfeedback_anchor_bottom = 0x7f08018a;
    public static final int badfeedback_anchor_top = 0x7f08018b;
    public static final int badfeedback_back = 0x7f08018c;
    public static final int badfeedback_bad_content = 0x7f08018d;
    public static final int badfeedback_bg = 0x7f08018f;
    public static final int badfeedback_blacklist = 0x7f080190;
    public static final int badfeedback_go = 0x7f080192;
    public static final int badfeedback_not_interest = 0x7f080193;
    public static final int badfeedback_shield = 0x7f080195;
    public static final int bg_dialog_permission_tip = 0x7f0801b4;
    public static final int bg_gradient_333333_4c4c4c_333333 = 0x7f0801c9;
    public static final int bg_gradient_ffffff_d9d9d9_ffffff = 0x7f0801d0;
    public static final int bg_red_rect_radius2_fd4246 = 0x7f080230;
    public static final int bg_red_rect_radius3_fd4246 = 0x7f080231;
    public static final int big_back = 0x7f080293;
    public static final int big_back_h = 0x7f080294;
    public static final int big_back_h_nt = 0x7f080295;
    public static final int big_back_nt = 0x7f080296;
    public static final int big_back_white = 0x7f080297;
    public static final int card_bg = 0x7f080359;
    public static final int card_bg_hl = 0x7f08035c;
    public static final int card_bg_nt_hl = 0x7f08035d;
    public static final int ch_button_bg = 0x7f08037c;
    public static final int ch_button_bg_h = 0x7f08037d;
    public static final int ch_button_bg_nt = 0x7f08037e;
    public static final int ch_go = 0x7f080383;
    public static final int ch_go_nt = 0x7f080384;
    public static final int coin_toast_bg = 0x7f0803c4;
    public static final int collection_close_icon = 0x7f0803c6;
    public static final int collection_video_icon = 0x7f0803d3;
    public static final int collection_video_play_icon = 0x7f0803d4;
    public static final int comment_text_bg = 0x7f08042a;
    public static final int comment_text_bg_nt = 0x7f08042b;
    public static final int common_shadow_bottom = 0x7f08043e;
    public static final int common_shadow_left = 0x7f08043f;
    public static final int common_shadow_right = 0x7f080440;
    public static final int common_shadow_top = 0x7f080441;
    public static final int design_bottom_navigation_item_background = 0x7f080475;
    public static final int design_fab_background = 0x7f080476;
    public static final int design_ic_visibility = 0x7f080477;
    public static final int design_ic_visibility_off = 0x7f080478;
    public static final int design_password_eye = 0x7f080479;
    public static final int design_snackbar_background = 0x7f08047a;
    /**
     * Declaration order does not follow ID order. These deeplink_ entries (0x7f080468, 0x7f080469)
     * are numbered below the design_ entries declared just above them (0x7f080475 and up). Code
     * must not assume the fields are sorted by value.
     */
    public static final int deeplink_back = 0x7f080468;
    public static final int deeplink_back_bg = 0x7f080469;
    public static final int default_image_background = 0x7f08046c;
    public static final int default_image_background_nt = 0x7f08046d;
    public static final int empty_message = 0x7f0804c4;
    public static final int expand_down = 0x7f0804ce;
    public static final int expand_up = 0x7f0804cf;
    public static final int eye_news_recommed = 0x7f0804e7;
    public static final int eye_news_recommed_nt = 0x7f0804e8;
    public static final int eye_news_title = 0x7f0804e9;
    public static final int eye_news_title_nt = 0x7f0804ea;
    public static final int feedback_picture_left = 0x7f0804fe;
    public static final int feedback_picture_left_nt = 0x7f0804ff;
    public static final int feedback_picture_right = 0x7f080500;
    public static final int feedback_picture_right_nt = 0x7f080501;
    public static final int feedback_time = 0x7f080504;
    public static final int footer_icon = 0x7f080540;
    public static final int guide_internet = 0x7f080579;
    public static final int hot_point_profile_bg = 0x7f08059b;
    public static final int hot_public_bg = 0x7f08059c;
    public static final int icon_search_clear = 0x7f080614;
    public static final int icon_search_clear_nt = 0x7f080615;
    public static final int list_feedback = 0x7f0806a4;
    public static final int list_feedback_trigger = 0x7f0806a5;
    public static final int list_feedback_trigger_nt = 0x7f0806a6;
    public static final int loading_animation = 0x7f0806cd;
    public static final int loading_bg = 0x7f0806cf;
    public static final int loading_bg_nt = 0x7f0806d0;
    public static final int loading_logo = 0x7f0806d1;
    public static final int loading_logo_nt = 0x7f0806d2;
    public static final int loading_logo_refresh = 0x7f0806d3;
    public static final int login_box = 0x7f0806e3;
    public static final int login_box_nt = 0x7f0806e5;
    public static final int login_mi = 0x7f0806f7;
    public static final int login_mobile = 0x7f0806f8;
    public static final int login_oppo = 0x7f0806f9;
    public static final int login_password = 0x7f0806fa;
    public static final int login_qq = 0x7f0806fb;
    public static final int login_sina = 0x7f0806fe;
    public static final int login_wechat = 0x7f080702;
    public static final int logo_microblog = 0x7f080705;
    public static final int logo_qq = 0x7f080707;
    public static final int logo_wechat = 0x7f080709;
    public static final int logo_xiaomi = 0x7f08070a;
    public static final int love_reward_button_background = 0x7f08071a;
    public static final int love_reward_button_refresh_background = 0x7f08071b;
    public static final int love_reward_continue_quit_button_background = 0x7f08071e;
    public static final int love_reward_second_level_button_background = 0x7f080726;
    public static final int microblog = 0x7f08077c;
    public static final int navigation_empty_icon = 0x7f0807c6;
    public static final int normal_login_background = 0x7f080804;
    public static final int normal_login_background_night = 0x7f080805;
    public static final int normal_login_input_clear = 0x7f080807;
    public static final int normal_login_input_clear_night = 0x7f080808;
    public static final int notice_bg = 0x7f08080e;
    public static final int notice_failure = 0x7f08080f;
    public static final int notice_succeed = 0x7f080811;
    public static final int notification_action_background = 0x7f080812;
    public static final int notification_bg = 0x7f080813;
    public static final int notification_bg_low = 0x7f080814;
    public static final int notification_bg_low_normal = 0x7f080815;
    public static final int notification_bg_low_pressed = 0x7f080816;
    public static final int notification_bg_normal = 0x7f080817;
    public static final int notification_bg_normal_pressed = 0x7f080818;
    public static final int notification_icon_background = 0x7f08081f;
    public static final int notification_template_icon_bg = 0x7f080822;
    public static final int notification_template_icon_low_bg = 0x7f080823;
    public static final int notification_tile_bg = 0x7f080824;
    public static final int notify_panel_notification_icon_bg = 0x7f080844;
    public static final int pic_placeholder = 0x7f0808ea;
    public static final int ptr_rotate_arrow = 0x7f080948;
    /**
     * The frame entries are numbered in string order of their names, not numeric order. So
     * pulling_1 = 0x7f08096b and pulling_10 = 0x7f08096c, while pulling_2 = 0x7f080976. Adding n -
     * 1 to pulling_1 does not give frame n. Frames have to be picked by name or from an explicit
     * array of these fields. The set runs from pulling_1 to pulling_42, 42 entries, with no gaps
     * in the names.
     */
    public static final int pulling_1 = 0x7f08096b;
    public static final int pulling_10 = 0x7f08096c;
    public static final int pulling_11 = 0x7f08096d;
    public static final int pulling_12 = 0x7f08096e;
    public static final int pulling_13 = 0x7f08096f;
    public static final int pulling_14 = 0x7f080970;
    public static final int pulling_15 = 0x7f080971;
    public static final int pulling_16 = 0x7f080972;
    public static final int pulling_17 = 0x7f080973;
    public static final int pulling_18 = 0x7f080974;
    public static final int pulling_19 = 0x7f080975;
    public static final int pulling_2 = 0x7f080976;
    public static final int pulling_20 = 0x7f080977;
    public static final int pulling_21 = 0x7f080978;
    public static final int pulling_22 = 0x7f080979;
    public static final int pulling_23 = 0x7f08097a;
    public static final int pulling_24 = 0x7f08097b;
    public static final int pulling_25 = 0x7f08097c;
    public static final int pulling_26 = 0x7f08097d;
    public static final int pulling_27 = 0x7f08097e;
    public static final int pulling_28 = 0x7f08097f;
    public static final int pulling_29 = 0x7f080980;
    public static final int pulling_3 = 0x7f080981;
    public static final int pulling_30 = 0x7f080982;
    public static final int pulling_31 = 0x7f080983;
    public static final int pulling_32 = 0x7f080984;
    public static final int pulling_33 = 0x7f080985;
    public static final int pulling_34 = 0x7f080986;
    public static final int pulling_35 = 0x7f080987;
    public static final int pulling_36 = 0x7f080988;
    public static final int pulling_37 = 0x7f080989;
    public static final int pulling_38 = 0x7f08098a;
    public static final int pulling_39 = 0x7f08098b;
    public static final int pulling_4 = 0x7f08098c;
    public static final int pulling_40 = 0x7f08098d;
    public static final int pulling_41 = 0x7f08098e;
    public static final int pulling_42 = 0x7f08098f;
    public static final int pulling_5 = 0x7f080990;
    public static final int pulling_6 = 0x7f080991;
    public static final int pulling_7 = 0x7f080992;
    public static final int pulling_8 = 0x7f080993;
    public static final int pulling_9 = 0x7f080994;
    public static final int qq = 0x7f0809a4;
    /**
     * Same string-order numbering as the pulling_ set. refreshing_1 = 0x7f080a06, refreshing_10 =
     * 0x7f080a07 and refreshing_2 = 0x7f080a11. There are 33 frames, refreshing_1 through
     * refreshing_33, so an index computed from the pulling_ count would run past the end of this
     * set.
     */
    public static final int refreshing_1 = 0x7f080a06;
    public static final int refreshing_10 = 0x7f080a07;
    public static final int refreshing_11 = 0x7f080a08;
    public static final int refreshing_12 = 0x7f080a09;
    public static final int refreshing_13 = 0x7f080a0a;
    public static final int refreshing_14 = 0x7f080a0b;
    public static final int refreshing_15 = 0x7f080a0c;
    public static final int refreshing_16 = 0x7f080a0d;
    public static final int refreshing_17 = 0x7f080a0e;
    public static final int refreshing_18 = 0x7f080a0f;
    public static final int refreshing_19 = 0x7f080a10;
    public static final int refreshing_2 = 0x7f080a11;
    public static final int refreshing_20 = 0x7f080a12;
    public static final int refreshing_21 = 0x7f080a13;
    public static final int refreshing_22 = 0x7f080a14;
    public static final int refreshing_23 = 0x7f080a15;
    public static final int refreshing_24 = 0x7f080a16;
    public static final int refreshing_25 = 0x7f080a17;
    public static final int refreshing_26 = 0x7f080a18;
    public static final int refreshing_27 = 0x7f080a19;
    public static final int refreshing_28 = 0x7f080a1a;
    public static final int refreshing_29 = 0x7f080a1b;
    public static final int refreshing_3 = 0x7f080a1c;
    public static final int refreshing_30 = 0x7f080a1d;
    public static final int refreshing_31 = 0x7f080a1e;
    public static final int refreshing_32 = 0x7f080a1f;
    public static final int refreshing_33 = 0x7f080a20;
    public static final int refreshing_4 = 0x7f080a21;
    public static final int refreshing_5 = 0x7f080a22;
    public static final int refreshing_6 = 0x7f080a23;
    public static final int refreshing_7 = 0x7f080a24;
    public static final int refreshing_8 = 0x7f080a25;
    public static final int refreshing_9 = 0x7f080a26;
    public static final int round_share_collection = 0x7f080a4c;
    public static final int round_share_collection_unlike_h = 0x7f080a4d;
    public static final int round_share_copy = 0x7f080a4e;
    public static final int round_share_copy_content = 0x7f080a4f;
    public static final int round_share_dingding = 0x7f080a50;
    public static final int round_share_friends = 0x7f080a51;
    public static final int round_share_mail = 0x7f080a52;
    public static final int round_share_more = 0x7f080a53;
    public static final int round_share_qq = 0x7f080a54;
    public static final int round_share_qzone = 0x7f080a55;
    public static final int round_share_sina = 0x7f080a56;
    public static final int round_share_sms = 0x7f080a57;
    public static final int round_share_wechat = 0x7f080a58;
    public static final int round_share_xinmeitong = 0x7f080a59;
    public static final int save_share_bitmap = 0x7f080a5e;
    public static final int selector_big_back_black_button = 0x7f080abc;
    public static final int selector_big_back_black_button_nt = 0x7f080abd;
    public static final int selector_card = 0x7f080acc;
    public static final int selector_card_nt = 0x7f080acd;
    public static final int selector_share_collection = 0x7f080afc;
    public static final int selector_share_collection_not_clicked = 0x7f080afd;
    public static final int selector_share_unlike = 0x7f080afe;
    public static final int selector_solid_radius12_skin_secondary_third_blue = 0x7f080b01;
    public static final int selector_solid_radius12_skin_secondary_third_deepblue = 0x7f080b02;
    public static final int selector_solid_radius12_skin_secondary_third_green = 0x7f080b03;
    public static final int selector_solid_radius12_skin_secondary_third_orange = 0x7f080b04;
    public static final int selector_solid_radius12_skin_secondary_third_red = 0x7f080b05;
    public static final int selector_transparent = 0x7f080b0d;
    public static final int selector_transparent_nt = 0x7f080b0f;
    public static final int selector_white_first = 0x7f080b14;
    public static final int selector_white_first_nt = 0x7f080b15;
    public static final int selector_white_second = 0x7f080b16;
    public static final int selector_white_second_nt = 0x7f080b17;
    public static final int selector_white_third = 0x7f080b18;
    public static final int selector_white_third_nt = 0x7f080b19;
    public static final int shadow_bottom = 0x7f080b3d;
    public static final int shadow_left = 0x7f080b40;
    public static final int shadow_right = 0x7f080b41;
    public static final int shadow_top = 0x7f080b42;
    public static final int shape_solid_radius100_skin_secondary_blue = 0x7f080b84;
    public static final int shape_solid_radius100_skin_secondary_deepblue = 0x7f080b85;
    public static final int shape_solid_radius100_skin_secondary_green = 0x7f080b86;
    public static final int shape_solid_radius100_skin_secondary_orange = 0x7f080b87;
    public static final int shape_solid_radius100_skin_secondary_red = 0x7f080b88;
    public static final int shape_solid_radius12_skin_secondary_blue = 0x7f080b8b;
    public static final int shape_solid_radius12_skin_secondary_deepblue = 0x7f080b8c;
    public static final int shape_solid_radius12_skin_secondary_green = 0x7f080b8d;
    public static final int shape_solid_radius12_skin_secondary_orange = 0x7f080b8e;
    public static final int shape_solid_radius12_skin_secondary_red = 0x7f080b8f;
    public static final int shape_solid_radius12_skin_third_blue = 0x7f080b90;
    public static final int shape_solid_radius12_skin_third_deepblue = 0x7f080b91;
    public static final int shape_solid_radius12_skin_third_green = 0x7f080b92;
    public static final int shape_solid_radius12_skin_third_orange = 0x7f080b93;
    public static final int shape_solid_radius12_skin_third_red = 0x7f080b94;
    public static final int shape_solid_radius14_skin_secondary_blue = 0x7f080b95;
    public static final int shape_solid_radius14_skin_secondary_deepblue = 0x7f080b96;
    public static final int shape_solid_radius14_skin_secondary_green = 0x7f080b97;
    public static final int shape_solid_radius14_skin_secondary_orange = 0x7f080b98;
    public static final int shape_solid_radius14_skin_secondary_red = 0x7f080b99;
    public static final int shape_solid_radius270_skin_fourth_blue = 0x7f080b9b;
    public static final int shape_solid_radius270_skin_fourth_deepblue = 0x7f080b9c;
    public static final int shape_solid_radius270_skin_fourth_green = 0x7f080b9d;
    public static final int shape_solid_radius270_skin_fourth_orange = 0x7f080b9e;
    public static final int shape_solid_radius270_skin_fourth_red = 0x7f080b9f;
    public static final int shape_stroke1_radius100_skin_primary_blue = 0x7f080ba6;
    public static final int shape_stroke1_radius100_skin_primary_deepblue = 0x7f080ba7;
    public static final int shape_stroke1_radius100_skin_primary_green = 0x7f080ba8;
    public static final int shape_stroke1_radius100_skin_primary_orange = 0x7f080ba9;
    public static final int shape_stroke1_radius100_skin_primary_red = 0x7f080baa;
    public static final int shape_stroke2_radius12_skin_primary_blue = 0x7f080bb0;
    public static final int shape_stroke2_radius12_skin_primary_deepblue = 0x7f080bb1;
    public static final int shape_stroke2_radius12_skin_primary_green = 0x7f080bb3;
    public static final int shape_stroke2_radius12_skin_primary_orange = 0x7f080bb4;
    public static final int shape_stroke2_radius12_skin_primary_red = 0x7f080bb5;
    public static final int share_copy_content = 0x7f080bc7;
    public static final int share_edittext_bg = 0x7f080bce;
    public static final int share_interest = 0x7f080bdb;
    public static final int share_interest_h = 0x7f080bdc;
    public static final int share_interest_new = 0x7f080bdd;
    public static final int small_special_login_icon = 0x7f080c0f;
    public static final int textview_tag_background = 0x7f080c9e;
    public static final int tips_bg = 0x7f080cc4;
    public static final int tips_bg_nt = 0x7f080cc5;
    public static final int toast_icon_jifen = 0x7f080cca;
    public static final int tooltip_frame_dark = 0x7f080cd1;
    public static final int tooltip_frame_light = 0x7f080cd2;
    public static final int toppage_feedback_guide_down = 0x7f080ce1;
    public static final int toppage_feedback_guide_up = 0x7f080ce2;
    public static final int video_ad_close = 0x7f080ddd;
    public static final int video_ad_detail = 0x7f080dde;
    /**
     * Declared without a value, like the other video_ fields left blank here. It is read at run
     * time from the static block, so it cannot appear as a case label in a switch statement,
     * because Java requires a compile-time constant there. Comparisons must use if/else or a map
     * instead.
     */
    public static final int video_ad_fullscreen;
    public static final int video_ad_smallscreen;
    public static final int video_article_pic_back = 0x7f080de1;
    public static final int video_article_pic_back_h = 0x7f080de2;
    public static final int video_back_flow_view_bg = 0x7f080de3;
    /**
     * Assigned 0x7f080de4 in the static block. That sits between its inline neighbours
     * video_back_flow_view_bg (0x7f080de3) and video_backward_arrow (0x7f080de5). The blank and
     * inline fields share one index range, so a value chosen for either kind must not collide with
     * the other.
     */
    public static final int video_back_flow_youku_icon;
    public static final int video_backward_arrow = 0x7f080de5;
    public static final int video_backward_big;
    public static final int video_backward_hint = 0x7f080de7;
    public static final int video_backward_normal;
    public static final int video_base_controller_bg;
    public static final int video_before = 0x7f080dea;
    public static final int video_bright_normal;
    public static final int video_brightness;
    /**
     * Inline constants and blank finals alternate through this run of video_ names. Only the blank
     * ones (for example video_bright_normal, video_brightness) pick up a new value without
     * recompiling the classes that read them.
     */
    public static final int video_btn_show_detail_corner = 0x7f080ded;
    public static final int video_button = 0x7f080dee;
    public static final int video_button1 = 0x7f080def;
    public static final int video_continue_v2_next_tip = 0x7f080df6;
    public static final int video_continue_v2_next_tip_pressed = 0x7f080df7;
    public static final int video_continue_v2_next_tip_unpress = 0x7f080df8;
    public static final int video_control_max = 0x7f080df9;
    /**
     * Blank final, set to 0x7f080dfa in the static block. Its sibling video_control_max above is
     * an inline constant (0x7f080df9). Callers of the two behave differently when IDs change: only
     * video_control_max2 is looked up at run time.
     */
    public static final int video_control_max2;
    public static final int video_control_min = 0x7f080dfb;
    public static final int video_control_min2;
    public static final int video_control_pause;
    public static final int video_control_play;
    public static final int video_duration_background = 0x7f080dff;
    public static final int video_error_icon = 0x7f080e00;
    public static final int video_eye_bg = 0x7f080e03;
    public static final int video_eye_float_video_playnum = 0x7f080e04;
    public static final int video_forward_arrow = 0x7f080e06;
    public static final int video_forward_big;
    public static final int video_forward_hint = 0x7f080e08;
    public static final int video_forward_normal;
    public static final int video_forward_seek_bar = 0x7f080e0a;
    public static final int video_icon_mute;
    public static final int video_icon_unmute;
    public static final int video_image_ad_close = 0x7f080e0e;
    public static final int video_introduce_down = 0x7f080e16;
    public static final int video_introduce_up = 0x7f080e17;
    public static final int video_large_title_gradient_background = 0x7f080e18;
    public static final int video_list_more_icon = 0x7f080e1a;
    public static final int video_list_replay_icon = 0x7f080e1b;
    public static final int video_live_eye_float_video_playnum = 0x7f080e1c;
    public static final int video_live_eyes_bg = 0x7f080e1d;
    public static final int video_live_large_mask = 0x7f080e22;
    public static final int video_loading_animation = 0x7f080e23;
    public static final int video_loading_icon = 0x7f080e24;
    public static final int video_media_controller_seek_bar = 0x7f080e25;
    public static final int video_next = 0x7f080e27;
    public static final int video_original_tag = 0x7f080e28;
    public static final int video_pause_icon = 0x7f080e29;
    /**
     * Blank final, set to 0x7f080e2a. It sits next to the inline video_pause_icon (0x7f080e29).
     * The same split applies to video_play_icon (inline, 0x7f080e2d) and video_play_icon2 (blank,
     * 0x7f080e2e).
     */
    public static final int video_pause_icon2;
    public static final int video_pic_number_bg = 0x7f080e2b;
    public static final int video_pic_number_bg_ns = 0x7f080e2c;
    public static final int video_play_icon = 0x7f080e2d;
    public static final int video_play_icon2;
    public static final int video_play_tip = 0x7f080e2f;
    public static final int video_play_video_today_no_wifi_alert = 0x7f080e30;
    public static final int video_play_video_today_no_wifi_alert_checked = 0x7f080e31;
    public static final int video_play_video_today_no_wifi_alert_unchecked = 0x7f080e32;
    /**
     * Both values below are plain entry indices like the rest. The digits inside the names have no
     * part in computing them.
     */
    public static final int video_radius_11dp_4d000000 = 0x7f080e34;
    public static final int video_radius_15_66000000 = 0x7f080e35;
    public static final int video_recommand_tag = 0x7f080e36;
    public static final int video_recommend_replay_icon = 0x7f080e37;
    public static final int video_replay = 0x7f080e38;
    public static final int video_replay_small = 0x7f080e39;
    public static final int video_selector_slide_back_btn = 0x7f080e3a;
    public static final int video_shape_stroke_white = 0x7f080e3b;
    public static final int video_share_replay = 0x7f080e3e;
    public static final int video_shrink = 0x7f080e40;
    public static final int video_slide_bottom_bar = 0x7f080e42;
    public static final int video_tag_selector = 0x7f080e44;
    public static final int video_tag_selector_nt = 0x7f080e45;
    public static final int video_tip_bg = 0x7f080e46;
    public static final int video_title_bg = 0x7f080e47;
    public static final int video_title_gradient_background = 0x7f080e48;
    public static final int video_toast_bg = 0x7f080e49;
    public static final int video_vine_play;
    public static final int video_voice_big;
    public static final int video_volum_normal;
    public static final int wechat = 0x7f080e73;

    public static final int widget_actionsheet_bottom_normal = 0x7f080e83;
    public static final int widget_actionsheet_bottom_pressed = 0x7f080e84;
    public static final int widget_actionsheet_middle_normal = 0x7f080e85;
    public static final int widget_actionsheet_middle_pressed = 0x7f080e86;
    public static final int widget_actionsheet_single_normal = 0x7f080e87;
    public static final int widget_actionsheet_single_pressed = 0x7f080e88;
    public static final int widget_actionsheet_top_normal = 0x7f080e89;
    public static final int widget_actionsheet_top_pressed = 0x7f080e8a;
    public static final int widget_classify_pull = 0x7f080e8d;
    public static final int widget_classify_pull_nt = 0x7f080e8e;
    public static final int widget_rect_radius100_solid_bg = 0x7f080e95;
    public static final int widget_rect_radius100_solid_bg_nt = 0x7f080e96;
    public static final int widget_rect_radius100_solid_stroke_bg = 0x7f080e97;
    public static final int widget_rect_radius100_solid_stroke_bg_nt = 0x7f080e98;
    public static final int widget_selector_filter_grid = 0x7f080e99;
    public static final int widget_selector_filter_grid2 = 0x7f080e9a;
    public static final int widget_selector_filter_grid2_nt = 0x7f080e9b;
    public static final int widget_selector_filter_grid_nt = 0x7f080e9c;
    public static final int widget_slt_as_ios7_cancel_bt = 0x7f080e9d;
    public static final int widget_slt_as_ios7_other_bt_bottom = 0x7f080e9e;
    public static final int widget_slt_as_ios7_other_bt_middle = 0x7f080e9f;
    public static final int widget_slt_as_ios7_other_bt_single = 0x7f080ea0;
    public static final int widget_slt_as_ios7_other_bt_top = 0x7f080ea1;
    public static final int widget_tips_bg = 0x7f080ea2;
    public static final int widget_tips_bg_nt = 0x7f080ea3;

    /**
     * These abc_ entries hold the lowest indices in the table, 0x0007 through 0x0059, even though
     * they are declared last. Within this group the values do rise by one per line in declaration
     * order, from 0x7f080007 to 0x7f080059. That is 83 entries with no gaps, unlike the app's own
     * entries above.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    public static final int abc_action_bar_item_background_material = 0x7f080008;
    public static final int abc_btn_borderless_material = 0x7f080009;
    public static final int abc_btn_check_material = 0x7f08000a;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;
    public static final int abc_btn_colored_material = 0x7f08000d;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000e;
    public static final int abc_btn_radio_material = 0x7f08000f;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080010;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080011;
    /**
     * The numeric suffixes 00001 and 00012 are part of the names only. The IDs are consecutive
     * (0x7f080012, 0x7f080013), so the suffix digits cannot be used to derive an ID.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080012;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080013;
    public static final int abc_cab_background_internal_bg = 0x7f080014;
    public static final int abc_cab_background_top_material = 0x7f080015;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080016;
    public static final int abc_control_background_material = 0x7f080017;
    public static final int abc_dialog_material_background = 0x7f080018;
    public static final int abc_edit_text_material = 0x7f080019;
    public static final int abc_ic_ab_back_material = 0x7f08001a;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001b;
    public static final int abc_ic_clear_material = 0x7f08001c;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001d;
    public static final int abc_ic_go_search_api_material = 0x7f08001e;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001f;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080020;
    public static final int abc_ic_menu_overflow_material = 0x7f080021;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080022;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080023;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080024;
    public static final int abc_ic_search_api_material = 0x7f080025;
    public static final int abc_ic_star_black_16dp = 0x7f080026;
    public static final int abc_ic_star_black_36dp = 0x7f080027;
    public static final int abc_ic_star_black_48dp = 0x7f080028;
    public static final int abc_ic_star_half_black_16dp = 0x7f080029;
    public static final int abc_ic_star_half_black_36dp = 0x7f08002a;
    public static final int abc_ic_star_half_black_48dp = 0x7f08002b;
    public static final int abc_ic_voice_search_api_material = 0x7f08002c;
    public static final int abc_item_background_holo_dark = 0x7f08002d;
    public static final int abc_item_background_holo_light = 0x7f08002e;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08002f;
    public static final int abc_list_focused_holo = 0x7f080030;
    public static final int abc_list_longpressed_holo = 0x7f080031;
    public static final int abc_list_pressed_holo_dark = 0x7f080032;
    public static final int abc_list_pressed_holo_light = 0x7f080033;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080036;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080037;
    public static final int abc_list_selector_holo_dark = 0x7f080038;
    public static final int abc_list_selector_holo_light = 0x7f080039;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;
    public static final int abc_popup_background_mtrl_mult = 0x7f08003b;
    public static final int abc_ratingbar_indicator_material = 0x7f08003c;
    public static final int abc_ratingbar_material = 0x7f08003d;
    public static final int abc_ratingbar_small_material = 0x7f08003e;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080042;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080043;
    public static final int abc_seekbar_thumb_material = 0x7f080044;
    public static final int abc_seekbar_tick_mark_material = 0x7f080045;
    public static final int abc_seekbar_track_material = 0x7f080046;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080047;
    public static final int abc_spinner_textfield_background_material = 0x7f080048;
    public static final int abc_switch_thumb_material = 0x7f080049;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;
    public static final int abc_tab_indicator_material = 0x7f08004b;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;
    public static final int abc_text_cursor_material = 0x7f08004d;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004e;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004f;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080050;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080051;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080052;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080053;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;
    public static final int abc_textfield_search_material = 0x7f080058;
    public static final int abc_vector_test = 0x7f080059;

    // Assigned here rather than inline, so these are not compile-time constants
    static {
        // Each blank final declared above must be assigned exactly once here. A second assignment,
        // or none at all, is a compile error. The block runs once, when the class is initialised,
        // and before any other class can read these fields. Each value must stay unique across
        // both the inline and the blank fields. Two names with the same number would load the same
        // drawable.
        ad_baidu_logo = 0x7f080064;
        ad_tencent_logo = 0x7f0800f4;
        // The two ad screen IDs, 0x7f080ddf and 0x7f080de0, sit directly after the inline
        // video_ad_detail (0x7f080dde) and before video_article_pic_back (0x7f080de1).
        video_ad_fullscreen = 0x7f080ddf;
        video_ad_smallscreen = 0x7f080de0;
        video_back_flow_youku_icon = 0x7f080de4;
        video_backward_big = 0x7f080de6;
        video_backward_normal = 0x7f080de8;
        video_base_controller_bg = 0x7f080de9;
        video_bright_normal = 0x7f080deb;
        video_brightness = 0x7f080dec;
        video_control_max2 = 0x7f080dfa;
        video_control_min2 = 0x7f080dfc;
        video_control_pause = 0x7f080dfd;
        video_control_play = 0x7f080dfe;
        video_forward_big = 0x7f080e07;
        video_forward_normal = 0x7f080e09;
        // video_icon_mute is 0x7f080e0b and video_icon_unmute is 0x7f080e0d. The index between
        // them, 0x7f080e0c, is not assigned to any field in this class, so the pair is not a
        // base-plus-one sequence.
        video_icon_mute = 0x7f080e0b;
        video_icon_unmute = 0x7f080e0d;
        video_pause_icon2 = 0x7f080e2a;
        video_play_icon2 = 0x7f080e2e;
        video_vine_play = 0x7f080e4a;
        video_voice_big = 0x7f080e4b;
        video_volum_normal = 0x7f080e4c;
    }
}
