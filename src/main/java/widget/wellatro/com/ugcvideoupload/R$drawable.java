/*
 * Maps each drawable resource name used by this package to the integer ID that the Android
 * resource system uses to find that drawable at run time. Every member is a public static final
 * int with a literal value, so each is a compile-time constant that javac copies into any class
 * that reads it. The class holds no state and no methods; callers pass these values to
 * resource-loading calls such as Resources.getDrawable or setImageResource. Each value follows
 * Android's package-type-entry layout: 0x7f in the top byte, 0x08 in the next byte for this type,
 * and an entry index in the low 16 bits.
 */
package widget.wellatro.com.ugcvideoupload;

/**
 * Declared final with only static fields, so nothing can extend it and an instance would carry
 * nothing. Members are read through the class name, as in R$drawable.card_bg. Because the values
 * are inlined constants, a class compiled against an older value keeps that old number until it is
 * recompiled.
 */
public final class R$drawable {
  /**
   * Worked example of the layout: 0x7f080007 splits into package 0x7f, type 0x08 and entry 0x0007,
   * so this is entry 7 of the drawable table. Every value in the class shares the 0x7f08 prefix
   * and differs only in the low 16 bits. No two fields may hold the same value, or one name would
   * load the other's drawable.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  public static final int abc_action_bar_item_background_material = 0x7f080008;
  public static final int abc_btn_borderless_material = 0x7f080009;
  public static final int abc_btn_check_material = 0x7f08000a;
  /**
   * Across the class, IDs rise in the same order that the names sort as plain strings. That is why
   * abc_btn_check_to_on_mtrl_000 and abc_btn_check_to_on_mtrl_015 get the neighbouring values
   * 0x7f08000b and 0x7f08000c; no code ties the two together.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;
  public static final int abc_btn_colored_material = 0x7f08000d;
  public static final int abc_btn_default_mtrl_shape = 0x7f08000e;
  public static final int abc_btn_radio_material = 0x7f08000f;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080010;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080011;
  /**
   * The numeric suffixes 00001 and 00012 are part of the names and carry no meaning in this class.
   * Their IDs, 0x7f080012 and 0x7f080013, are adjacent only because nothing sorts between them.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080012;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080013;
  public static final int abc_cab_background_internal_bg = 0x7f080014;
  public static final int abc_cab_background_top_material = 0x7f080015;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080016;
  public static final int abc_control_background_material = 0x7f080017;
  public static final int abc_dialog_material_background = 0x7f080018;
  public static final int abc_edit_text_material = 0x7f080019;
  /**
   * Since these fields are constant expressions, callers may use them as case labels in a switch
   * over a resource ID. That stops compiling if a field is ever made non-final or given a
   * non-constant initializer.
   */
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
  /**
   * Dark and light variants are separate entries with separate IDs. Nothing here picks between
   * them, so the caller must pass whichever ID matches the theme in use.
   */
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
  /**
   * The _000 and _005 entries sit at 0x7f080040 and 0x7f080041. Any ordering of them as frames
   * comes from whatever refers to them, not from this class.
   */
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
  /**
   * Values are not contiguous. This entry is 0x7f080059 and the next field is 0x7f080084, so
   * adding one to an ID to reach the next name yields a number that no field of this class holds.
   */
  public static final int abc_vector_test = 0x7f080059;
  /**
   * Names such as ad_jili_fail_icon are used exactly as declared. Code that resolves a drawable by
   * string through Resources.getIdentifier must pass this same name with type "drawable" to get
   * 0x7f080084; a name that matches no resource makes that call return 0.
   */
  public static final int ad_jili_fail_icon = 0x7f080084;
  public static final int ad_jili_success_icon = 0x7f080085;
  public static final int ad_jili_toast_bg = 0x7f080087;
  /**
   * A plain constant like app_default is resolved to pixels only when passed to a Resources or
   * view call. Reading the field itself never touches the resource table.
   */
  public static final int app_default = 0x7f08010f;
  public static final int article_placeholder = 0x7f080152;
  /**
   * Many names come in pairs where one adds _nt to the other, as with article_placeholder
   * (0x7f080152) and article_placeholder_nt (0x7f080153). Each is its own resource, and nothing in
   * this class links the two, so code that swaps between them must pick the ID itself.
   */
  public static final int article_placeholder_nt = 0x7f080153;
  /**
   * The hide and show entries are separate IDs. Switching the drawn state means setting the other
   * constant, since neither value is derived from the other.
   */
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
  /**
   * The hex-looking parts of names such as bg_gradient_333333_4c4c4c_333333 are just identifier
   * text. The field value 0x7f0801c9 is an entry ID and bears no relation to those digits.
   */
  public static final int bg_gradient_333333_4c4c4c_333333 = 0x7f0801c9;
  public static final int bg_gradient_ffffff_d9d9d9_ffffff = 0x7f0801d0;
  /**
   * The radius2 and radius3 entries differ only by name and ID (0x7f080230 and 0x7f080231).
   * Changing a corner size at a call site means choosing the other constant.
   */
  public static final int bg_red_rect_radius2_fd4246 = 0x7f080230;
  public static final int bg_red_rect_radius3_fd4246 = 0x7f080231;
  /**
   * The big_back family has five entries: big_back, big_back_h, big_back_h_nt, big_back_nt and
   * big_back_white. String sorting puts big_back_h_nt (0x7f080295) before big_back_nt
   * (0x7f080296).
   */
  public static final int big_back = 0x7f080293;
  public static final int big_back_h = 0x7f080294;
  public static final int big_back_h_nt = 0x7f080295;
  public static final int big_back_nt = 0x7f080296;
  public static final int big_back_white = 0x7f080297;
  /**
   * card_bg is 0x7f080359 and card_bg_hl is 0x7f08035c, so IDs of related names need not be
   * adjacent. Always read the field rather than offsetting from a sibling.
   */
  public static final int card_bg = 0x7f080359;
  public static final int card_bg_hl = 0x7f08035c;
  public static final int card_bg_nt_hl = 0x7f08035d;
  public static final int ch_button_bg = 0x7f08037c;
  public static final int ch_button_bg_h = 0x7f08037d;
  public static final int ch_button_bg_nt = 0x7f08037e;
  public static final int ch_go = 0x7f080383;
  public static final int ch_go_nt = 0x7f080384;
  public static final int coin_toast_bg = 0x7f0803c4;
  public static final int comment_text_bg = 0x7f08042a;
  public static final int comment_text_bg_nt = 0x7f08042b;
  public static final int common_shadow_bottom = 0x7f08043e;
  public static final int common_shadow_left = 0x7f08043f;
  public static final int common_shadow_right = 0x7f080440;
  public static final int common_shadow_top = 0x7f080441;
  public static final int deeplink_back = 0x7f080468;
  public static final int deeplink_back_bg = 0x7f080469;
  public static final int default_image_background = 0x7f08046c;
  public static final int default_image_background_nt = 0x7f08046d;
  public static final int design_bottom_navigation_item_background = 0x7f080475;
  public static final int design_fab_background = 0x7f080476;
  public static final int design_ic_visibility = 0x7f080477;
  public static final int design_ic_visibility_off = 0x7f080478;
  public static final int design_password_eye = 0x7f080479;
  public static final int design_snackbar_background = 0x7f08047a;
  /**
   * Entry names say nothing about when a drawable is shown; empty_message is only a key into the
   * drawable table.
   */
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
  public static final int icon_search_clear = 0x7f080614;
  public static final int icon_search_clear_nt = 0x7f080615;
  public static final int list_feedback = 0x7f0806a4;
  public static final int list_feedback_trigger = 0x7f0806a5;
  public static final int list_feedback_trigger_nt = 0x7f0806a6;
  /**
   * loading_animation is referenced the same way as a still image. Whether it animates depends on
   * the resource behind this ID, not on this constant.
   */
  public static final int loading_animation = 0x7f0806cd;
  public static final int loading_bg = 0x7f0806cf;
  public static final int loading_bg_nt = 0x7f0806d0;
  public static final int loading_logo = 0x7f0806d1;
  public static final int loading_logo_nt = 0x7f0806d2;
  public static final int loading_logo_refresh = 0x7f0806d3;
  /**
   * This pair is not adjacent: login_box is 0x7f0806e3 and login_box_nt is 0x7f0806e5. Code must
   * not assume the _nt entry is the base ID plus one.
   */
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
  public static final int microblog = 0x7f08077c;
  public static final int navigation_empty_icon = 0x7f0807c6;
  /**
   * This pair uses the suffix _night rather than _nt. Code that builds a name by appending _nt to
   * normal_login_background and resolves it through getIdentifier gets 0, because no such field
   * exists here.
   */
  public static final int normal_login_background = 0x7f080804;
  public static final int normal_login_background_night = 0x7f080805;
  public static final int normal_login_input_clear = 0x7f080807;
  public static final int normal_login_input_clear_night = 0x7f080808;
  public static final int notice_bg = 0x7f08080e;
  public static final int notice_failure = 0x7f08080f;
  public static final int notice_succeed = 0x7f080811;
  /**
   * The notification entries are independent constants. Names like notification_bg_low_pressed and
   * notification_bg_normal_pressed are separate IDs, not flags combined with a base value.
   */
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
   * Frames pulling_1 to pulling_42 are sorted as strings, not numbers. pulling_1 is 0x7f08096b and
   * pulling_10 is 0x7f08096c, so pulling_1 + 1 is frame 10, not frame 2. A frame list must name
   * each field, or resolve "pulling_" + n by name.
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
  /**
   * Worked check: pulling_19 is 0x7f080975 and pulling_2 is 0x7f080976. In ID order, frame 2
   * therefore falls between frames 19 and 20.
   */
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
  /**
   * The single-digit frames 5 to 9 come last in ID order, after pulling_42 at 0x7f08098f.
   * pulling_9, at 0x7f080994, is the highest pulling ID even though 42 is the highest frame
   * number.
   */
  public static final int pulling_5 = 0x7f080990;
  public static final int pulling_6 = 0x7f080991;
  public static final int pulling_7 = 0x7f080992;
  public static final int pulling_8 = 0x7f080993;
  public static final int pulling_9 = 0x7f080994;
  public static final int qq = 0x7f0809a4;
  /**
   * The refreshing_1 to refreshing_33 frames follow the same string ordering as the pulling
   * frames. refreshing_1 is 0x7f080a06, and refreshing_10 directly follows it at 0x7f080a07.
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
  /**
   * refreshing_2 sits at 0x7f080a11, after refreshing_19 at 0x7f080a10. An index computed from
   * refreshing_1 would land on the wrong frame from the second frame onward.
   */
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
  /**
   * refreshing_5 to refreshing_9 hold the highest IDs of this frame set, ending at 0x7f080a26,
   * because single digits sort after every two-digit name with the same first digit.
   */
  public static final int refreshing_5 = 0x7f080a22;
  public static final int refreshing_6 = 0x7f080a23;
  public static final int refreshing_7 = 0x7f080a24;
  public static final int refreshing_8 = 0x7f080a25;
  public static final int refreshing_9 = 0x7f080a26;
  public static final int selector_big_back_black_button = 0x7f080abc;
  public static final int selector_big_back_black_button_nt = 0x7f080abd;
  public static final int selector_card = 0x7f080acc;
  public static final int selector_card_nt = 0x7f080acd;
  /**
   * Each colour style has five variants: blue, deepblue, green, orange and red. A lookup from a
   * colour choice to an ID must list all five fields of the style in use, since nothing here maps
   * a colour to a constant.
   */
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
  /**
   * Within this group the five IDs run 0x7f080b84 to 0x7f080b88 in the order blue, deepblue,
   * green, orange, red. That unbroken run does not hold for every group, so offsets from the blue
   * entry are not a reliable way to reach the others.
   */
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
  /**
   * The radius270 group uses the skin_fourth naming and sits at 0x7f080b9b to 0x7f080b9f. Its IDs
   * are independent of the radius12 and radius14 groups above.
   */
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
  /**
   * Example of a broken run: deepblue is 0x7f080bb1 but green is 0x7f080bb3. Blue plus two here
   * gives 0x7f080bb2, which no field of this class holds.
   */
  public static final int shape_stroke2_radius12_skin_primary_blue = 0x7f080bb0;
  public static final int shape_stroke2_radius12_skin_primary_deepblue = 0x7f080bb1;
  public static final int shape_stroke2_radius12_skin_primary_green = 0x7f080bb3;
  public static final int shape_stroke2_radius12_skin_primary_orange = 0x7f080bb4;
  public static final int shape_stroke2_radius12_skin_primary_red = 0x7f080bb5;
  public static final int small_special_login_icon = 0x7f080c0f;
  public static final int textview_tag_background = 0x7f080c9e;
  public static final int tips_bg = 0x7f080cc4;
  public static final int tips_bg_nt = 0x7f080cc5;
  /**
   * Names like toast_icon_jifen are used exactly as declared. Renaming a field here without also
   * renaming the resource breaks any lookup by name.
   */
  public static final int toast_icon_jifen = 0x7f080cca;
  public static final int tooltip_frame_dark = 0x7f080cd1;
  public static final int tooltip_frame_light = 0x7f080cd2;
  public static final int toppage_feedback_guide_down = 0x7f080ce1;
  public static final int toppage_feedback_guide_up = 0x7f080ce2;
  /**
   * The up and down entries are a pair of separate IDs. Flipping an indicator means setting the
   * other constant, not transforming one drawable.
   */
  public static final int video_introduce_down = 0x7f080e16;
  public static final int video_introduce_up = 0x7f080e17;
  public static final int wechat = 0x7f080e73;
  /**
   * Each position (top, middle, bottom, single) has a normal and a pressed entry, giving eight IDs
   * from 0x7f080e83 to 0x7f080e8a. Pairing a position with its pressed state is left to whatever
   * uses them.
   */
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
  /**
   * String sorting places grid, grid2, grid2_nt and then grid_nt, at 0x7f080e99, 0x7f080e9a,
   * 0x7f080e9b and 0x7f080e9c. The _nt partner of widget_selector_filter_grid is three entries
   * away, not one.
   */
  public static final int widget_selector_filter_grid = 0x7f080e99;
  public static final int widget_selector_filter_grid2 = 0x7f080e9a;
  public static final int widget_selector_filter_grid2_nt = 0x7f080e9b;
  public static final int widget_selector_filter_grid_nt = 0x7f080e9c;
  /**
   * The five widget_slt_as_ios7 entries cover cancel and the other-button positions bottom,
   * middle, single and top. Each is looked up on its own; none is derived from another.
   */
  public static final int widget_slt_as_ios7_cancel_bt = 0x7f080e9d;
  public static final int widget_slt_as_ios7_other_bt_bottom = 0x7f080e9e;
  public static final int widget_slt_as_ios7_other_bt_middle = 0x7f080e9f;
  public static final int widget_slt_as_ios7_other_bt_single = 0x7f080ea0;
  public static final int widget_slt_as_ios7_other_bt_top = 0x7f080ea1;
  public static final int widget_tips_bg = 0x7f080ea2;
  /**
   * This field holds the highest value in the class, 0x7f080ea3. Any value here must match the ID
   * in the packaged resource table; a number that differs makes a lookup load another drawable or
   * throw Resources.NotFoundException.
   */
  public static final int widget_tips_bg_nt = 0x7f080ea3;
}
