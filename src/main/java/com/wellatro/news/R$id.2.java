package com.wellatro.news;

/**
 * Resource identifier constants for views.
 */
public final class R$id {
    /**
     * Each value packs three fields. The top byte 0x7f is the application package. The next byte,
     * 0x0a, is the resource-type index that every entry in this class shares. The low 16 bits are
     * the entry index, so for channel_strip, 0x7f0a036f gives entry 0x036f, which is 879. These
     * numbers must match the compiled resource table. If a value is edited here alone, lookups
     * such as findViewById resolve a different view, or none at all.
     */
    public static final int channel_strip            = 0x7f0a036f;
    /**
     * Every field is a final int set from a constant expression. javac therefore copies the
     * literal into each class that reads it, and the field can serve as a switch case label. If a
     * value changes here and those classes are not recompiled, they keep the old number and
     * silently disagree with this class.
     */
    public static final int channel_sub_tab          = 0x7f0a0370;
    /**
     * Every value has its top bit clear, because 0x7f is below 0x80. Each one is therefore a
     * positive int, and none can equal View.NO_ID (-1) or 0, which the platform treats as meaning
     * no resource.
     */
    public static final int channel_subscribe        = 0x7f0a0371;
    public static final int channel_unsubscribe      = 0x7f0a0372;
    public static final int channel_video_live_item  = 0x7f0a0373;
    public static final int channel_viewpager        = 0x7f0a0374;
    public static final int channels_grid            = 0x7f0a0375;
    public static final int channnel_configure_edit  = 0x7f0a0376;
    public static final int chapViewPager            = 0x7f0a0377;
    /**
     * Values rise in the same order as the names, compared character by character in ASCII.
     * Uppercase letters and digits therefore sort before '_'. 'V' (0x56) comes before '_' (0x5f),
     * so chapViewPager gets 0x7f0a0377 and chap_list_div gets the next value, 0x7f0a0378. A name
     * added anywhere in this order moves every later value up by one. The class and the resource
     * table therefore have to change together, not entry by entry.
     */
    public static final int chap_list_div            = 0x7f0a0378;
    public static final int chap_list_group          = 0x7f0a0379;
    public static final int chap_list_title          = 0x7f0a037a;
    public static final int chapter_name             = 0x7f0a037b;
    public static final int chapter_name_txt         = 0x7f0a037c;
    public static final int characters_tv            = 0x7f0a037d;
    /**
     * charge_list_item1, item2 and item3 sit at 0x037e, 0x037f and 0x0380. Computing item2 as
     * item1 + 1 only works while no other name sorts between them. A name such as
     * charge_list_item10 would land right after item1 and push item2 and item3 up by one.
     */
    public static final int charge_list_item1        = 0x7f0a037e;
    public static final int charge_list_item2        = 0x7f0a037f;
    public static final int charge_list_item3        = 0x7f0a0380;
    public static final int chat                     = 0x7f0a0381;
    public static final int chb_agreement_policy     = 0x7f0a0382;
    public static final int check                    = 0x7f0a0383;
    public static final int check_app                = 0x7f0a0384;
    public static final int check_icon               = 0x7f0a0385;
    public static final int check_in                 = 0x7f0a0386;
    public static final int check_in_area            = 0x7f0a0387;
    public static final int check_in_layout          = 0x7f0a0388;
    public static final int check_in_text            = 0x7f0a0389;
    public static final int check_layout             = 0x7f0a038a;
    public static final int check_more               = 0x7f0a038b;
    public static final int check_more_mask          = 0x7f0a038c;
    public static final int check_topic_debug        = 0x7f0a038d;
    public static final int check_topic_fomal        = 0x7f0a038e;
    public static final int check_topic_group        = 0x7f0a038f;
    public static final int check_topic_layout       = 0x7f0a0390;
    public static final int check_update_arrow       = 0x7f0a0391;
    public static final int check_update_btn         = 0x7f0a0392;
    public static final int check_update_go          = 0x7f0a0393;
    public static final int check_update_progress    = 0x7f0a0394;
    public static final int checkbox                 = 0x7f0a0395;
    public static final int checkbox_container       = 0x7f0a0396;
    public static final int chk_alipaytest_anonymous = 0x7f0a0397;
    public static final int chooseLocationLayout     = 0x7f0a0398;
    public static final int choose_interest_bottom_narrow_divider_view = 0x7f0a0399;
    public static final int choose_interest_bottom_wide_divider_view = 0x7f0a039a;
    public static final int choose_interest_close_view = 0x7f0a039b;
    public static final int choose_interest_collapsed_close_view = 0x7f0a039c;
    public static final int choose_interest_collapsed_view = 0x7f0a039d;
    public static final int choose_interest_done_view = 0x7f0a039e;
    public static final int choose_interest_flow_layout = 0x7f0a039f;
    public static final int choose_interest_title_view = 0x7f0a03a0;
    public static final int choose_interest_top_narrow_divider_view = 0x7f0a03a1;
    public static final int choose_interest_top_wide_divider_view = 0x7f0a03a2;
    public static final int choose_interest_view     = 0x7f0a03a3;
    public static final int choose_location_recycler_view = 0x7f0a03a4;
    public static final int choose_talk_layout       = 0x7f0a03a5;
    public static final int choose_topic_hot_topic_tsv = 0x7f0a03a6;
    public static final int choose_topic_hot_topic_view = 0x7f0a03a7;
    public static final int choose_topic_search_topic_cancel_view = 0x7f0a03a8;
    public static final int choose_topic_search_topic_edit_text = 0x7f0a03a9;
    public static final int choose_topic_search_topic_linear_layout = 0x7f0a03aa;
    public static final int choose_topic_search_topic_tsv = 0x7f0a03ab;
    public static final int chronometer              = 0x7f0a03ac;
    public static final int circle                   = 0x7f0a03ad;
    public static final int city                     = 0x7f0a03ae;
    public static final int city_content             = 0x7f0a03af;
    public static final int city_index               = 0x7f0a03b0;
    public static final int city_name                = 0x7f0a03b1;
    /**
     * clRootView (0x03b2) comes before cl_article_content (0x03b3) for the same reason: 'R' sorts
     * before '_'. Mixed-case names are not grouped apart from underscore names; they are
     * interleaved by byte value.
     */
    public static final int clRootView               = 0x7f0a03b2;
    public static final int cl_article_content       = 0x7f0a03b3;
    public static final int cl_point                 = 0x7f0a03b4;
    public static final int cl_push_check            = 0x7f0a03b5;
    public static final int cl_rebang_item           = 0x7f0a03b6;
    public static final int cl_rebang_top            = 0x7f0a03b7;
    public static final int class_body               = 0x7f0a03b8;
    public static final int clear                    = 0x7f0a03b9;
    public static final int clear_account            = 0x7f0a03ba;
    public static final int clear_account_tip        = 0x7f0a03bb;
    public static final int clear_button             = 0x7f0a03bc;
    public static final int clear_cache              = 0x7f0a03bd;
    public static final int clear_cache_container    = 0x7f0a03be;
    public static final int clear_captcha            = 0x7f0a03bf;
    public static final int clear_history            = 0x7f0a03c0;
    public static final int clear_mobile             = 0x7f0a03c1;
    public static final int clear_mobile_captcha     = 0x7f0a03c2;
    public static final int clear_progress_bar       = 0x7f0a03c3;
    public static final int clear_view               = 0x7f0a03c4;
    public static final int clickUrl                 = 0x7f0a03c5;
    public static final int click_area               = 0x7f0a03c6;
    public static final int click_launch_tip_container = 0x7f0a03c7;
    public static final int click_more               = 0x7f0a03c8;
    public static final int click_remove             = 0x7f0a03c9;
    public static final int click_show_more_comment  = 0x7f0a03ca;
    public static final int click_to_show_full       = 0x7f0a03cb;
    public static final int clickarea                = 0x7f0a03cc;
    public static final int clickmore                = 0x7f0a03cd;
    public static final int client_version           = 0x7f0a03ce;
    public static final int clip_horizontal          = 0x7f0a03cf;
    public static final int clip_vertical            = 0x7f0a03d0;
    public static final int close                    = 0x7f0a03d1;
    public static final int closeArea                = 0x7f0a03d2;
    public static final int closeBtn                 = 0x7f0a03d3;
    public static final int closeKeyboard            = 0x7f0a03d4;
    public static final int closeNextTip             = 0x7f0a03d5;
    public static final int close_animation          = 0x7f0a03d6;
    public static final int close_animation_view     = 0x7f0a03d7;
    public static final int close_btn                = 0x7f0a03d8;
    public static final int close_page               = 0x7f0a03d9;
    public static final int cloudBookAuthor          = 0x7f0a03da;
    public static final int cloudBookCover          = 0x7f0a03db;
    public static final int cloudBookName            = 0x7f0a03dc;
    public static final int cloudBookStatus          = 0x7f0a03dd;
    public static final int cloudBookTime            = 0x7f0a03de;
    public static final int cloudBookTip             = 0x7f0a03df;
    public static final int cloudNoteBookCover      = 0x7f0a03e0;
    public static final int cloudNoteBookList        = 0x7f0a03e1;
    public static final int cloudNoteBookNum         = 0x7f0a03e2;
    public static final int cloudNoteBookTime        = 0x7f0a03e3;
    public static final int cloudNoteName            = 0x7f0a03e4;
    public static final int cloud_arrow_next         = 0x7f0a03e5;
    /**
     * cloud_book_menu_1 to cloud_book_menu_4 are contiguous at 0x03e6 to 0x03e9. Reaching all four
     * as base + i for i from 0 to 3 depends on no new name sorting inside that run.
     */
    public static final int cloud_book_menu_1        = 0x7f0a03e6;
    public static final int cloud_book_menu_2        = 0x7f0a03e7;
    public static final int cloud_book_menu_3        = 0x7f0a03e8;
    public static final int cloud_book_menu_4        = 0x7f0a03e9;
    public static final int cloud_btn_know           = 0x7f0a03ea;
    public static final int cloud_data_loading       = 0x7f0a03eb;
    public static final int cloud_data_progress      = 0x7f0a03ec;
    public static final int cloud_discount_buy       = 0x7f0a03ed;
    public static final int cloud_item_position       = 0x7f0a03ee;
    public static final int cloud_root                = 0x7f0a03ef;
    public static final int cloud_strip               = 0x7f0a03f0;
    public static final int cloudnoteDate            = 0x7f0a03f1;
    public static final int cmdPriority              = 0x7f0a03f2;
    public static final int code                     = 0x7f0a03f3;
    public static final int code_layout              = 0x7f0a03f4;
    public static final int code_string              = 0x7f0a03f5;
    public static final int coin_count               = 0x7f0a03f6;
    public static final int coin_interest_icon       = 0x7f0a03f7;
    public static final int collapseActionView       = 0x7f0a03f8;
    public static final int collapsingToolbarLayout  = 0x7f0a03f9;
    /**
     * collapsing_toolbar (0x03fa) falls between collapsingToolbarLayout (0x03f9) and the suffixed
     * collapsing_toolbar_* entries. A name written in camel case and the same words written with
     * underscores sort to different places and get unrelated values.
     */
    public static final int collapsing_toolbar       = 0x7f0a03fa;
    public static final int collapsing_toolbar_fm_album_detail = 0x7f0a03fb;
    public static final int collapsing_toolbar_navi_detail = 0x7f0a03fc;
    public static final int collection               = 0x7f0a03fd;
    public static final int collection_close         = 0x7f0a03fe;
    public static final int collection_container     = 0x7f0a03ff;
    public static final int collection_container_home = 0x7f0a0400;
    public static final int collection_container_tag = 0x7f0a0401;
    public static final int collection_content       = 0x7f0a0402;
    public static final int collection_count         = 0x7f0a0403;
    public static final int collection_icon          = 0x7f0a0404;
    public static final int collection_more          = 0x7f0a0405;
    public static final int collection_text          = 0x7f0a0406;
    public static final int collection_title         = 0x7f0a0407;
    public static final int color                    = 0x7f0a0408;
    public static final int color_layout             = 0x7f0a0409;
    public static final int color_point              = 0x7f0a040a;
    public static final int column                   = 0x7f0a040b;
    public static final int columnItem               = 0x7f0a040c;
    public static final int columnItemDescription    = 0x7f0a040d;
    public static final int columnItemImage          = 0x7f0a040e;
    public static final int columnItemTitle          = 0x7f0a040f;
    public static final int column_reverse           = 0x7f0a0410;
    public static final int comic_author             = 0x7f0a0411;
    public static final int comic_author_or_history    = 0x7f0a0412;
    public static final int comic_board_activity_container = 0x7f0a0413;
    public static final int comic_board_activity_loading = 0x7f0a0414;
    public static final int comic_board_author       = 0x7f0a0415;
    public static final int comic_board_heat         = 0x7f0a0416;
    public static final int comic_board_heat_icon    = 0x7f0a0417;
    public static final int comic_board_image        = 0x7f0a0418;
    public static final int comic_board_rank         = 0x7f0a0419;
    public static final int comic_board_rank_back    = 0x7f0a041a;
    public static final int comic_board_title        = 0x7f0a041b;
    /**
     * The comic_board_top_* ids are grouped by field first and by number second. author_1 to
     * author_3 take 0x041c to 0x041e, and click_1 to click_3 take 0x041f to 0x0421. Within one
     * field, the next slot is +1. For the same slot in the next field, the step is +3 (author_1
     * 0x041c, click_1 0x041f, heat_1 0x0422). Both steps hold only for the current set of names.
     */
    public static final int comic_board_top_author_1 = 0x7f0a041c;
    public static final int comic_board_top_author_2 = 0x7f0a041d;
    public static final int comic_board_top_author_3 = 0x7f0a041e;
    public static final int comic_board_top_click_1  = 0x7f0a041f;
    public static final int comic_board_top_click_2  = 0x7f0a0420;
    public static final int comic_board_top_click_3  = 0x7f0a0421;
    public static final int comic_board_top_heat_1   = 0x7f0a0422;
    public static final int comic_board_top_heat_2   = 0x7f0a0423;
    public static final int comic_board_top_heat_3   = 0x7f0a0424;
    public static final int comic_board_top_heat_icon_1 = 0x7f0a0425;
    public static final int comic_board_top_heat_icon_2 = 0x7f0a0426;
    public static final int comic_board_top_heat_icon_3 = 0x7f0a0427;
    public static final int comic_board_top_icon_1   = 0x7f0a0428;
    public static final int comic_board_top_icon_2   = 0x7f0a0429;
    public static final int comic_board_top_icon_3   = 0x7f0a042a;
    public static final int comic_board_top_image_1  = 0x7f0a042b;
    public static final int comic_board_top_image_2  = 0x7f0a042c;
    public static final int comic_board_top_image_3  = 0x7f0a042d;
    /**
     * title_3 closes the block at 0x0430. The block holds six fields of three slots each, 18
     * values from 0x041c to 0x042d... continuing to 0x0430 once title is counted: seven fields
     * times three slots is 21 values, and 0x041c + 21 − 1 = 0x0430.
     */
    public static final int comic_board_top_title_1  = 0x7f0a042e;
    public static final int comic_board_top_title_2  = 0x7f0a042f;
    public static final int comic_board_top_title_3  = 0x7f0a0430;
    /**
     * comic_board_type_1 to type_3 follow at 0x0431 to 0x0433. type_group sorts after them at
     * 0x0434 because '_' (0x5f) comes after the digits '1' to '3'.
     */
    public static final int comic_board_type_1       = 0x7f0a0431;
    public static final int comic_board_type_2       = 0x7f0a0432;
    public static final int comic_board_type_3       = 0x7f0a0433;
    public static final int comic_board_type_group   = 0x7f0a0434;
    public static final int comic_catalog_item_chapter  = 0x7f0a0435;
    public static final int comic_catalog_item_image  = 0x7f0a0436;
    public static final int comic_catalog_item_update    = 0x7f0a0437;
    public static final int comic_check              = 0x7f0a0438;
    public static final int comic_classify_activity_container = 0x7f0a0439;
    public static final int comic_classify_heat      = 0x7f0a043a;
    public static final int comic_classify_heat_icon = 0x7f0a043b;
    public static final int comic_classify_image      = 0x7f0a043c;
    public static final int comic_classify_tags      = 0x7f0a043d;
    public static final int comic_classify_title     = 0x7f0a043e;
    public static final int comic_continue_reading = 0x7f0a043f;
    public static final int comic_cover            = 0x7f0a0440;
    public static final int comic_delete             = 0x7f0a0441;
    public static final int comic_detail_info        = 0x7f0a0442;
    public static final int comic_detail_info_chapter = 0x7f0a0443;
    public static final int comic_detail_info_click  = 0x7f0a0444;
    /**
     * comic_detail_info_collapse (0x0445) and comic_detail_info_collapse_icon (0x0446) are
     * adjacent only because no other name falls between them in sort order. Code should look each
     * one up by name, not derive one from the other.
     */
    public static final int comic_detail_info_collapse = 0x7f0a0445;
    public static final int comic_detail_info_collapse_icon = 0x7f0a0446;
    public static final int comic_detail_info_comment = 0x7f0a0447;
    public static final int comic_detail_info_comment_icon = 0x7f0a0448;
    public static final int comic_detail_info_divider = 0x7f0a0449;
    public static final int comic_detail_info_finish = 0x7f0a044a;
    public static final int comic_detail_info_heat   = 0x7f0a044b;
    public static final int comic_detail_info_heat_icon = 0x7f0a044c;
    public static final int comic_detail_info_image  = 0x7f0a044d;
    public static final int comic_detail_info_read   = 0x7f0a044e;
    public static final int comic_detail_info_source = 0x7f0a044f;
    public static final int comic_detail_info_source_icon = 0x7f0a0450;
    public static final int comic_detail_info_source_tag = 0x7f0a0451;
    public static final int comic_detail_info_update = 0x7f0a0452;
    public static final int comic_favorite          = 0x7f0a0453;
    public static final int comic_favorite_frame_layout = 0x7f0a0454;
    public static final int comic_history          = 0x7f0a0455;
    public static final int comic_history_or_update    = 0x7f0a0456;
    public static final int comic_home_classic_icon  = 0x7f0a0457;
    public static final int comic_home_classic_items = 0x7f0a0458;
    public static final int comic_home_classic_lottie = 0x7f0a0459;
    public static final int comic_home_classic_title = 0x7f0a045a;
    public static final int comic_home_feedback      = 0x7f0a045b;
    public static final int comic_home_feedback_container = 0x7f0a045c;
    public static final int comic_home_feedback_expose = 0x7f0a045d;
    public static final int comic_home_feedback_face = 0x7f0a045e;
    public static final int comic_home_feedback_icon = 0x7f0a045f;
    public static final int comic_home_group_item_image = 0x7f0a0460;
    public static final int comic_home_group_item_tags = 0x7f0a0461;
    public static final int comic_home_group_item_title = 0x7f0a0462;
    public static final int comic_home_item_author   = 0x7f0a0463;
    public static final int comic_home_item_chapter_name = 0x7f0a0464;
    public static final int comic_home_item_comment_icon = 0x7f0a0465;
    public static final int comic_home_item_comment_num = 0x7f0a0466;
    public static final int comic_home_item_complete_set = 0x7f0a0467;
    public static final int comic_home_item_complete_set_icon = 0x7f0a0468;
    public static final int comic_home_item_empty    = 0x7f0a0469;
    public static final int comic_home_item_heat     = 0x7f0a046a;
    public static final int comic_home_item_heat_icon = 0x7f0a046b;
    public static final int comic_home_item_image    = 0x7f0a046c;
    public static final int comic_home_item_tag      = 0x7f0a046d;
    public static final int comic_home_item_title    = 0x7f0a046e;
    public static final int comic_home_item_type     = 0x7f0a046f;
    public static final int comic_recommendation     = 0x7f0a0470;
    public static final int comic_select_all         = 0x7f0a0471;
    public static final int comic_status             = 0x7f0a0472;
    public static final int comic_tag                = 0x7f0a0473;
    public static final int comic_test_to_board      = 0x7f0a0474;
    public static final int comic_title              = 0x7f0a0475;
    public static final int comic_type              = 0x7f0a0476;
    public static final int comment                  = 0x7f0a0477;
    public static final int commentCount             = 0x7f0a0478;
    public static final int commentDetailContent     = 0x7f0a0479;
    public static final int commentPart              = 0x7f0a047a;
    public static final int commentSendLocation      = 0x7f0a047b;
    public static final int commentSendLocationBtn   = 0x7f0a047c;
    public static final int commentView              = 0x7f0a047d;
    public static final int comment_area             = 0x7f0a047e;
    public static final int comment_back             = 0x7f0a047f;
    public static final int comment_box_v1           = 0x7f0a0480;
    public static final int comment_box_v2           = 0x7f0a0481;
    public static final int comment_btn              = 0x7f0a0482;
    public static final int comment_close            = 0x7f0a0483;
    public static final int comment_container        = 0x7f0a0484;
    public static final int comment_container_id     = 0x7f0a0485;
    public static final int comment_content          = 0x7f0a0486;
    public static final int comment_count            = 0x7f0a0487;
    public static final int comment_desc             = 0x7f0a0488;
    public static final int comment_detail_more      = 0x7f0a0489;
    public static final int comment_divider          = 0x7f0a048a;
    public static final int comment_emoji            = 0x7f0a048b;
    public static final int comment_gif              = 0x7f0a048c;
    /**
     * comment_gif_reply sorts before comment_gif_reply1 because a name that is a prefix of another
     * comes first. The base name takes 0x048d and reply1 to reply3 take 0x048e to 0x0490.
     * comment_gif_reply + 1 therefore gives reply1, not reply2.
     */
    public static final int comment_gif_reply        = 0x7f0a048d;
    public static final int comment_gif_reply1       = 0x7f0a048e;
    public static final int comment_gif_reply2       = 0x7f0a048f;
    public static final int comment_gif_reply3       = 0x7f0a0490;
    public static final int comment_icon             = 0x7f0a0491;
    public static final int comment_id               = 0x7f0a0492;
    public static final int comment_info            = 0x7f0a0493;
    public static final int comment_layout           = 0x7f0a0494;
    public static final int comment_more             = 0x7f0a0495;
    public static final int comment_pen             = 0x7f0a0496;
    public static final int comment_promise          = 0x7f0a0497;
    public static final int comment_promise_divider  = 0x7f0a0498;
    public static final int comment_push_info         = 0x7f0a0499;
    public static final int comment_push_info_stub      = 0x7f0a049a;
    public static final int comment_time               = 0x7f0a049b;
    public static final int comment_title               = 0x7f0a049c;
    public static final int comment_write_emoji_icon       = 0x7f0a049d;
    public static final int commonTitle              = 0x7f0a049e;
    public static final int common_header              = 0x7f0a049f;
    public static final int complete_task            = 0x7f0a04a0;
    public static final int complete_text            = 0x7f0a04a1;
    public static final int config_divider_top       = 0x7f0a04a2;
    public static final int confirm                   = 0x7f0a04a3;
    public static final int confirm_image_captcha     = 0x7f0a04a4;
    public static final int confirm_tv                = 0x7f0a04a5;
    public static final int contact_us                = 0x7f0a04a6;
    public static final int contact_us_divider        = 0x7f0a04a7;
    public static final int container                = 0x7f0a04a8;
    public static final int container_card_theme_pic       = 0x7f0a04a9;
    public static final int container_hot_words       = 0x7f0a04aa;
    public static final int container_view             = 0x7f0a04ab;
    public static final int content                  = 0x7f0a04ac;
    public static final int contentFrame             = 0x7f0a04ad;
    public static final int contentLayout            = 0x7f0a04ae;
    public static final int contentList              = 0x7f0a04af;
    public static final int contentNum               = 0x7f0a04b0;
    public static final int contentPanel             = 0x7f0a04b1;
    public static final int contentView              = 0x7f0a04b2;
    /**
     * content_1 to content_3 are contiguous at 0x04b3 to 0x04b5, directly followed by content_area
     * at 0x04b6. Indexing past 3 from content_1 reaches content_area, not a fourth numbered entry.
     */
    public static final int content_1                = 0x7f0a04b3;
    public static final int content_2                = 0x7f0a04b4;
    public static final int content_3                = 0x7f0a04b5;
    public static final int content_area             = 0x7f0a04b6;
    public static final int content_comment          = 0x7f0a04b7;
    public static final int content_container        = 0x7f0a04b8;
    public static final int content_frame            = 0x7f0a04b9;
    public static final int content_img              = 0x7f0a04ba;
    public static final int content_layout           = 0x7f0a04bb;
    public static final int content_list_no_index     = 0x7f0a04bc;
    public static final int content_loading          = 0x7f0a04bd;
    public static final int content_panel            = 0x7f0a04be;
    public static final int content_recycler_view    = 0x7f0a04bf;
    public static final int content_textview         = 0x7f0a04c0;
    public static final int content_webview          = 0x7f0a04c1;
    public static final int contentlayout            = 0x7f0a04c2;
    public static final int contents                 = 0x7f0a04c3;
    public static final int continue_tip1            = 0x7f0a04c4;
    public static final int continue_tip2            = 0x7f0a04c5;
    public static final int control_bar              = 0x7f0a04c6;
    public static final int controller_progress       = 0x7f0a04c7;
    public static final int coordinator              = 0x7f0a04c8;
    public static final int coordinatorLayout        = 0x7f0a04c9;
    /**
     * coordinator_fm_album_detail (0x04ca) and coordinator_navi_detail (0x04cb) follow coordinator
     * and coordinatorLayout. The matching collapsing_toolbar_* pair sits far away at 0x03fb and
     * 0x03fc, so ids that belong together by name share no fixed offset.
     */
    public static final int coordinator_fm_album_detail  = 0x7f0a04ca;
    public static final int coordinator_navi_detail = 0x7f0a04cb;
    public static final int copyBtn                  = 0x7f0a04cc;
    public static final int copyDivider              = 0x7f0a04cd;
    public static final int copyright                = 0x7f0a04ce;
    public static final int corner_icon              = 0x7f0a04cf;
    public static final int corner_image_tag         = 0x7f0a04d0;
    public static final int corner_text_tag          = 0x7f0a04d1;
    public static final int count                    = 0x7f0a04d2;
    public static final int count_hint               = 0x7f0a04d3;
    public static final int countdown_text           = 0x7f0a04d4;
    public static final int counter                  = 0x7f0a04d5;
    public static final int country                  = 0x7f0a04d6;
    public static final int country_code             = 0x7f0a04d7;
    public static final int cover                    = 0x7f0a04d8;
    public static final int coverImage               = 0x7f0a04d9;
    public static final int cover_background         = 0x7f0a04da;
    public static final int cover_bottom             = 0x7f0a04db;
    public static final int cover_container          = 0x7f0a04dc;
    public static final int cover_image_mask_view    = 0x7f0a04dd;
    public static final int cover_source             = 0x7f0a04de;
    public static final int cover_title              = 0x7f0a04df;
    public static final int cover_top                = 0x7f0a04e0;
    public static final int cover_view               = 0x7f0a04e1;
    public static final int cover_voice_icon         = 0x7f0a04e2;
    public static final int crashContainer           = 0x7f0a04e3;
    public static final int crashInfo                = 0x7f0a04e4;
    public static final int createChannelTv          = 0x7f0a04e5;
    public static final int ctype_icon               = 0x7f0a04e6;
    public static final int ctype_text               = 0x7f0a04e7;
    public static final int cubein                   = 0x7f0a04e8;
    public static final int cubeout                  = 0x7f0a04e9;
    public static final int curPos                   = 0x7f0a04ea;
    public static final int curStatus                = 0x7f0a04eb;
    public static final int current_info             = 0x7f0a04ec;
    public static final int current_page             = 0x7f0a04ed;
    public static final int current_php_base         = 0x7f0a04ee;
    public static final int current_scene            = 0x7f0a04ef;
    public static final int current_urltype          = 0x7f0a04f0;
    public static final int custom                   = 0x7f0a04f1;
    public static final int customPanel              = 0x7f0a04f2;
    public static final int custom_host              = 0x7f0a04f3;
    public static final int custom_host_edit         = 0x7f0a04f4;
    public static final int cvLoading                = 0x7f0a04f5;
    /**
     * cw itself takes 0x04f6, one below cw_0. A bare name always sorts before the same name with a
     * suffix.
     */
    public static final int cw                       = 0x7f0a04f6;
    /**
     * Digits compare as text, not as numbers. cw_0, cw_180, cw_270 and cw_90 get 0x04f7, 0x04f8,
     * 0x04f9 and 0x04fa, so cw_90 holds the highest value of the four. Ordering these by value
     * does not match the numeric order of their suffixes.
     */
    public static final int cw_0                     = 0x7f0a04f7;
    public static final int cw_180                   = 0x7f0a04f8;
    public static final int cw_270                   = 0x7f0a04f9;
    public static final int cw_90                    = 0x7f0a04fa;
    public static final int daily_subject_date       = 0x7f0a04fb;
    public static final int daily_subject_desc       = 0x7f0a04fc;
    public static final int daily_subject_owner      = 0x7f0a04fd;
    public static final int daily_subscribe          = 0x7f0a04fe;
    public static final int daily_subscribe_title    = 0x7f0a04ff;
    public static final int dash_line                = 0x7f0a0500;
    public static final int data                     = 0x7f0a0501;
    public static final int data_container           = 0x7f0a0502;
    public static final int date                     = 0x7f0a0503;
    public static final int date_circle              = 0x7f0a0504;
    public static final int day                      = 0x7f0a0505;
    public static final int day_after_tomorrow       = 0x7f0a0506;
    public static final int debug                    = 0x7f0a0507;
    public static final int debug_mode               = 0x7f0a0508;
    public static final int decor_content_parent     = 0x7f0a0509;
    public static final int decrease                = 0x7f0a050a;
    public static final int defaultPanel             = 0x7f0a050b;
    public static final int defaultSplash            = 0x7f0a050c;
    public static final int defaultTitle             = 0x7f0a050d;
    public static final int default_activity_button    = 0x7f0a050e;
    public static final int default_loading_text       = 0x7f0a050f;
    public static final int default_picture            = 0x7f0a0510;
    public static final int default_progress           = 0x7f0a0511;
    public static final int default_text               = 0x7f0a0512;
    public static final int delete                   = 0x7f0a0513;
    public static final int deleteBtn                = 0x7f0a0514;
    public static final int deleteDivider            = 0x7f0a0515;
    public static final int delete_button            = 0x7f0a0516;
    public static final int delete_cancel            = 0x7f0a0517;
    public static final int delete_confirm           = 0x7f0a0518;
    public static final int delete_content_show      = 0x7f0a0519;
    public static final int delete_hint              = 0x7f0a051a;
    public static final int delete_icon              = 0x7f0a051b;
    public static final int delete_icon_bottom               = 0x7f0a051c;
    public static final int delete_page              = 0x7f0a051d;
    public static final int delete_select            = 0x7f0a051e;
    public static final int delete_source_checkbox      = 0x7f0a051f;
    public static final int delete_source_id            = 0x7f0a0520;
    public static final int delete_source_show          = 0x7f0a0521;
    public static final int delete_text_bottom          = 0x7f0a0522;
    public static final int delete_view            = 0x7f0a0523;
    public static final int department             = 0x7f0a0524;
    public static final int desc                   = 0x7f0a0525;
    public static final int describe               = 0x7f0a0526;
    public static final int describeContainer      = 0x7f0a0527;
    public static final int describeContent        = 0x7f0a0528;
    public static final int describeTitle          = 0x7f0a0529;
    public static final int description             = 0x7f0a052a;
    public static final int design_bottom_sheet     = 0x7f0a052b;
    public static final int design_menu_item_action_area    = 0x7f0a052c;
    public static final int design_menu_item_action_area_stub    = 0x7f0a052d;
    public static final int design_menu_item_text                = 0x7f0a052e;
    public static final int design_navigation_view               = 0x7f0a052f;
    public static final int detailBtn           = 0x7f0a0530;
    public static final int detailReport        = 0x7f0a0531;
    public static final int detail_fail_tip     = 0x7f0a0532;
    public static final int dg_commit           = 0x7f0a0533;
    public static final int dg_view_content_layout                = 0x7f0a0534;
    public static final int dgv_wobble_tag   = 0x7f0a0535;
    /**
     * The range runs from 0x036f (channel_strip) to 0x0536 (dialog_container) with no gaps: 0x0536
     * − 0x036f + 1 = 456 values for 456 fields. Because the values strictly increase, no two
     * fields here share a value. The entry index has 16 bits, so this type can hold at most
     * 0x10000 entries, and 0x0536 is far below that.
     */
    public static final int dialog_container = 0x7f0a0536;
}
