package com.wellatro.news;

/**
 * Each field holds an Android resource ID for one drawable, in the platform layout 0xPPTTEEEE:
 * package byte, type byte, then a 16-bit entry index. The fields are static final ints with
 * constant initialisers, so javac copies each value into every class that reads it. If an ID here
 * changes, every referencing class must be recompiled, or it keeps resolving the old number to
 * whatever drawable now owns it. Being compile-time constants, the fields also work as switch case
 * labels and annotation values.
 */
public final class R$drawable {
		/**
		 * Worked example: 0x7f080007 splits into package 0x7f, the app's own package as opposed to
		 * the framework, type 0x08, which every entry in this class shares, and entry 0x0007. The
		 * entry index is the only part that differs between fields here, and it must stay below
		 * 0x10000 to fit its 16 bits.
		 */
		public static final int abc_ab_share_pack_mtrl_alpha=0x7f080007;
		public static final int abc_action_bar_item_background_material=0x7f080008;
		public static final int abc_btn_borderless_material=0x7f080009;
		public static final int abc_btn_check_material=0x7f08000a;
		/**
		 * Only frames _000 and _015 exist for this sequence, at adjacent IDs 0x7f08000b and
		 * 0x7f08000c. Any index between them is not a frame of this set.
		 */
		public static final int abc_btn_check_to_on_mtrl_000=0x7f08000b;
		public static final int abc_btn_check_to_on_mtrl_015=0x7f08000c;
		public static final int abc_btn_colored_material=0x7f08000d;
		public static final int abc_btn_default_mtrl_shape=0x7f08000e;
		public static final int abc_btn_radio_material=0x7f08000f;
		public static final int abc_btn_radio_to_on_mtrl_000=0x7f080010;
		public static final int abc_btn_radio_to_on_mtrl_015=0x7f080011;
		public static final int abc_btn_switch_to_on_mtrl_00001=0x7f080012;
		public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080013;
		public static final int abc_cab_background_internal_bg=0x7f080014;
		public static final int abc_cab_background_top_material=0x7f080015;
		public static final int abc_cab_background_top_mtrl_alpha=0x7f080016;
		public static final int abc_control_background_material=0x7f080017;
		public static final int abc_dialog_material_background=0x7f080018;
		public static final int abc_edit_text_material=0x7f080019;
		public static final int abc_ic_ab_back_material=0x7f08001a;
		public static final int abc_ic_arrow_drop_right_black_24dp=0x7f08001b;
		public static final int abc_ic_clear_material=0x7f08001c;
		public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f08001d;
		public static final int abc_ic_go_search_api_material=0x7f08001e;
		public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f08001f;
		public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080020;
		public static final int abc_ic_menu_overflow_material=0x7f080021;
		public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f080022;
		public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f080023;
		public static final int abc_ic_menu_share_mtrl_alpha=0x7f080024;
		public static final int abc_ic_search_api_material=0x7f080025;
		public static final int abc_ic_star_black_16dp=0x7f080026;
		public static final int abc_ic_star_black_36dp=0x7f080027;
		public static final int abc_ic_star_black_48dp=0x7f080028;
		public static final int abc_ic_star_half_black_16dp=0x7f080029;
		public static final int abc_ic_star_half_black_36dp=0x7f08002a;
		public static final int abc_ic_star_half_black_48dp=0x7f08002b;
		public static final int abc_ic_voice_search_api_material=0x7f08002c;
		public static final int abc_item_background_holo_dark=0x7f08002d;
		public static final int abc_item_background_holo_light=0x7f08002e;
		public static final int abc_list_divider_mtrl_alpha=0x7f08002f;
		public static final int abc_list_focused_holo=0x7f080030;
		public static final int abc_list_longpressed_holo=0x7f080031;
		public static final int abc_list_pressed_holo_dark=0x7f080032;
		public static final int abc_list_pressed_holo_light=0x7f080033;
		public static final int abc_list_selector_background_transition_holo_dark=0x7f080034;
		public static final int abc_list_selector_background_transition_holo_light=0x7f080035;
		public static final int abc_list_selector_disabled_holo_dark=0x7f080036;
		public static final int abc_list_selector_disabled_holo_light=0x7f080037;
		public static final int abc_list_selector_holo_dark=0x7f080038;
		public static final int abc_list_selector_holo_light=0x7f080039;
		public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f08003a;
		public static final int abc_popup_background_mtrl_mult=0x7f08003b;
		public static final int abc_ratingbar_indicator_material=0x7f08003c;
		public static final int abc_ratingbar_material=0x7f08003d;
		public static final int abc_ratingbar_small_material=0x7f08003e;
		public static final int abc_scrubber_control_off_mtrl_alpha=0x7f08003f;
		public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f080040;
		public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080041;
		public static final int abc_scrubber_primary_mtrl_alpha=0x7f080042;
		public static final int abc_scrubber_track_mtrl_alpha=0x7f080043;
		public static final int abc_seekbar_thumb_material=0x7f080044;
		public static final int abc_seekbar_tick_mark_material=0x7f080045;
		public static final int abc_seekbar_track_material=0x7f080046;
		public static final int abc_spinner_mtrl_am_alpha=0x7f080047;
		public static final int abc_spinner_textfield_background_material=0x7f080048;
		public static final int abc_switch_thumb_material=0x7f080049;
		public static final int abc_switch_track_mtrl_alpha=0x7f08004a;
		public static final int abc_tab_indicator_material=0x7f08004b;
		public static final int abc_tab_indicator_mtrl_alpha=0x7f08004c;
		public static final int abc_text_cursor_material=0x7f08004d;
		public static final int abc_text_select_handle_left_mtrl_dark=0x7f08004e;
		public static final int abc_text_select_handle_left_mtrl_light=0x7f08004f;
		public static final int abc_text_select_handle_middle_mtrl_dark=0x7f080050;
		public static final int abc_text_select_handle_middle_mtrl_light=0x7f080051;
		public static final int abc_text_select_handle_right_mtrl_dark=0x7f080052;
		public static final int abc_text_select_handle_right_mtrl_light=0x7f080053;
		public static final int abc_textfield_activated_mtrl_alpha=0x7f080054;
		public static final int abc_textfield_default_mtrl_alpha=0x7f080055;
		public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080056;
		public static final int abc_textfield_search_default_mtrl_alpha=0x7f080057;
		public static final int abc_textfield_search_material=0x7f080058;
		public static final int abc_vector_test=0x7f080059;
		/**
		 * The list is sorted by name, and IDs rise by exactly one per entry in that order. Here
		 * abc_vector_test at 0x7f080059 is followed by about at 0x7f08005a. Adding or removing a
		 * drawable shifts the ID of every entry that sorts after it. So these numbers are only
		 * meaningful within one build and should not be persisted or compared across builds; store
		 * the name and resolve it at run time instead.
		 */
		public static final int about=0x7f08005a;
		public static final int account_binding=0x7f08005b;
		public static final int account_deleted=0x7f08005c;
		public static final int account_privacy_tip_bg=0x7f08005d;
		public static final int activities_red_point=0x7f08005e;
		public static final int ad_116_tag=0x7f08005f;
		public static final int ad_19_icon=0x7f080060;
		public static final int ad_26_source_btn=0x7f080061;
		public static final int ad_26_source_btn_nt=0x7f080062;
		public static final int ad_arrow_right=0x7f080063;
		public static final int ad_baidu_logo=0x7f080064;
		public static final int ad_btn_back_white=0x7f080065;
		public static final int ad_btn_back_white_button=0x7f080066;
		public static final int ad_btn_back_white_h=0x7f080067;
		public static final int ad_btn_corner=0x7f080068;
		public static final int ad_btn_corner_disable=0x7f080069;
		public static final int ad_btn_corner_disable_nt=0x7f08006a;
		public static final int ad_btn_corner_hl=0x7f08006b;
		public static final int ad_btn_corner_hl_nt=0x7f08006c;
		public static final int ad_btn_corner_nt=0x7f08006d;
		public static final int ad_buoy_close=0x7f08006e;
		public static final int ad_channel_bg_tag=0x7f08006f;
		public static final int ad_circle_anim_tag=0x7f080070;
		public static final int ad_circle_red=0x7f080071;
		public static final int ad_circle_tag=0x7f080072;
		public static final int ad_cursor=0x7f080073;
		public static final int ad_d8d8d8_stroke_btn_bg=0x7f080074;
		public static final int ad_default_placeholder=0x7f080075;
		public static final int ad_default_placeholder_nt=0x7f080076;
		public static final int ad_detail_btn_bg_blue=0x7f080077;
		public static final int ad_detail_btn_bg_red=0x7f080078;
		public static final int ad_dot=0x7f080079;
		public static final int ad_dot_nt=0x7f08007a;
		public static final int ad_download_icon=0x7f08007b;
		public static final int ad_download_tip_delete=0x7f08007c;
		public static final int ad_dynamic_tag=0x7f08007d;
		public static final int ad_flag_bg=0x7f08007e;
		public static final int ad_floating_close=0x7f08007f;
		public static final int ad_gradient_black_70_to_0=0x7f080080;
		public static final int ad_icon=0x7f080081;
		public static final int ad_jili_box=0x7f080082;
		public static final int ad_jili_close=0x7f080083;
		public static final int ad_jili_fail_icon=0x7f080084;
		public static final int ad_jili_success_icon=0x7f080085;
		public static final int ad_jili_title_bg=0x7f080086;
		public static final int ad_jili_toast_bg=0x7f080087;
		public static final int ad_list_dividing_line=0x7f080088;
		public static final int ad_list_dividing_line_nt=0x7f080089;
		public static final int ad_list_placeholder_small=0x7f08008a;
		public static final int ad_list_tag=0x7f08008b;
		public static final int ad_location=0x7f08008c;
		public static final int ad_okicon=0x7f08008d;
		public static final int ad_packets=0x7f08008e;
		public static final int ad_pic_number_bg=0x7f08008f;
		public static final int ad_picture_gallery_click_url_bg=0x7f080090;
		public static final int ad_price_left_bg=0x7f080091;
		public static final int ad_price_right_bg=0x7f080092;
		public static final int ad_promotion_corner=0x7f080093;
		public static final int ad_promotion_corner_bg=0x7f080094;
		public static final int ad_promotion_corner_bg_nt=0x7f080095;
		public static final int ad_promotion_corner_nt=0x7f080096;
		public static final int ad_radius2_1affffff=0x7f080097;
		public static final int ad_recommend_cover=0x7f080098;
		public static final int ad_recommend_cover_nt=0x7f080099;
		public static final int ad_rect_100_gradient_red=0x7f08009a;
		public static final int ad_selector_download_btn=0x7f08009b;
		public static final int ad_selector_download_btn_nt=0x7f08009c;
		public static final int ad_slide_splash_back=0x7f08009d;
		public static final int ad_slide_splash_tag=0x7f08009e;
		public static final int ad_splash_back=0x7f08009f;
		public static final int ad_splash_click_arrow=0x7f0800a0;
		public static final int ad_splash_click_tip_bg=0x7f0800a1;
		/**
		 * The thirty frames _00 to _29 occupy consecutive IDs, so _00 plus 29 gives _29:
		 * 0x7f0800a2 + 0x1d = 0x7f0800bf. Computing a frame by offset from _00 holds only while no
		 * other drawable name sorts between these entries. A name such as one starting
		 * ad_splash_highlight_0 with a further character would land inside the run and break the
		 * arithmetic. Referencing each frame by its own field does not depend on that.
		 */
		public static final int ad_splash_highlight_00=0x7f0800a2;
		public static final int ad_splash_highlight_01=0x7f0800a3;
		public static final int ad_splash_highlight_02=0x7f0800a4;
		public static final int ad_splash_highlight_03=0x7f0800a5;
		public static final int ad_splash_highlight_04=0x7f0800a6;
		public static final int ad_splash_highlight_05=0x7f0800a7;
		public static final int ad_splash_highlight_06=0x7f0800a8;
		public static final int ad_splash_highlight_07=0x7f0800a9;
		public static final int ad_splash_highlight_08=0x7f0800aa;
		public static final int ad_splash_highlight_09=0x7f0800ab;
		public static final int ad_splash_highlight_10=0x7f0800ac;
		public static final int ad_splash_highlight_11=0x7f0800ad;
		public static final int ad_splash_highlight_12=0x7f0800ae;
		public static final int ad_splash_highlight_13=0x7f0800af;
		public static final int ad_splash_highlight_14=0x7f0800b0;
		public static final int ad_splash_highlight_15=0x7f0800b1;
		public static final int ad_splash_highlight_16=0x7f0800b2;
		public static final int ad_splash_highlight_17=0x7f0800b3;
		public static final int ad_splash_highlight_18=0x7f0800b4;
		public static final int ad_splash_highlight_19=0x7f0800b5;
		public static final int ad_splash_highlight_20=0x7f0800b6;
		public static final int ad_splash_highlight_21=0x7f0800b7;
		public static final int ad_splash_highlight_22=0x7f0800b8;
		public static final int ad_splash_highlight_23=0x7f0800b9;
		public static final int ad_splash_highlight_24=0x7f0800ba;
		public static final int ad_splash_highlight_25=0x7f0800bb;
		public static final int ad_splash_highlight_26=0x7f0800bc;
		public static final int ad_splash_highlight_27=0x7f0800bd;
		public static final int ad_splash_highlight_28=0x7f0800be;
		public static final int ad_splash_highlight_29=0x7f0800bf;
		public static final int ad_splash_light_wave_tip_bg=0x7f0800c0;
		public static final int ad_splash_logo=0x7f0800c1;
		public static final int ad_splash_logo_default=0x7f0800c2;
		public static final int ad_splash_shake_tab=0x7f0800c3;
		public static final int ad_splash_tab_highlight=0x7f0800c4;
		/**
		 * The same contiguity applies to the thirty-six frames _00 to _35: 0x7f0800c5 + 35, which
		 * is 0x23, gives 0x7f0800e8 for _35. An offset loop here must stop at 35. Index 36 is
		 * ad_super_gallery_left, not a further frame, so running past the end silently loads an
		 * unrelated drawable instead of failing.
		 */
		public static final int ad_splash_up_scroll_00=0x7f0800c5;
		public static final int ad_splash_up_scroll_01=0x7f0800c6;
		public static final int ad_splash_up_scroll_02=0x7f0800c7;
		public static final int ad_splash_up_scroll_03=0x7f0800c8;
		public static final int ad_splash_up_scroll_04=0x7f0800c9;
		public static final int ad_splash_up_scroll_05=0x7f0800ca;
		public static final int ad_splash_up_scroll_06=0x7f0800cb;
		public static final int ad_splash_up_scroll_07=0x7f0800cc;
		public static final int ad_splash_up_scroll_08=0x7f0800cd;
		public static final int ad_splash_up_scroll_09=0x7f0800ce;
		public static final int ad_splash_up_scroll_10=0x7f0800cf;
		public static final int ad_splash_up_scroll_11=0x7f0800d0;
		public static final int ad_splash_up_scroll_12=0x7f0800d1;
		public static final int ad_splash_up_scroll_13=0x7f0800d2;
		public static final int ad_splash_up_scroll_14=0x7f0800d3;
		public static final int ad_splash_up_scroll_15=0x7f0800d4;
		public static final int ad_splash_up_scroll_16=0x7f0800d5;
		public static final int ad_splash_up_scroll_17=0x7f0800d6;
		public static final int ad_splash_up_scroll_18=0x7f0800d7;
		public static final int ad_splash_up_scroll_19=0x7f0800d8;
		public static final int ad_splash_up_scroll_20=0x7f0800d9;
		public static final int ad_splash_up_scroll_21=0x7f0800da;
		public static final int ad_splash_up_scroll_22=0x7f0800db;
		public static final int ad_splash_up_scroll_23=0x7f0800dc;
		public static final int ad_splash_up_scroll_24=0x7f0800dd;
		public static final int ad_splash_up_scroll_25=0x7f0800de;
		public static final int ad_splash_up_scroll_26=0x7f0800df;
		public static final int ad_splash_up_scroll_27=0x7f0800e0;
		public static final int ad_splash_up_scroll_28=0x7f0800e1;
		public static final int ad_splash_up_scroll_29=0x7f0800e2;
		public static final int ad_splash_up_scroll_30=0x7f0800e3;
		public static final int ad_splash_up_scroll_31=0x7f0800e4;
		public static final int ad_splash_up_scroll_32=0x7f0800e5;
		public static final int ad_splash_up_scroll_33=0x7f0800e6;
		public static final int ad_splash_up_scroll_34=0x7f0800e7;
		public static final int ad_splash_up_scroll_35=0x7f0800e8;
		public static final int ad_super_gallery_left=0x7f0800e9;
		public static final int ad_super_gallery_right=0x7f0800ea;
		public static final int ad_tag_arrow=0x7f0800eb;
		public static final int ad_tag_left=0x7f0800ec;
		public static final int ad_tag_right=0x7f0800ed;
		public static final int ad_template_116_input_bg=0x7f0800ee;
		public static final int ad_template_116_input_bg_nt=0x7f0800ef;
		public static final int ad_template_116_input_error_bg=0x7f0800f0;
		public static final int ad_template_116_input_error_bg_nt=0x7f0800f1;
		public static final int ad_template_116_input_selected_bg=0x7f0800f2;
		public static final int ad_template_116_sign_up_bg=0x7f0800f3;
		public static final int ad_tencent_logo=0x7f0800f4;
		public static final int ad_video_panel_download=0x7f0800f5;
		public static final int ad_video_panel_logo=0x7f0800f6;
		public static final int ad_video_panel_see=0x7f0800f7;
		public static final int ad_video_panel_share=0x7f0800f8;
		public static final int ad_video_play_icon=0x7f0800f9;
		public static final int ad_video_title_gradient_background=0x7f0800fa;
		public static final int ad_vine_gradient_background=0x7f0800fb;
		public static final int ad_vine_logo=0x7f0800fc;
		public static final int ad_vine_waterfall_duration_112=0x7f0800fd;
		public static final int add_app=0x7f0800fe;
		public static final int add_comment_box=0x7f0800ff;
		public static final int add_comment_box_nt=0x7f080100;
		public static final int add_tags_for_favorite_min=0x7f080101;
		public static final int addfocus_button=0x7f080102;
		public static final int addfocus_button_h=0x7f080103;
		public static final int alert_button_v4_bg_selector=0x7f080104;
		public static final int alert_button_v4_drawable=0x7f080105;
		public static final int alipay_logo=0x7f080106;
		public static final int alpha_30_bgd=0x7f080107;
		public static final int amazing_comment_icon=0x7f080108;
		public static final int amazing_comment_icon_nt=0x7f080109;
		public static final int answer_refresh_icon=0x7f08010a;
		public static final int app_button=0x7f08010b;
		public static final int app_button_gray_h=0x7f08010c;
		public static final int app_button_h=0x7f08010d;
		public static final int app_cover=0x7f08010e;
		public static final int app_default=0x7f08010f;
		public static final int app_full_logo=0x7f080110;
		public static final int app_group_categroy_bg=0x7f080111;
		public static final int app_group_deleted=0x7f080112;
		public static final int app_group_ext3_tab=0x7f080113;
		public static final int app_icon_small=0x7f080114;
		public static final int app_icon_small_h=0x7f080115;
		public static final int app_item_button=0x7f080116;
		public static final int app_manage_add=0x7f080117;
		public static final int app_manage_edit_cancel=0x7f080118;
		public static final int app_manage_placeholder=0x7f080119;
		public static final int app_manage_placeholder_nt=0x7f08011a;
		public static final int app_red_icon=0x7f08011b;
		public static final int app_refresh=0x7f08011c;
		public static final int app_triangle=0x7f08011d;
		public static final int app_triangle_nt=0x7f08011e;
		public static final int argentina=0x7f08011f;
		public static final int arrayed_tag_bg=0x7f080120;
		public static final int arrayed_tag_bg_nt=0x7f080121;
		public static final int arrayed_tag_bg_nt_hl=0x7f080122;
		/**
		 * Ordering is by plain character comparison of the names, not by meaning. arrayed_tg_bg_hl
		 * sorts after arrayed_tag_bg_nt_hl because 'g' follows 'a' at the fifth character after
		 * the shared prefix. That gives it 0x7f080123, one above 0x7f080122.
		 */
		public static final int arrayed_tg_bg_hl=0x7f080123;
		public static final int arrow=0x7f080124;
		public static final int arrow_blue=0x7f080125;
		public static final int arrow_center=0x7f080126;
		public static final int arrow_choose_location=0x7f080127;
		public static final int arrow_comment_more=0x7f080128;
		public static final int arrow_down=0x7f080129;
		public static final int arrow_down_indicator=0x7f08012a;
		public static final int arrow_down_light=0x7f08012b;
		public static final int arrow_down_news=0x7f08012c;
		public static final int arrow_more=0x7f08012d;
		public static final int arrow_more_profile=0x7f08012e;
		public static final int arrow_more_profile_nt=0x7f08012f;
		public static final int arrow_next=0x7f080130;
		public static final int arrow_right=0x7f080131;
		public static final int arrow_two_vertical=0x7f080132;
		public static final int arrow_wide=0x7f080133;
		public static final int arrow_wide_nt=0x7f080134;
		public static final int arrow_yellow=0x7f080135;
		public static final int arrow_yellow_nt=0x7f080136;
		public static final int article_ch=0x7f080137;
		public static final int article_comment=0x7f080138;
		public static final int article_comment_box2=0x7f080139;
		public static final int article_comment_box_nt=0x7f08013a;
		public static final int article_comment_h=0x7f08013b;
		public static final int article_comment_nt=0x7f08013c;
		public static final int article_comment_upgrade=0x7f08013d;
		public static final int article_down=0x7f08013e;
		public static final int article_guide3=0x7f08013f;
		public static final int article_more=0x7f080140;
		public static final int article_more_font_icon=0x7f080141;
		public static final int article_more_font_left=0x7f080142;
		public static final int article_more_font_left_h=0x7f080143;
		public static final int article_more_font_left_nt=0x7f080144;
		public static final int article_more_font_middle=0x7f080145;
		public static final int article_more_font_middle_h=0x7f080146;
		public static final int article_more_font_middle_nt=0x7f080147;
		public static final int article_more_font_right=0x7f080148;
		public static final int article_more_font_right_h=0x7f080149;
		public static final int article_more_font_right_nt=0x7f08014a;
		public static final int article_more_h=0x7f08014b;
		public static final int article_more_h_nt=0x7f08014c;
		public static final int article_more_night_icon=0x7f08014d;
		public static final int article_more_nt=0x7f08014e;
		public static final int article_more_refresh_icon=0x7f08014f;
		public static final int article_more_report_icon=0x7f080150;
		public static final int article_more_unlike_icon=0x7f080151;
		public static final int article_placeholder=0x7f080152;
		public static final int article_placeholder_nt=0x7f080153;
		public static final int article_recommend_fm=0x7f080154;
		public static final int article_relate_fm=0x7f080155;
		public static final int article_share2_white=0x7f080156;
		public static final int article_video_back=0x7f080157;
		public static final int audio_ad_tag=0x7f080158;
		public static final int audio_arrow_more=0x7f080159;
		public static final int audio_button_day=0x7f08015a;
		public static final int audio_button_day_nt=0x7f08015b;
		public static final int audio_day=0x7f08015c;
		public static final int audio_day_nt=0x7f08015d;
		public static final int audio_fm_book_icon=0x7f08015e;
		public static final int audio_fm_classification_icon=0x7f08015f;
		public static final int audio_hot_side_shadow=0x7f080160;
		public static final int audio_hot_side_shadow_nt=0x7f080161;
		public static final int audio_list_icon=0x7f080162;
		public static final int audio_loading_icon=0x7f080163;
		public static final int audio_logo=0x7f080164;
		public static final int audio_media_controller_seek_bar=0x7f080165;
		public static final int audio_next_icon=0x7f080166;
		public static final int audio_pause_icon=0x7f080167;
		public static final int audio_play_bg=0x7f080168;
		public static final int audio_play_icon=0x7f080169;
		public static final int audio_play_small_icon=0x7f08016a;
		public static final int audio_previous_icon=0x7f08016b;
		public static final int audio_thumb=0x7f08016c;
		public static final int australia=0x7f08016d;
		/**
		 * Digits compare below letters and underscores, so author2 sorts before
		 * author_card_bg_line and takes 0x7f08016e, one below 0x7f08016f.
		 */
		public static final int author2=0x7f08016e;
		public static final int author_card_bg_line=0x7f08016f;
		public static final int author_card_left_bg_line_radius=0x7f080170;
		public static final int author_card_right_bg_line_radius=0x7f080171;
		public static final int author_card_shandow=0x7f080172;
		/**
		 * This is the highest entry in the class at 0x7f080173. A new drawable whose name sorts
		 * after avatar_placeholder takes the next index without renumbering any field above. A
		 * name sorting earlier renumbers every entry after its position.
		 */
		public static final int avatar_placeholder=0x7f080173;
	}
