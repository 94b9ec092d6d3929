package com.wellatro.news;

/**
 * Holds the integer IDs of drawable resources. Each value follows the Android resource ID layout
 * of package byte, type byte and 16-bit entry index. For example, menu_more_mark = 0x7f08075f is
 * package 0x7f, type 0x08 and entry 0x075f, which is 1887. All fields are static final int
 * literals, so they are compile-time constants that Java copies into every class that reads them.
 * A changed value only reaches callers that are recompiled against this class. Resource IDs can
 * differ between builds, so they should not be saved to storage or sent elsewhere. Keep the
 * resource name and resolve it at run time instead.
 */
public final class R$drawable {
  /**
   * Within this class each ID is one more than the one before, and names rise in string order.
   * This range begins at entry 0x075f and runs without gaps.
   */
  public static final int menu_more_mark=0x7f08075f;
  public static final int menu_more_report=0x7f080760;
  public static final int menu_more_search=0x7f080761;
  public static final int menu_night_icon=0x7f080762;
  public static final int menu_page_curr_icon=0x7f080763;
  public static final int menu_page_other_icon=0x7f080764;
  public static final int menu_pdf_turn_left_right=0x7f080765;
  public static final int menu_pdf_turn_left_right_select=0x7f080766;
  public static final int menu_pdf_turn_left_right_unable=0x7f080767;
  public static final int menu_pdf_turn_up_down=0x7f080768;
  public static final int menu_pdf_turn_up_down_select=0x7f080769;
  public static final int menu_pdf_turn_up_down_unable=0x7f08076a;
  public static final int menu_read_seek_back=0x7f08076b;
  public static final int menu_read_seek_back1=0x7f08076c;
  public static final int menu_read_seek_back2=0x7f08076d;
  public static final int menu_screen_icon_h=0x7f08076e;
  public static final int message_bottom_navigation_right_btn_bg=0x7f08076f;
  public static final int message_center_allow_notification_btn_bg=0x7f080770;
  public static final int message_center_allow_notification_btn_bg_nt=0x7f080771;
  public static final int message_center_allow_notification_pic=0x7f080772;
  public static final int message_empty=0x7f080773;
  public static final int message_more_people_arrow=0x7f080774;
  public static final int message_remind=0x7f080775;
  public static final int message_remind_bg=0x7f080776;
  public static final int message_remind_bg_nt=0x7f080777;
  public static final int messgae_center_close=0x7f080778;
  public static final int mexico=0x7f080779;
  public static final int mi9close=0x7f08077a;
  public static final int mi9tip=0x7f08077b;
  public static final int microblog=0x7f08077c;
  public static final int migu_channel_logo=0x7f08077d;
  public static final int migu_channel_logo_nt=0x7f08077e;
  /**
   * This entry has its own ID, 0x7f08077f, separate from migu_channel_logo_nt at 0x7f08077e. The
   * two names resolve to different resources even though they look alike.
   */
  public static final int migu_channnel_logo_nt=0x7f08077f;
  public static final int migu_deletable=0x7f080780;
  public static final int migu_live_large_gif=0x7f080781;
  public static final int migu_live_small_gif=0x7f080782;
  public static final int migu_placeholder=0x7f080783;
  public static final int migu_placeholder_nt=0x7f080784;
  public static final int migu_programlist_classify_logo=0x7f080785;
  public static final int migu_programlist_classify_movie=0x7f080786;
  public static final int migu_programlist_classify_movie_nt=0x7f080787;
  public static final int migu_programlist_classify_movie_press=0x7f080788;
  public static final int migu_programlist_classify_nt=0x7f080789;
  public static final int migu_programlist_classify_press=0x7f08078a;
  public static final int migu_programlist_right_logo=0x7f08078b;
  public static final int migu_programlist_right_logo_nt=0x7f08078c;
  public static final int migu_programlist_time_bg=0x7f08078d;
  public static final int migu_programlist_time_bg_nt=0x7f08078e;
  public static final int migu_red_dot=0x7f08078f;
  public static final int mine_icon_delete=0x7f080790;
  public static final int mine_icon_edit=0x7f080791;
  public static final int mine_icon_hide=0x7f080792;
  public static final int mine_icon_identify=0x7f080793;
  public static final int mine_icon_share=0x7f080794;
  public static final int mine_icon_tag=0x7f080795;
  public static final int mine_icon_vip=0x7f080796;
  public static final int mine_items_list_area_background=0x7f080797;
  public static final int mine_list_item_default_icon=0x7f080798;
  /**
   * mine_num_0 to mine_num_9 take the consecutive IDs 0x7f080799 to 0x7f0807a2, so digit d matches
   * mine_num_0 + d. For example, 7 gives 0x7f0807a0. This holds only because one-digit names sort
   * in numeric order. d must stay within 0 to 9, since 10 gives mine_num_plus and 11 gives
   * mine_num_w, which are not digits.
   */
  public static final int mine_num_0=0x7f080799;
  public static final int mine_num_1=0x7f08079a;
  public static final int mine_num_2=0x7f08079b;
  public static final int mine_num_3=0x7f08079c;
  public static final int mine_num_4=0x7f08079d;
  public static final int mine_num_5=0x7f08079e;
  public static final int mine_num_6=0x7f08079f;
  public static final int mine_num_7=0x7f0807a0;
  public static final int mine_num_8=0x7f0807a1;
  public static final int mine_num_9=0x7f0807a2;
  public static final int mine_num_plus=0x7f0807a3;
  public static final int mine_num_w=0x7f0807a4;
  public static final int mine_shadow_bg=0x7f0807a5;
  public static final int miui9_guide=0x7f0807a6;
  public static final int mobile_login_entry_close_nt=0x7f0807a7;
  public static final int mobpush_ic_notification_close=0x7f0807a8;
  public static final int more=0x7f0807a9;
  public static final int more_bg=0x7f0807aa;
  public static final int more_icon=0x7f0807ab;
  public static final int more_icon_top_triangle=0x7f0807ac;
  public static final int morning_paper_indicator=0x7f0807ad;
  public static final int morning_paper_indicator_nt=0x7f0807ae;
  public static final int morocco=0x7f0807af;
  /**
   * multi_digg_num_0 to multi_digg_num_9 are consecutive from 0x7f0807b0, so digit d matches
   * 0x7f0807b0 + d; for example, 9 gives 0x7f0807b9. One step past 9 lands on
   * multi_digg_word_level_0 at 0x7f0807ba, not on another digit.
   */
  public static final int multi_digg_num_0=0x7f0807b0;
  public static final int multi_digg_num_1=0x7f0807b1;
  public static final int multi_digg_num_2=0x7f0807b2;
  public static final int multi_digg_num_3=0x7f0807b3;
  public static final int multi_digg_num_4=0x7f0807b4;
  public static final int multi_digg_num_5=0x7f0807b5;
  public static final int multi_digg_num_6=0x7f0807b6;
  public static final int multi_digg_num_7=0x7f0807b7;
  public static final int multi_digg_num_8=0x7f0807b8;
  public static final int multi_digg_num_9=0x7f0807b9;
  /**
   * Levels 0 to 6 are consecutive, from 0x7f0807ba to 0x7f0807c0, so level n matches
   * multi_digg_word_level_0 + n for n from 0 to 6. Level 7 by that sum would be 0x7f0807c1, which
   * is my_friend.
   */
  public static final int multi_digg_word_level_0=0x7f0807ba;
  public static final int multi_digg_word_level_1=0x7f0807bb;
  public static final int multi_digg_word_level_2=0x7f0807bc;
  public static final int multi_digg_word_level_3=0x7f0807bd;
  public static final int multi_digg_word_level_4=0x7f0807be;
  public static final int multi_digg_word_level_5=0x7f0807bf;
  public static final int multi_digg_word_level_6=0x7f0807c0;
  public static final int my_friend=0x7f0807c1;
  public static final int my_friend_arrow=0x7f0807c2;
  public static final int navi_fragment_top_index=0x7f0807c3;
  public static final int navi_fragment_top_index_nt=0x7f0807c4;
  public static final int navi_tab=0x7f0807c5;
  public static final int navigation_empty_icon=0x7f0807c6;
  public static final int navigation_gesture=0x7f0807c7;
  public static final int navigation_more=0x7f0807c8;
  public static final int navigation_more_nt=0x7f0807c9;
  public static final int new_heat_audio_play_icon=0x7f0807ca;
  public static final int new_heat_audio_power_off_icon=0x7f0807cb;
  public static final int new_heat_lable_shape=0x7f0807cc;
  public static final int new_label=0x7f0807cd;
  public static final int new_msg_red_bg=0x7f0807ce;
  /**
   * new_selectclose sorts after new_msg_red_bg and before new_splash_bg because the comparison is
   * by characters, not by the words within a name.
   */
  public static final int new_selectclose=0x7f0807cf;
  public static final int new_splash_bg=0x7f0807d0;
  public static final int new_splash_plus=0x7f0807d1;
  public static final int new_splash_selected=0x7f0807d2;
  public static final int new_splash_title=0x7f0807d3;
  public static final int new_suning=0x7f0807d4;
  public static final int news_activity_back=0x7f0807d5;
  public static final int news_comment_number_bg=0x7f0807d6;
  public static final int news_comment_number_bg_nt=0x7f0807d7;
  public static final int news_content_dislike=0x7f0807d8;
  public static final int news_content_dislike2=0x7f0807d9;
  public static final int news_content_dislike2_nt=0x7f0807da;
  public static final int news_content_dislike_h=0x7f0807db;
  public static final int news_content_dislike_nt=0x7f0807dc;
  public static final int news_content_moments2=0x7f0807dd;
  public static final int news_content_reward=0x7f0807de;
  public static final int news_content_reward_nt=0x7f0807df;
  public static final int news_content_thumbup=0x7f0807e0;
  public static final int news_content_thumbup_h=0x7f0807e1;
  public static final int news_content_thumbup_nt=0x7f0807e2;
  public static final int news_content_wechat2=0x7f0807e3;
  public static final int news_content_weibo=0x7f0807e4;
  public static final int news_foot_thumb_up=0x7f0807e5;
  public static final int news_foot_thumb_up_nt=0x7f0807e6;
  public static final int news_footer_comment=0x7f0807e7;
  public static final int news_footer_comment_nt=0x7f0807e8;
  public static final int news_footer_emoji=0x7f0807e9;
  public static final int news_footer_emoji_nt=0x7f0807ea;
  public static final int news_footer_favorite=0x7f0807eb;
  public static final int news_footer_favorite_nt=0x7f0807ec;
  public static final int news_footer_share=0x7f0807ed;
  public static final int news_footer_share_nt=0x7f0807ee;
  public static final int news_footer_write_comment=0x7f0807ef;
  public static final int news_footer_write_comment_nt=0x7f0807f0;
  public static final int news_icon_share_h_icon=0x7f0807f1;
  public static final int news_icon_wechat=0x7f0807f2;
  public static final int news_load_fail=0x7f0807f3;
  public static final int news_share_white=0x7f0807f4;
  public static final int news_talk_icon=0x7f0807f5;
  public static final int news_talk_icon_nt=0x7f0807f6;
  public static final int news_to_comment_icon=0x7f0807f7;
  public static final int news_to_recommend_icon=0x7f0807f8;
  public static final int news_up_hightlight=0x7f0807f9;
  public static final int news_with_theme_article_tag=0x7f0807fa;
  public static final int news_with_theme_artile_top1_tag=0x7f0807fb;
  public static final int news_with_theme_big_image_bg=0x7f0807fc;
  public static final int news_with_theme_image_bg=0x7f0807fd;
  public static final int news_with_theme_mask_image=0x7f0807fe;
  /**
   * The three next_icon_transparent states are consecutive, from 0x7f0807ff to 0x7f080801, and
   * cross into the 0x7f0808xx block. The low 16 bits carry from 0x07ff to 0x0800, and the package
   * and type bytes stay 0x7f and 0x08.
   */
  public static final int next_icon_transparent_disable=0x7f0807ff;
  public static final int next_icon_transparent_normal=0x7f080800;
  public static final int next_icon_transparent_pressed=0x7f080801;
  public static final int next_play_selector_transparent=0x7f080802;
  public static final int nigeria=0x7f080803;
  public static final int normal_login_background=0x7f080804;
  public static final int normal_login_background_night=0x7f080805;
  public static final int normal_login_close=0x7f080806;
  public static final int normal_login_input_clear=0x7f080807;
  public static final int normal_login_input_clear_night=0x7f080808;
  public static final int note_bg_tile=0x7f080809;
  public static final int note_list_fragment_text_shadow=0x7f08080a;
  public static final int note_picture_inpage=0x7f08080b;
  public static final int note_tittle=0x7f08080c;
  public static final int notice=0x7f08080d;
  public static final int notice_bg=0x7f08080e;
  public static final int notice_failure=0x7f08080f;
  public static final int notice_pic=0x7f080810;
  public static final int notice_succeed=0x7f080811;
  public static final int notification_action_background=0x7f080812;
  public static final int notification_bg=0x7f080813;
  public static final int notification_bg_low=0x7f080814;
  public static final int notification_bg_low_normal=0x7f080815;
  public static final int notification_bg_low_pressed=0x7f080816;
  public static final int notification_bg_normal=0x7f080817;
  public static final int notification_bg_normal_pressed=0x7f080818;
  public static final int notification_big_image_default_icon=0x7f080819;
  public static final int notification_close=0x7f08081a;
  public static final int notification_close_icon=0x7f08081b;
  public static final int notification_cover=0x7f08081c;
  public static final int notification_default=0x7f08081d;
  public static final int notification_icon=0x7f08081e;
  public static final int notification_icon_background=0x7f08081f;
  public static final int notification_more_icon=0x7f080820;
  public static final int notification_setting_icon=0x7f080821;
  public static final int notification_template_icon_bg=0x7f080822;
  public static final int notification_template_icon_low_bg=0x7f080823;
  public static final int notification_tile_bg=0x7f080824;
  public static final int notify_btn_close=0x7f080825;
  /**
   * Each notify_btn_dark and notify_btn_light image name is followed at once by its _xml twin, one
   * ID higher. For example, notify_btn_dark_next_normal is 0x7f080826 and
   * notify_btn_dark_next_normal_xml is 0x7f080827. The pressed variants are grouped later, from
   * 0x7f08083e, and do not pair the same way.
   */
  public static final int notify_btn_dark_next_normal=0x7f080826;
  public static final int notify_btn_dark_next_normal_xml=0x7f080827;
  public static final int notify_btn_dark_pause2_normal=0x7f080828;
  public static final int notify_btn_dark_pause2_normal_xml=0x7f080829;
  public static final int notify_btn_dark_pause_normal=0x7f08082a;
  public static final int notify_btn_dark_pause_normal_xml=0x7f08082b;
  public static final int notify_btn_dark_play2_normal=0x7f08082c;
  public static final int notify_btn_dark_play2_normal_xml=0x7f08082d;
  public static final int notify_btn_dark_play_normal=0x7f08082e;
  public static final int notify_btn_dark_play_normal_xml=0x7f08082f;
  public static final int notify_btn_dark_prev_normal=0x7f080830;
  public static final int notify_btn_dark_prev_normal_xml=0x7f080831;
  public static final int notify_btn_light_next_normal=0x7f080832;
  public static final int notify_btn_light_next_normal_xml=0x7f080833;
  public static final int notify_btn_light_pause2_normal=0x7f080834;
  public static final int notify_btn_light_pause2_normal_xml=0x7f080835;
  public static final int notify_btn_light_pause_normal=0x7f080836;
  public static final int notify_btn_light_pause_normal_xml=0x7f080837;
  public static final int notify_btn_light_play2_normal=0x7f080838;
  public static final int notify_btn_light_play2_normal_xml=0x7f080839;
  public static final int notify_btn_light_play_normal=0x7f08083a;
  public static final int notify_btn_light_play_normal_xml=0x7f08083b;
  public static final int notify_btn_light_prev_normal=0x7f08083c;
  public static final int notify_btn_light_prev_normal_xml=0x7f08083d;
  public static final int notify_btn_next_pressed=0x7f08083e;
  public static final int notify_btn_pause2_pressed=0x7f08083f;
  public static final int notify_btn_pause_pressed=0x7f080840;
  public static final int notify_btn_play2_pressed=0x7f080841;
  public static final int notify_btn_play_pressed=0x7f080842;
  public static final int notify_btn_prev_pressed=0x7f080843;
  public static final int notify_panel_notification_icon_bg=0x7f080844;
  public static final int notify_play_normal=0x7f080845;
  public static final int notify_play_pressed=0x7f080846;
  public static final int notify_play_xml=0x7f080847;
  public static final int offical_icon=0x7f080848;
  public static final int offline_download_progress=0x7f080849;
  public static final int olympic_bronze=0x7f08084a;
  public static final int olympic_gold=0x7f08084b;
  public static final int olympic_gold_table=0x7f08084c;
  public static final int olympic_medal_bg=0x7f08084d;
  public static final int olympic_medal_text=0x7f08084e;
  public static final int olympic_poster=0x7f08084f;
  public static final int olympic_poster_nt=0x7f080850;
  /**
   * Frames olympic_pulling_1 to olympic_pulling_41 sit in string sort order, not numeric order, so
   * frames 10 to 19 come between 1 and 2. Frame 1 is 0x7f080851, frame 10 is 0x7f080852 and frame
   * 2 is 0x7f08085c. Adding n - 1 to olympic_pulling_1 does not give frame n; for example,
   * olympic_pulling_1 + 1 is frame 10. Pick frames by field or by name. The 41 frames fill
   * 0x7f080851 to 0x7f080879 with no gaps.
   */
  public static final int olympic_pulling_1=0x7f080851;
  public static final int olympic_pulling_10=0x7f080852;
  public static final int olympic_pulling_11=0x7f080853;
  public static final int olympic_pulling_12=0x7f080854;
  public static final int olympic_pulling_13=0x7f080855;
  public static final int olympic_pulling_14=0x7f080856;
  public static final int olympic_pulling_15=0x7f080857;
  public static final int olympic_pulling_16=0x7f080858;
  public static final int olympic_pulling_17=0x7f080859;
  public static final int olympic_pulling_18=0x7f08085a;
  public static final int olympic_pulling_19=0x7f08085b;
  public static final int olympic_pulling_2=0x7f08085c;
  public static final int olympic_pulling_20=0x7f08085d;
  public static final int olympic_pulling_21=0x7f08085e;
  public static final int olympic_pulling_22=0x7f08085f;
  public static final int olympic_pulling_23=0x7f080860;
  public static final int olympic_pulling_24=0x7f080861;
  public static final int olympic_pulling_25=0x7f080862;
  public static final int olympic_pulling_26=0x7f080863;
  public static final int olympic_pulling_27=0x7f080864;
  public static final int olympic_pulling_28=0x7f080865;
  public static final int olympic_pulling_29=0x7f080866;
  public static final int olympic_pulling_3=0x7f080867;
  public static final int olympic_pulling_30=0x7f080868;
  public static final int olympic_pulling_31=0x7f080869;
  public static final int olympic_pulling_32=0x7f08086a;
  public static final int olympic_pulling_33=0x7f08086b;
  public static final int olympic_pulling_34=0x7f08086c;
  public static final int olympic_pulling_35=0x7f08086d;
  public static final int olympic_pulling_36=0x7f08086e;
  public static final int olympic_pulling_37=0x7f08086f;
  public static final int olympic_pulling_38=0x7f080870;
  public static final int olympic_pulling_39=0x7f080871;
  public static final int olympic_pulling_4=0x7f080872;
  public static final int olympic_pulling_40=0x7f080873;
  public static final int olympic_pulling_41=0x7f080874;
  public static final int olympic_pulling_5=0x7f080875;
  public static final int olympic_pulling_6=0x7f080876;
  public static final int olympic_pulling_7=0x7f080877;
  public static final int olympic_pulling_8=0x7f080878;
  public static final int olympic_pulling_9=0x7f080879;
  /**
   * Frames olympic_refreshing_1 to olympic_refreshing_34 have the same string ordering as the
   * pulling frames. Frame 1 is 0x7f08087a, frame 10 follows at 0x7f08087b and frame 2 is at
   * 0x7f080885. The 34 frames cover 0x7f08087a to 0x7f08089b, ending with frame 9. Offset
   * arithmetic from frame 1 yields the wrong frame after the first one.
   */
  public static final int olympic_refreshing_1=0x7f08087a;
  public static final int olympic_refreshing_10=0x7f08087b;
  public static final int olympic_refreshing_11=0x7f08087c;
  public static final int olympic_refreshing_12=0x7f08087d;
  public static final int olympic_refreshing_13=0x7f08087e;
  public static final int olympic_refreshing_14=0x7f08087f;
  public static final int olympic_refreshing_15=0x7f080880;
  public static final int olympic_refreshing_16=0x7f080881;
  public static final int olympic_refreshing_17=0x7f080882;
  public static final int olympic_refreshing_18=0x7f080883;
  public static final int olympic_refreshing_19=0x7f080884;
  public static final int olympic_refreshing_2=0x7f080885;
  public static final int olympic_refreshing_20=0x7f080886;
  public static final int olympic_refreshing_21=0x7f080887;
  public static final int olympic_refreshing_22=0x7f080888;
  public static final int olympic_refreshing_23=0x7f080889;
  public static final int olympic_refreshing_24=0x7f08088a;
  public static final int olympic_refreshing_25=0x7f08088b;
  public static final int olympic_refreshing_26=0x7f08088c;
  public static final int olympic_refreshing_27=0x7f08088d;
  public static final int olympic_refreshing_28=0x7f08088e;
  public static final int olympic_refreshing_29=0x7f08088f;
  public static final int olympic_refreshing_3=0x7f080890;
  public static final int olympic_refreshing_30=0x7f080891;
  public static final int olympic_refreshing_31=0x7f080892;
  public static final int olympic_refreshing_32=0x7f080893;
  public static final int olympic_refreshing_33=0x7f080894;
  public static final int olympic_refreshing_34=0x7f080895;
  public static final int olympic_refreshing_4=0x7f080896;
  public static final int olympic_refreshing_5=0x7f080897;
  public static final int olympic_refreshing_6=0x7f080898;
  public static final int olympic_refreshing_7=0x7f080899;
  public static final int olympic_refreshing_8=0x7f08089a;
  public static final int olympic_refreshing_9=0x7f08089b;
  public static final int olympic_silver=0x7f08089c;
  public static final int olympic_tally_top_bg=0x7f08089d;
  public static final int olympic_topic_header=0x7f08089e;
  public static final int olympic_topic_header_bg=0x7f08089f;
  public static final int omni_header_bg=0x7f0808a0;
  public static final int online_general_error_view__refresh_icon__normal=0x7f0808a1;
  public static final int online_home=0x7f0808a2;
  public static final int online_home_pressed=0x7f0808a3;
  public static final int online_home_selector=0x7f0808a4;
  /**
   * online_loading_frame sorts before its own __icon entries because its name is their prefix, so
   * it takes 0x7f0808a5, just below icon1.
   */
  public static final int online_loading_frame=0x7f0808a5;
  /**
   * The 24 icons run from 0x7f0808a6 to 0x7f0808bd in string order. icon1 is followed by icon10 to
   * icon19, then icon2 at 0x7f0808b1, icon20 to icon24, and icon3 to icon9. Sequential loading has
   * to go by name, not by adding to icon1.
   */
  public static final int online_loading_frame__icon1=0x7f0808a6;
  public static final int online_loading_frame__icon10=0x7f0808a7;
  public static final int online_loading_frame__icon11=0x7f0808a8;
  public static final int online_loading_frame__icon12=0x7f0808a9;
  public static final int online_loading_frame__icon13=0x7f0808aa;
  public static final int online_loading_frame__icon14=0x7f0808ab;
  public static final int online_loading_frame__icon15=0x7f0808ac;
  public static final int online_loading_frame__icon16=0x7f0808ad;
  public static final int online_loading_frame__icon17=0x7f0808ae;
  public static final int online_loading_frame__icon18=0x7f0808af;
  public static final int online_loading_frame__icon19=0x7f0808b0;
  public static final int online_loading_frame__icon2=0x7f0808b1;
  public static final int online_loading_frame__icon20=0x7f0808b2;
  public static final int online_loading_frame__icon21=0x7f0808b3;
  public static final int online_loading_frame__icon22=0x7f0808b4;
  public static final int online_loading_frame__icon23=0x7f0808b5;
  public static final int online_loading_frame__icon24=0x7f0808b6;
  public static final int online_loading_frame__icon3=0x7f0808b7;
  public static final int online_loading_frame__icon4=0x7f0808b8;
  public static final int online_loading_frame__icon5=0x7f0808b9;
  public static final int online_loading_frame__icon6=0x7f0808ba;
  public static final int online_loading_frame__icon7=0x7f0808bb;
  public static final int online_loading_frame__icon8=0x7f0808bc;
  public static final int online_loading_frame__icon9=0x7f0808bd;
  public static final int online_tip_no_net=0x7f0808be;
  public static final int only_browse_channel_image=0x7f0808bf;
  public static final int open_push_arrow=0x7f0808c0;
  public static final int oppo_ad_bg=0x7f0808c1;
  public static final int oppo_profile_special_login_logo=0x7f0808c2;
  public static final int oppo_small_special_login_icon=0x7f0808c3;
  public static final int optional_delete=0x7f0808c4;
  public static final int optional_delete_nt=0x7f0808c5;
  public static final int optional_down=0x7f0808c6;
  public static final int optional_empty=0x7f0808c7;
  public static final int optional_stock_down_bg=0x7f0808c8;
  public static final int optional_stock_halt_bg=0x7f0808c9;
  public static final int optional_stock_up_bg=0x7f0808ca;
  public static final int optional_unit=0x7f0808cb;
  public static final int optional_up=0x7f0808cc;
  public static final int order_close_selector=0x7f0808cd;
  public static final int outline_payfee_avatar=0x7f0808ce;
  public static final int outline_payfee_money_checked=0x7f0808cf;
  public static final int outline_payfee_money_unchecked=0x7f0808d0;
  public static final int package_choose_panel_present1=0x7f0808d1;
  public static final int package_choose_panel_present2=0x7f0808d2;
  public static final int pan=0x7f0808d3;
  public static final int pan_select=0x7f0808d4;
  public static final int panama=0x7f0808d5;
  /**
   * pattern_1 to pattern_5 are consecutive, from 0x7f0808d6 to 0x7f0808da, so pattern n matches
   * pattern_1 + n - 1 for n from 1 to 5. n = 6 would give pause at 0x7f0808db.
   */
  public static final int pattern_1=0x7f0808d6;
  public static final int pattern_2=0x7f0808d7;
  public static final int pattern_3=0x7f0808d8;
  public static final int pattern_4=0x7f0808d9;
  public static final int pattern_5=0x7f0808da;
  public static final int pause=0x7f0808db;
  public static final int pay=0x7f0808dc;
  public static final int pay_checked=0x7f0808dd;
  public static final int pay_rmb_icon=0x7f0808de;
  public static final int pay_shang_button_normal=0x7f0808df;
  public static final int pay_shang_button_selected=0x7f0808e0;
  public static final int pay_success_icon=0x7f0808e1;
  public static final int pay_top_bg=0x7f0808e2;
  /**
   * The last entry is 0x08e3, which is 2275. Entries 1887 to 2275 give 389 IDs, one per field. A
   * number that falls between two fields here belongs to no drawable in this class.
   */
  public static final int pay_unchecked=0x7f0808e3;
}
