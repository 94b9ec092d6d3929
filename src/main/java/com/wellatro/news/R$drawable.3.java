package com.wellatro.news;

/**
 * Drawable resource IDs. Each value packs three fields as 0xPPTTEEEE: the package byte 0x7f, the
 * type byte 0x08 (the same for every entry in this class), and a 16-bit entry index. For example,
 * privacy_bg = 0x7f08090e splits into package 0x7f, type 0x08 and entry 0x090e (2318). Entry
 * indices run without gaps in name order, so adding or removing a drawable moves every later
 * index. A number stored outside the build holds only for the build that produced it. These are
 * static final int constants, so the compiler inlines them into every class that reads them, and a
 * changed value reaches a caller only when that caller is recompiled too.
 */
public final class R$drawable {
    /**
     * Fields here are not listed in ID order, and their order in this source carries no meaning.
     * This entry, 0x7f08090d, comes directly after pre_icon_transparent_pressed (0x7f08090c) at
     * the end of the class. The run from here through search_history_delete (0x7f080a89) continues
     * the run that ends there.
     */
    public static final int pre_play_selector_transparent=0x7f08090d;
    public static final int privacy_bg=0x7f08090e;
    public static final int privacy_button_bg=0x7f08090f;
    public static final int privacy_checked=0x7f080910;
    public static final int privacy_unchecked=0x7f080911;
    public static final int privacy_welcome_button=0x7f080912;
    public static final int privacy_welcome_check=0x7f080913;
    public static final int privacy_welcome_loading=0x7f080914;
    public static final int privacy_welcome_logo=0x7f080915;
    public static final int privacy_welcome_selector_checkbox=0x7f080916;
    public static final int privacy_welcome_uncheck=0x7f080917;
    public static final int profile_app_logo=0x7f080918;
    /**
     * Entry indices follow the names sorted as strings, so a suffixed name lands directly after
     * its base name. profile_app_logo is 0x7f080918 and profile_app_logo_nt is 0x7f080919. Nothing
     * else links such a pair, so going from one to the other needs either both fields or the
     * names.
     */
    public static final int profile_app_logo_nt=0x7f080919;
    public static final int profile_comment_gif_detail=0x7f08091a;
    public static final int profile_day=0x7f08091b;
    public static final int profile_default=0x7f08091c;
    public static final int profile_default_no_login=0x7f08091d;
    public static final int profile_feed_more=0x7f08091e;
    public static final int profile_guide_bottom=0x7f08091f;
    public static final int profile_guide_card=0x7f080920;
    public static final int profile_image_circle_bg=0x7f080921;
    public static final int profile_image_white_circle_bg=0x7f080922;
    public static final int profile_info_back=0x7f080923;
    public static final int profile_jili_invite=0x7f080924;
    public static final int profile_jili_signin=0x7f080925;
    public static final int profile_jili_wallet=0x7f080926;
    public static final int profile_mask=0x7f080927;
    public static final int profile_mask_nt=0x7f080928;
    public static final int profile_mobile_logo=0x7f080929;
    public static final int profile_nickname_edit=0x7f08092a;
    public static final int profile_night=0x7f08092b;
    public static final int profile_no_login_bg=0x7f08092c;
    public static final int profile_offline=0x7f08092d;
    public static final int profile_qq_logo=0x7f08092e;
    public static final int profile_red_point_bg=0x7f08092f;
    public static final int profile_setting=0x7f080930;
    public static final int profile_setting_nt=0x7f080931;
    public static final int profile_special_login_logo=0x7f080932;
    public static final int profile_user_followed_btn_bg=0x7f080933;
    public static final int profile_user_followed_btn_bg_nt=0x7f080934;
    public static final int profile_user_image=0x7f080935;
    public static final int profile_user_image_nt=0x7f080936;
    public static final int profile_user_unfollow_btn_bg=0x7f080937;
    public static final int profile_user_unfollow_btn_bg_nt=0x7f080938;
    public static final int profile_video_review_failed_bg=0x7f080939;
    public static final int profile_video_under_review_bg=0x7f08093a;
    public static final int profile_video_under_review_bg_nt=0x7f08093b;
    public static final int profile_wechat_logo=0x7f08093c;
    public static final int profile_weibo_logo=0x7f08093d;
    public static final int profile_xiaomi_default=0x7f08093e;
    public static final int progess_drawable_blue=0x7f08093f;
    public static final int programme_length=0x7f080940;
    public static final int programme_listen=0x7f080941;
    public static final int programme_pay=0x7f080942;
    public static final int programme_playcount=0x7f080943;
    public static final int progress_back_shape=0x7f080944;
    public static final int progress_bookshelf_cicle=0x7f080945;
    public static final int progress_front_shape=0x7f080946;
    public static final int progressbar_home_setting=0x7f080947;
    public static final int ptr_rotate_arrow=0x7f080948;
    public static final int publish_article=0x7f080949;
    public static final int publish_article_nt=0x7f08094a;
    public static final int publish_atlas=0x7f08094b;
    public static final int publish_atlas_nt=0x7f08094c;
    public static final int publish_back=0x7f08094d;
    public static final int publish_bg_222222=0x7f08094e;
    public static final int publish_bg_f7f7f7=0x7f08094f;
    public static final int publish_bottom_arrow_wide=0x7f080950;
    public static final int publish_close_keyboard=0x7f080951;
    public static final int publish_close_keyboard_nt=0x7f080952;
    public static final int publish_data_camera=0x7f080953;
    public static final int publish_dialog_close=0x7f080954;
    public static final int publish_short_content=0x7f080955;
    public static final int publish_short_content_nt=0x7f080956;
    public static final int publish_short_video=0x7f080957;
    public static final int publish_short_video_icon=0x7f080958;
    public static final int publish_short_video_icon_nt=0x7f080959;
    public static final int publish_show_keyboard=0x7f08095a;
    public static final int publish_show_keyboard_nt=0x7f08095b;
    public static final int publish_text=0x7f08095c;
    public static final int publish_video=0x7f08095d;
    public static final int publish_video_icon=0x7f08095e;
    public static final int publish_video_icon_nt=0x7f08095f;
    public static final int publish_web_icon_five=0x7f080960;
    public static final int publish_web_icon_five_highlight=0x7f080961;
    public static final int publish_web_icon_four=0x7f080962;
    public static final int publish_web_icon_four_highlight=0x7f080963;
    public static final int publish_web_icon_one=0x7f080964;
    public static final int publish_web_icon_one_highlight=0x7f080965;
    public static final int publish_web_icon_six=0x7f080966;
    public static final int publish_web_icon_three=0x7f080967;
    public static final int publish_web_icon_three_highlight=0x7f080968;
    public static final int publish_web_icon_two=0x7f080969;
    public static final int publish_web_icon_two_highlight=0x7f08096a;
    /**
     * Frames pulling_1 to pulling_42 are 42 consecutive IDs, 0x7f08096b to 0x7f080994. Because the
     * order is by string, not by frame number, pulling_10 (0x7f08096c) sits right after pulling_1,
     * and pulling_2 is 0x7f080976, eleven steps later. Code that builds a frame sequence must list
     * the fields or names in frame order. Adding an offset to pulling_1's ID does not give the
     * next frame.
     */
    public static final int pulling_1=0x7f08096b;
    public static final int pulling_10=0x7f08096c;
    public static final int pulling_11=0x7f08096d;
    public static final int pulling_12=0x7f08096e;
    public static final int pulling_13=0x7f08096f;
    public static final int pulling_14=0x7f080970;
    public static final int pulling_15=0x7f080971;
    public static final int pulling_16=0x7f080972;
    public static final int pulling_17=0x7f080973;
    public static final int pulling_18=0x7f080974;
    public static final int pulling_19=0x7f080975;
    public static final int pulling_2=0x7f080976;
    public static final int pulling_20=0x7f080977;
    public static final int pulling_21=0x7f080978;
    public static final int pulling_22=0x7f080979;
    public static final int pulling_23=0x7f08097a;
    public static final int pulling_24=0x7f08097b;
    public static final int pulling_25=0x7f08097c;
    public static final int pulling_26=0x7f08097d;
    public static final int pulling_27=0x7f08097e;
    public static final int pulling_28=0x7f08097f;
    public static final int pulling_29=0x7f080980;
    public static final int pulling_3=0x7f080981;
    public static final int pulling_30=0x7f080982;
    public static final int pulling_31=0x7f080983;
    public static final int pulling_32=0x7f080984;
    public static final int pulling_33=0x7f080985;
    public static final int pulling_34=0x7f080986;
    public static final int pulling_35=0x7f080987;
    public static final int pulling_36=0x7f080988;
    public static final int pulling_37=0x7f080989;
    public static final int pulling_38=0x7f08098a;
    public static final int pulling_39=0x7f08098b;
    public static final int pulling_4=0x7f08098c;
    public static final int pulling_40=0x7f08098d;
    public static final int pulling_41=0x7f08098e;
    public static final int pulling_42=0x7f08098f;
    public static final int pulling_5=0x7f080990;
    public static final int pulling_6=0x7f080991;
    public static final int pulling_7=0x7f080992;
    public static final int pulling_8=0x7f080993;
    public static final int pulling_9=0x7f080994;
    public static final int push=0x7f080995;
    public static final int push_bottom=0x7f080996;
    public static final int push_bottom_nt=0x7f080997;
    public static final int push_feedback_icon=0x7f080998;
    public static final int push_logo01=0x7f080999;
    public static final int push_navigation_arrow=0x7f08099a;
    public static final int push_one_close=0x7f08099b;
    public static final int push_one_close_white=0x7f08099c;
    public static final int push_placeholder=0x7f08099d;
    public static final int push_popup=0x7f08099e;
    public static final int push_popup_close=0x7f08099f;
    public static final int push_popup_nt=0x7f0809a0;
    public static final int push_small=0x7f0809a1;
    public static final int push_tips_close=0x7f0809a2;
    public static final int qihulogo=0x7f0809a3;
    public static final int qq=0x7f0809a4;
    public static final int qr_profile_circle_bg=0x7f0809a5;
    public static final int quality_reviews_bg=0x7f0809a6;
    public static final int quality_reviews_bg_nt=0x7f0809a7;
    public static final int quick_news_share_app_logo=0x7f0809a8;
    public static final int quick_news_share_icon=0x7f0809a9;
    public static final int quick_news_share_mark=0x7f0809aa;
    public static final int quick_news_share_shadow=0x7f0809ab;
    public static final int quick_news_share_time_icon=0x7f0809ac;
    public static final int quick_news_top_red_dot=0x7f0809ad;
    public static final int quit_login_abandon=0x7f0809ae;
    public static final int quit_login_bind_tip_bg=0x7f0809af;
    public static final int quit_login_continue=0x7f0809b0;
    public static final int radio_station_bg=0x7f0809b1;
    public static final int radio_station_bg_nt=0x7f0809b2;
    public static final int radio_station_icon=0x7f0809b3;
    public static final int radio_station_location_icon=0x7f0809b4;
    public static final int radio_station_location_icon_nt=0x7f0809b5;
    public static final int ranking_list=0x7f0809b6;
    public static final int ranking_one=0x7f0809b7;
    public static final int ranking_other=0x7f0809b8;
    public static final int ranking_three=0x7f0809b9;
    public static final int ranking_two=0x7f0809ba;
    public static final int read_channel_history_close=0x7f0809bb;
    public static final int read_channel_history_close_nt=0x7f0809bc;
    public static final int read_channel_history_dialog_bg=0x7f0809bd;
    public static final int read_channel_history_dialog_bg_nt=0x7f0809be;
    public static final int read_doc=0x7f0809bf;
    public static final int read_doc_nt=0x7f0809c0;
    public static final int read_menu_bg_shape=0x7f0809c1;
    public static final int read_scroll_arrow=0x7f0809c2;
    public static final int read_slogan=0x7f0809c3;
    public static final int read_style_default=0x7f0809c4;
    public static final int read_style_jingpin=0x7f0809c5;
    public static final int read_style_qingshuang=0x7f0809c6;
    public static final int read_style_vertical=0x7f0809c7;
    public static final int read_style_wangwen=0x7f0809c8;
    public static final int rebang_bottom=0x7f0809c9;
    public static final int rebang_bottom_nt=0x7f0809ca;
    public static final int rebang_center=0x7f0809cb;
    public static final int rebang_center_nt=0x7f0809cc;
    public static final int rebang_icon_break=0x7f0809cd;
    public static final int rebang_icon_default=0x7f0809ce;
    public static final int rebang_icon_hot=0x7f0809cf;
    public static final int rebang_icon_new=0x7f0809d0;
    public static final int rebang_rank_one=0x7f0809d1;
    public static final int rebang_rank_three=0x7f0809d2;
    public static final int rebang_rank_two=0x7f0809d3;
    public static final int rebang_top=0x7f0809d4;
    public static final int rebang_top_card_bg=0x7f0809d5;
    public static final int rebang_top_icon=0x7f0809d6;
    public static final int rebang_top_icon_nt=0x7f0809d7;
    public static final int rebang_top_nt=0x7f0809d8;
    public static final int reboot_search_bg=0x7f0809d9;
    public static final int reboot_search_day=0x7f0809da;
    public static final int reboot_search_night=0x7f0809db;
    public static final int rec_guide_logo=0x7f0809dc;
    public static final int rec_theme=0x7f0809dd;
    public static final int recently_headphone_icon=0x7f0809de;
    public static final int recently_last_cover=0x7f0809df;
    public static final int recently_listen_favourite=0x7f0809e0;
    public static final int recently_listen_favourite_nt=0x7f0809e1;
    public static final int recently_listen_fm_arrow=0x7f0809e2;
    public static final int recently_listen_fm_arrow_night=0x7f0809e3;
    public static final int recently_listen_fm_shadow=0x7f0809e4;
    public static final int recently_listen_fm_shadow_night=0x7f0809e5;
    public static final int recently_listen_icon=0x7f0809e6;
    public static final int recommend_card_collapse=0x7f0809e7;
    public static final int recommend_card_collapse_nt=0x7f0809e8;
    public static final int recommend_card_expand=0x7f0809e9;
    public static final int recommend_card_expand_nt=0x7f0809ea;
    public static final int recommend_card_triangle=0x7f0809eb;
    public static final int recommend_card_triangle_nt=0x7f0809ec;
    public static final int recommend_cover=0x7f0809ed;
    public static final int recommend_cover_nt=0x7f0809ee;
    public static final int recommend_follow_more=0x7f0809ef;
    public static final int recommend_wemedia_indicator=0x7f0809f0;
    public static final int recommend_wemedia_indicator_nt=0x7f0809f1;
    public static final int recommended_wemedia_close=0x7f0809f2;
    public static final int reconer_mask_image=0x7f0809f3;
    public static final int record_icon=0x7f0809f4;
    public static final int record_partake=0x7f0809f5;
    public static final int record_video=0x7f0809f6;
    public static final int rect_black_radius12=0x7f0809f7;
    public static final int rect_black_radius9=0x7f0809f8;
    public static final int rect_border_wh_fill_bl_radius_4=0x7f0809f9;
    public static final int rect_f6f7f9_radius4=0x7f0809fa;
    public static final int rect_r17_cc000000=0x7f0809fb;
    public static final int rect_r17_ffffff=0x7f0809fc;
    public static final int rect_r9px_60000000=0x7f0809fd;
    public static final int rectangle_border=0x7f0809fe;
    public static final int rectangle_border_1px=0x7f0809ff;
    public static final int rectangle_border_1px_nt=0x7f080a00;
    public static final int red_4dfc4246_radius_21=0x7f080a01;
    public static final int red_dot=0x7f080a02;
    public static final int red_dot_18=0x7f080a03;
    public static final int red_dot_big=0x7f080a04;
    public static final int red_fffc4246_radius_21=0x7f080a05;
    /**
     * The same string ordering holds here. refreshing_1 to refreshing_33 are 33 IDs from
     * 0x7f080a06 to 0x7f080a26, and refreshing_2 (0x7f080a11) comes after refreshing_19. The ID of
     * refreshing_1 plus n is not frame n+1.
     */
    public static final int refreshing_1=0x7f080a06;
    public static final int refreshing_10=0x7f080a07;
    public static final int refreshing_11=0x7f080a08;
    public static final int refreshing_12=0x7f080a09;
    public static final int refreshing_13=0x7f080a0a;
    public static final int refreshing_14=0x7f080a0b;
    public static final int refreshing_15=0x7f080a0c;
    public static final int refreshing_16=0x7f080a0d;
    public static final int refreshing_17=0x7f080a0e;
    public static final int refreshing_18=0x7f080a0f;
    public static final int refreshing_19=0x7f080a10;
    public static final int refreshing_2=0x7f080a11;
    public static final int refreshing_20=0x7f080a12;
    public static final int refreshing_21=0x7f080a13;
    public static final int refreshing_22=0x7f080a14;
    public static final int refreshing_23=0x7f080a15;
    public static final int refreshing_24=0x7f080a16;
    public static final int refreshing_25=0x7f080a17;
    public static final int refreshing_26=0x7f080a18;
    public static final int refreshing_27=0x7f080a19;
    public static final int refreshing_28=0x7f080a1a;
    public static final int refreshing_29=0x7f080a1b;
    public static final int refreshing_3=0x7f080a1c;
    public static final int refreshing_30=0x7f080a1d;
    public static final int refreshing_31=0x7f080a1e;
    public static final int refreshing_32=0x7f080a1f;
    public static final int refreshing_33=0x7f080a20;
    public static final int refreshing_4=0x7f080a21;
    public static final int refreshing_5=0x7f080a22;
    public static final int refreshing_6=0x7f080a23;
    public static final int refreshing_7=0x7f080a24;
    public static final int refreshing_8=0x7f080a25;
    public static final int refreshing_9=0x7f080a26;
    public static final int register_captcha_image_bg=0x7f080a27;
    public static final int register_display_icon=0x7f080a28;
    public static final int register_display_icon_h=0x7f080a29;
    public static final int register_refresh=0x7f080a2a;
    public static final int register_wellatro_big_icon=0x7f080a2b;
    public static final int remind_delete=0x7f080a2c;
    public static final int remind_line=0x7f080a2d;
    public static final int reminder_button_bg=0x7f080a2e;
    public static final int resend_identifying_code_button_shape=0x7f080a2f;
    public static final int reserve_header_close=0x7f080a30;
    public static final int return_home_drawable=0x7f080a31;
    public static final int return_home_drawable_nt=0x7f080a32;
    public static final int returnhome=0x7f080a33;
    public static final int returnhome_h=0x7f080a34;
    public static final int returnhome_h_nt=0x7f080a35;
    public static final int returnhome_nt=0x7f080a36;
    public static final int reward_button_chat_bg=0x7f080a37;
    public static final int reward_dialog_got_button_bg=0x7f080a38;
    public static final int reward_dialog_got_button_yellow_bg=0x7f080a39;
    public static final int reward_dialog_question_button_bg=0x7f080a3a;
    public static final int reward_dialog_question_list_bg=0x7f080a3b;
    public static final int reward_dialog_question_list_item_bg=0x7f080a3c;
    public static final int reward_dialog_question_list_red_bg=0x7f080a3d;
    public static final int reward_float_icon=0x7f080a3e;
    public static final int rich_participate_btn=0x7f080a3f;
    public static final int right_arrow=0x7f080a40;
    public static final int right_arrows=0x7f080a41;
    public static final int right_go=0x7f080a42;
    public static final int right_rss_icon=0x7f080a43;
    public static final int right_side=0x7f080a44;
    public static final int rio_icon=0x7f080a45;
    public static final int role_next=0x7f080a46;
    public static final int role_next_h=0x7f080a47;
    public static final int rollback_bg=0x7f080a48;
    public static final int rollback_open_btn=0x7f080a49;
    public static final int round_rect=0x7f080a4a;
    public static final int round_red_background=0x7f080a4b;
    public static final int round_share_collection=0x7f080a4c;
    public static final int round_share_collection_unlike_h=0x7f080a4d;
    public static final int round_share_copy=0x7f080a4e;
    public static final int round_share_copy_content=0x7f080a4f;
    public static final int round_share_dingding=0x7f080a50;
    public static final int round_share_friends=0x7f080a51;
    public static final int round_share_mail=0x7f080a52;
    public static final int round_share_more=0x7f080a53;
    public static final int round_share_qq=0x7f080a54;
    public static final int round_share_qzone=0x7f080a55;
    public static final int round_share_sina=0x7f080a56;
    public static final int round_share_sms=0x7f080a57;
    public static final int round_share_wechat=0x7f080a58;
    public static final int round_share_xinmeitong=0x7f080a59;
    public static final int rss_add=0x7f080a5a;
    public static final int rss_button_add=0x7f080a5b;
    public static final int russia=0x7f080a5c;
    public static final int saudi=0x7f080a5d;
    public static final int save_share_bitmap=0x7f080a5e;
    public static final int save_share_bitmap_nt=0x7f080a5f;
    public static final int scan=0x7f080a60;
    public static final int scan_tmp=0x7f080a61;
    public static final int scroll_header_background=0x7f080a62;
    /**
     * search_anim_1 to search_anim_32 fill 0x7f080a63 to 0x7f080a82, 32 IDs. search_anim_2 is
     * 0x7f080a6e and sits after search_anim_19, while search_anim_9 holds the highest ID of the
     * set.
     */
    public static final int search_anim_1=0x7f080a63;
    public static final int search_anim_10=0x7f080a64;
    public static final int search_anim_11=0x7f080a65;
    public static final int search_anim_12=0x7f080a66;
    public static final int search_anim_13=0x7f080a67;
    public static final int search_anim_14=0x7f080a68;
    public static final int search_anim_15=0x7f080a69;
    public static final int search_anim_16=0x7f080a6a;
    public static final int search_anim_17=0x7f080a6b;
    public static final int search_anim_18=0x7f080a6c;
    public static final int search_anim_19=0x7f080a6d;
    public static final int search_anim_2=0x7f080a6e;
    public static final int search_anim_20=0x7f080a6f;
    public static final int search_anim_21=0x7f080a70;
    public static final int search_anim_22=0x7f080a71;
    public static final int search_anim_23=0x7f080a72;
    public static final int search_anim_24=0x7f080a73;
    public static final int search_anim_25=0x7f080a74;
    public static final int search_anim_26=0x7f080a75;
    public static final int search_anim_27=0x7f080a76;
    public static final int search_anim_28=0x7f080a77;
    public static final int search_anim_29=0x7f080a78;
    public static final int search_anim_3=0x7f080a79;
    public static final int search_anim_30=0x7f080a7a;
    public static final int search_anim_31=0x7f080a7b;
    public static final int search_anim_32=0x7f080a7c;
    public static final int search_anim_4=0x7f080a7d;
    public static final int search_anim_5=0x7f080a7e;
    public static final int search_anim_6=0x7f080a7f;
    public static final int search_anim_7=0x7f080a80;
    public static final int search_anim_8=0x7f080a81;
    public static final int search_anim_9=0x7f080a82;
    public static final int search_click_selector=0x7f080a83;
    public static final int search_close=0x7f080a84;
    public static final int search_cursor_shape=0x7f080a85;
    public static final int search_empty=0x7f080a86;
    public static final int search_favorite=0x7f080a87;
    public static final int search_hint_default=0x7f080a88;
    public static final int search_history_delete=0x7f080a89;
    /**
     * This run, payfee_shang_icon (0x7f0808e4) through pre_icon_transparent_pressed (0x7f08090c),
     * holds the lowest IDs in the class even though it is listed last. It is 41 consecutive
     * entries, and the ID of pre_play_selector_transparent at the top of the class follows on from
     * its last value.
     */
    public static final int payfee_shang_icon=0x7f0808e4;
    public static final int peru=0x7f0808e5;
    public static final int pic_back=0x7f0808e6;
    public static final int pic_native=0x7f0808e7;
    public static final int pic_number_bg=0x7f0808e8;
    public static final int pic_number_bg_ns=0x7f0808e9;
    public static final int pic_placeholder=0x7f0808ea;
    public static final int pickerview_selector_pickerview_btn=0x7f0808eb;
    public static final int picture_cancel=0x7f0808ec;
    public static final int picture_cancel_h=0x7f0808ed;
    public static final int picture_complete=0x7f0808ee;
    public static final int picture_complete_h=0x7f0808ef;
    public static final int picture_gallery_back=0x7f0808f0;
    public static final int picture_gallery_comment=0x7f0808f1;
    public static final int picture_gallery_comment_box_bg=0x7f0808f2;
    public static final int picture_gallery_footer_emoji=0x7f0808f3;
    public static final int picture_gallery_more_button=0x7f0808f4;
    public static final int picture_gallery_place_holder=0x7f0808f5;
    public static final int picture_gallery_share=0x7f0808f6;
    public static final int pinglun_button=0x7f0808f7;
    public static final int play=0x7f0808f8;
    public static final int poland=0x7f0808f9;
    public static final int pop=0x7f0808fa;
    public static final int pop_btn=0x7f0808fb;
    public static final int pop_buttom_bg=0x7f0808fc;
    public static final int pop_guide_add_group=0x7f0808fd;
    public static final int pop_list_shadow=0x7f0808fe;
    public static final int pop_list_shadow_neight=0x7f0808ff;
    public static final int pop_up_bg=0x7f080900;
    public static final int pop_up_line=0x7f080901;
    public static final int popular_channel_tips=0x7f080902;
    public static final int popular_icon=0x7f080903;
    public static final int popular_refresh_hint=0x7f080904;
    public static final int popular_refresh_hint_nt=0x7f080905;
    public static final int popup_beauty_close=0x7f080906;
    public static final int popup_close=0x7f080907;
    public static final int popup_update=0x7f080908;
    public static final int portugal=0x7f080909;
    public static final int pre_icon_transparent_disable=0x7f08090a;
    public static final int pre_icon_transparent_normal=0x7f08090b;
    public static final int pre_icon_transparent_pressed=0x7f08090c;
}
