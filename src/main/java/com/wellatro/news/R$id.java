package com.wellatro.news;

/** View resource identifier constants. */
public final class R$id {
    /**
     * Each value packs three fields: the high byte 0x7f is the package, the next byte 0x0a is the
     * type shared by every constant in this class, and the low 16 bits are the entry index. Here
     * that index is 0x0000.
     */
    public static final int ALT = 0x7f0a0000;
    public static final int CTRL = 0x7f0a0001;
    /**
     * The order compares character codes, not letters regardless of case. "CTRL" (0x0001) precedes
     * "CollisionLoadingRenderer" (0x0002) because 'T' (0x54) sorts below 'o' (0x6f).
     */
    public static final int CollisionLoadingRenderer = 0x7f0a0002;
    public static final int Cover_detail_image = 0x7f0a0003;
    public static final int CurrentMonthNoWifiAlert = 0x7f0a0004;
    public static final int FUNCTION = 0x7f0a0005;
    /**
     * The same rule places "ID__plugin_ctrl_skbProgress" (0x0006) after "FUNCTION" and before
     * "ImageBack" (0x000b), because 'D' sorts below 'm'.
     */
    public static final int ID__plugin_ctrl_skbProgress = 0x7f0a0006;
    public static final int ID__plugin_left = 0x7f0a0007;
    public static final int ID__plugin_right = 0x7f0a0008;
    public static final int ID__plugin_subject = 0x7f0a0009;
    public static final int ID__plugin_subject_value = 0x7f0a000a;
    public static final int ImageBack = 0x7f0a000b;
    public static final int ImageClose = 0x7f0a000c;
    public static final int LevelLoadingRenderer = 0x7f0a000d;
    public static final int Lock_screen_container = 0x7f0a000e;
    public static final int META = 0x7f0a000f;
    public static final int SHIFT = 0x7f0a0010;
    public static final int SYM = 0x7f0a0011;
    /**
     * All names beginning with a capital letter sort ahead of any lowercase name. The lowercase
     * run therefore starts here at entry 0x0012 (18), after the 18 capitalised names.
     */
    public static final int a1_check_image_view = 0x7f0a0012;
    public static final int a1_linear_layout = 0x7f0a0013;
    public static final int a3_check_image_view = 0x7f0a0014;
    public static final int a3_linear_layout = 0x7f0a0015;
    public static final int about = 0x7f0a0016;
    public static final int aboutVersion = 0x7f0a0017;
    public static final int about_dg_config = 0x7f0a0018;
    public static final int about_dg_view = 0x7f0a0019;
    public static final int about_img_ireader = 0x7f0a001a;
    public static final int about_item_divider_dg = 0x7f0a001b;
    public static final int about_legal_provision = 0x7f0a001c;
    public static final int about_logo = 0x7f0a001d;
    public static final int about_privacy_policy = 0x7f0a001e;
    public static final int about_service_hotline = 0x7f0a001f;
    public static final int above_layout = 0x7f0a0020;
    public static final int accept = 0x7f0a0021;
    public static final int accordion = 0x7f0a0022;
    public static final int account_block_password_change_newpwd = 0x7f0a0023;
    public static final int account_block_password_change_oldpwd = 0x7f0a0024;
    public static final int account_block_password_change_submit = 0x7f0a0025;
    public static final int account_block_phonenum_login_forget = 0x7f0a0026;
    public static final int account_block_phonenum_login_getPcd = 0x7f0a0027;
    public static final int account_block_phonenum_login_name = 0x7f0a0028;
    public static final int account_block_phonenum_login_password = 0x7f0a0029;
    public static final int account_block_phonenum_login_submit = 0x7f0a002a;
    public static final int account_block_phonenum_login_voice = 0x7f0a002b;
    public static final int account_image = 0x7f0a002c;
    public static final int account_main_switchlogintype = 0x7f0a002d;
    public static final int account_stub = 0x7f0a002e;
    public static final int accuse_Btn = 0x7f0a002f;
    public static final int accuse_divider = 0x7f0a0030;
    /**
     * A name sorts before every longer name that begins with it. Digits sort below capitals, so
     * "action" (0x0031) is followed by "action0" (0x0032) and then "actionBar" (0x0033).
     */
    public static final int action = 0x7f0a0031;
    public static final int action0 = 0x7f0a0032;
    public static final int actionBar = 0x7f0a0033;
    public static final int actionBtn = 0x7f0a0034;
    public static final int actionButtonPad = 0x7f0a0035;
    /**
     * '_' (0x5f) sorts above every capital letter. "action_bar" (0x0036) therefore comes after
     * "actionButtonPad" (0x0035) rather than next to "action".
     */
    public static final int action_bar = 0x7f0a0036;
    public static final int action_bar_activity_content = 0x7f0a0037;
    public static final int action_bar_container = 0x7f0a0038;
    public static final int action_bar_profile_info_follow_button = 0x7f0a0039;
    public static final int action_bar_profile_info_manage_account_text_view = 0x7f0a003a;
    public static final int action_bar_profile_info_user_name_text_view = 0x7f0a003b;
    public static final int action_bar_root = 0x7f0a003c;
    public static final int action_bar_spinner = 0x7f0a003d;
    public static final int action_bar_subtitle = 0x7f0a003e;
    public static final int action_bar_title = 0x7f0a003f;
    public static final int action_btn_container = 0x7f0a0040;
    public static final int action_container = 0x7f0a0041;
    public static final int action_context_bar = 0x7f0a0042;
    public static final int action_divider = 0x7f0a0043;
    public static final int action_download = 0x7f0a0044;
    public static final int action_image = 0x7f0a0045;
    public static final int action_menu_divider = 0x7f0a0046;
    public static final int action_menu_presenter = 0x7f0a0047;
    public static final int action_mode_bar = 0x7f0a0048;
    public static final int action_mode_bar_stub = 0x7f0a0049;
    public static final int action_mode_close_button = 0x7f0a004a;
    public static final int action_more = 0x7f0a004b;
    public static final int action_text = 0x7f0a004c;
    public static final int action_top = 0x7f0a004d;
    /**
     * 's' sorts above '_', so "actions" (0x004e) lands after the whole "action_" group, which ends
     * at "action_top" (0x004d).
     */
    public static final int actions = 0x7f0a004e;
    public static final int activities_count = 0x7f0a004f;
    public static final int activities_red_point = 0x7f0a0050;
    public static final int activityIcon = 0x7f0a0051;
    public static final int activityName = 0x7f0a0052;
    public static final int activity_chooser_view_content = 0x7f0a0053;
    public static final int activity_container = 0x7f0a0054;
    public static final int activity_fragment = 0x7f0a0055;
    public static final int activity_leak_test = 0x7f0a0056;
    public static final int activity_plugin_test = 0x7f0a0057;
    public static final int activity_setting = 0x7f0a0058;
    public static final int actor_name = 0x7f0a0059;
    public static final int actor_photo = 0x7f0a005a;
    public static final int actors = 0x7f0a005b;
    /**
     * "ad" (0x005c) opens a run that passes through every "adX…" capitalised name up to
     * "adThirdAdIcon" (0x0064). It continues through the "ad_" names and ends before "add"
     * (0x00cc), because '_' sorts below 'd'.
     */
    public static final int ad = 0x7f0a005c;
    public static final int adContainer = 0x7f0a005d;
    public static final int adDetail = 0x7f0a005e;
    public static final int adFullScreen = 0x7f0a005f;
    public static final int adImage = 0x7f0a0060;
    public static final int adLogo = 0x7f0a0061;
    public static final int adPic = 0x7f0a0062;
    public static final int adRightTextView = 0x7f0a0063;
    public static final int adThirdAdIcon = 0x7f0a0064;
    /**
     * Numeric suffixes sort as text, not as numbers. "ad_10" is 0x0065, "ad_101_103" is 0x0066 and
     * "ad_11" is only reached at 0x006a. "ad_3" (0x008c) sits after "ad_29" and "ad_9" (0x00a5)
     * comes last of the numbered group. Neither the suffix nor its neighbours give a numeric
     * order.
     */
    public static final int ad_10 = 0x7f0a0065;
    public static final int ad_101_103 = 0x7f0a0066;
    public static final int ad_104 = 0x7f0a0067;
    public static final int ad_105 = 0x7f0a0068;
    public static final int ad_107 = 0x7f0a0069;
    public static final int ad_11 = 0x7f0a006a;
    public static final int ad_111 = 0x7f0a006b;
    public static final int ad_113 = 0x7f0a006c;
    public static final int ad_116 = 0x7f0a006d;
    public static final int ad_117 = 0x7f0a006e;
    public static final int ad_120 = 0x7f0a006f;
    public static final int ad_121 = 0x7f0a0070;
    public static final int ad_122 = 0x7f0a0071;
    public static final int ad_125 = 0x7f0a0072;
    public static final int ad_126 = 0x7f0a0073;
    /**
     * Suffixed names follow their base name directly: "ad_126" (0x0073), then "ad_126_source"
     * (0x0074) and "ad_126_top_view" (0x0075). They come before "ad_127" (0x0076) because '_'
     * sorts above '7'.
     */
    public static final int ad_126_source = 0x7f0a0074;
    public static final int ad_126_top_view = 0x7f0a0075;
    public static final int ad_127 = 0x7f0a0076;
    public static final int ad_13 = 0x7f0a0077;
    public static final int ad_131 = 0x7f0a0078;
    public static final int ad_135 = 0x7f0a0079;
    public static final int ad_136 = 0x7f0a007a;
    public static final int ad_140 = 0x7f0a007b;
    public static final int ad_141 = 0x7f0a007c;
    public static final int ad_146 = 0x7f0a007d;
    public static final int ad_15 = 0x7f0a007e;
    public static final int ad_19 = 0x7f0a007f;
    public static final int ad_20 = 0x7f0a0080;
    public static final int ad_203 = 0x7f0a0081;
    public static final int ad_207 = 0x7f0a0082;
    public static final int ad_21 = 0x7f0a0083;
    public static final int ad_220 = 0x7f0a0084;
    public static final int ad_221 = 0x7f0a0085;
    public static final int ad_241 = 0x7f0a0086;
    public static final int ad_25 = 0x7f0a0087;
    public static final int ad_26 = 0x7f0a0088;
    public static final int ad_26_source = 0x7f0a0089;
    public static final int ad_26_top_view = 0x7f0a008a;
    public static final int ad_29 = 0x7f0a008b;
    public static final int ad_3 = 0x7f0a008c;
    public static final int ad_31 = 0x7f0a008d;
    public static final int ad_33 = 0x7f0a008e;
    public static final int ad_37 = 0x7f0a008f;
    public static final int ad_39 = 0x7f0a0090;
    public static final int ad_4 = 0x7f0a0091;
    public static final int ad_40 = 0x7f0a0092;
    public static final int ad_41 = 0x7f0a0093;
    public static final int ad_43 = 0x7f0a0094;
    public static final int ad_44 = 0x7f0a0095;
    public static final int ad_45 = 0x7f0a0096;
    public static final int ad_46 = 0x7f0a0097;
    public static final int ad_475 = 0x7f0a0098;
    public static final int ad_477 = 0x7f0a0099;
    public static final int ad_49 = 0x7f0a009a;
    public static final int ad_5 = 0x7f0a009b;
    public static final int ad_53 = 0x7f0a009c;
    public static final int ad_56 = 0x7f0a009d;
    public static final int ad_59 = 0x7f0a009e;
    public static final int ad_63 = 0x7f0a009f;
    public static final int ad_7 = 0x7f0a00a0;
    public static final int ad_70 = 0x7f0a00a1;
    public static final int ad_73 = 0x7f0a00a2;
    public static final int ad_8 = 0x7f0a00a3;
    public static final int ad_88 = 0x7f0a00a4;
    public static final int ad_9 = 0x7f0a00a5;
    /**
     * Digits sort below letters, so the last numbered name "ad_9" (0x00a5) is followed directly by
     * the first lettered one, "ad_advertiorial_report" (0x00a6).
     */
    public static final int ad_advertiorial_report = 0x7f0a00a6;
    public static final int ad_area = 0x7f0a00a7;
    public static final int ad_background_card = 0x7f0a00a8;
    public static final int ad_background_image = 0x7f0a00a9;
    public static final int ad_background_view = 0x7f0a00aa;
    public static final int ad_bottom_imgLine = 0x7f0a00ab;
    public static final int ad_close = 0x7f0a00ac;
    public static final int ad_close_area = 0x7f0a00ad;
    public static final int ad_container = 0x7f0a00ae;
    public static final int ad_content = 0x7f0a00af;
    public static final int ad_default_image = 0x7f0a00b0;
    public static final int ad_divider = 0x7f0a00b1;
    public static final int ad_download = 0x7f0a00b2;
    public static final int ad_download_container = 0x7f0a00b3;
    public static final int ad_feed_scale = 0x7f0a00b4;
    public static final int ad_floating_close = 0x7f0a00b5;
    public static final int ad_floating_content = 0x7f0a00b6;
    public static final int ad_floating_gif = 0x7f0a00b7;
    public static final int ad_floating_image = 0x7f0a00b8;
    public static final int ad_floating_logo = 0x7f0a00b9;
    public static final int ad_floating_mask = 0x7f0a00ba;
    public static final int ad_gallery_description = 0x7f0a00bb;
    public static final int ad_gallery_image = 0x7f0a00bc;
    public static final int ad_gallery_logo = 0x7f0a00bd;
    public static final int ad_icon_area = 0x7f0a00be;
    public static final int ad_image = 0x7f0a00bf;
    public static final int ad_image_pager = 0x7f0a00c0;
    public static final int ad_item_app = 0x7f0a00c1;
    public static final int ad_item_image = 0x7f0a00c2;
    public static final int ad_logo = 0x7f0a00c3;
    public static final int ad_mask = 0x7f0a00c4;
    public static final int ad_panel = 0x7f0a00c5;
    public static final int ad_row_mask = 0x7f0a00c6;
    public static final int ad_small_image = 0x7f0a00c7;
    public static final int ad_tag = 0x7f0a00c8;
    public static final int ad_title = 0x7f0a00c9;
    public static final int ad_video_toolbar_container = 0x7f0a00ca;
    public static final int ad_view_report = 0x7f0a00cb;
    /**
     * "add" (0x00cc) starts after the last "ad_" entry, "ad_view_report" (0x00cb), so the "ad_"
     * group covers entries 0x0065 through 0x00cb. That is 103 names.
     */
    public static final int add = 0x7f0a00cc;
    public static final int addChannel = 0x7f0a00cd;
    public static final int addChannelHint = 0x7f0a00ce;
    public static final int addChannelPanel = 0x7f0a00cf;
    public static final int addConfirm = 0x7f0a00d0;
    public static final int add_app = 0x7f0a00d1;
    public static final int add_book_se_text = 0x7f0a00d2;
    public static final int add_book_title = 0x7f0a00d3;
    public static final int add_channels_grid = 0x7f0a00d4;
    public static final int add_group_guide_pop = 0x7f0a00d5;
    public static final int add_or_detach = 0x7f0a00d6;
    public static final int add_stock = 0x7f0a00d7;
    public static final int add_tags_count_text_view = 0x7f0a00d8;
    public static final int add_tags_dismiss_view = 0x7f0a00d9;
    public static final int add_tags_empty_inflate_view = 0x7f0a00da;
    public static final int add_tags_input_view = 0x7f0a00db;
    public static final int add_tags_loading_view = 0x7f0a00dc;
    public static final int add_tags_ok_view = 0x7f0a00dd;
    public static final int add_tags_optional_label_view = 0x7f0a00de;
    public static final int add_tags_scroll_view = 0x7f0a00df;
    public static final int add_tags_tags_flow_layout = 0x7f0a00e0;
    public static final int add_to_calendar = 0x7f0a00e1;
    public static final int add_to_commonly_used = 0x7f0a00e2;
    public static final int add_to_shelf = 0x7f0a00e3;
    public static final int addressBar = 0x7f0a00e4;
    public static final int addressBar_container = 0x7f0a00e5;
    public static final int adjust_bright_ll = 0x7f0a00e6;
    public static final int adjust_screen_iv = 0x7f0a00e7;
    public static final int adjust_screen_ll = 0x7f0a00e8;
    public static final int adjust_screen_tv = 0x7f0a00e9;
    public static final int agree_clear_account = 0x7f0a00ea;
    public static final int agree_clear_account_text = 0x7f0a00eb;
    public static final int agree_container = 0x7f0a00ec;
    public static final int agree_layout = 0x7f0a00ed;
    public static final int agree_login_privacy_checkbox = 0x7f0a00ee;
    public static final int air_quality = 0x7f0a00ef;
    public static final int album = 0x7f0a00f0;
    public static final int album_cover = 0x7f0a00f1;
    public static final int album_source = 0x7f0a00f2;
    public static final int alertTitle = 0x7f0a00f3;
    public static final int alert_progressBar_id = 0x7f0a00f4;
    public static final int alert_text_show_id = 0x7f0a00f5;
    public static final int alert_vip_buy = 0x7f0a00f6;
    public static final int ali_agreement_policy_content = 0x7f0a00f7;
    public static final int ali_privacy_policy = 0x7f0a00f8;
    public static final int ali_user_agreement = 0x7f0a00f9;
    public static final int aliquot_ex = 0x7f0a00fa;
    public static final int all = 0x7f0a00fb;
    public static final int allsize_textview = 0x7f0a00fc;
    public static final int alpha_type = 0x7f0a00fd;
    public static final int always = 0x7f0a00fe;
    public static final int amazing_comment = 0x7f0a00ff;
    public static final int amazing_comment_content = 0x7f0a0100;
    public static final int amazing_comment_detail = 0x7f0a0101;
    public static final int amazing_comment_nickname = 0x7f0a0102;
    public static final int amazing_comment_profile = 0x7f0a0103;
    public static final int amazing_comment_tag = 0x7f0a0104;
    public static final int amazing_comment_text = 0x7f0a0105;
    public static final int amazing_comment_view = 0x7f0a0106;
    public static final int anchor_bottom = 0x7f0a0107;
    public static final int anchor_top = 0x7f0a0108;
    public static final int anim = 0x7f0a0109;
    public static final int animation_view = 0x7f0a010a;
    public static final int api_response = 0x7f0a010b;
    public static final int api_version = 0x7f0a010c;
    public static final int apkList = 0x7f0a010d;
    public static final int apk_download_tv = 0x7f0a010e;
    /**
     * Capitalised continuations sort ahead of '_' ones, so the "appX…" names run from 0x010f to
     * 0x0115 before "app_bar_layout" (0x0116).
     */
    public static final int appBarLayout = 0x7f0a010f;
    public static final int appIcon = 0x7f0a0110;
    public static final int appJumper = 0x7f0a0111;
    public static final int appMessage = 0x7f0a0112;
    public static final int appName = 0x7f0a0113;
    public static final int appTitle = 0x7f0a0114;
    public static final int appWidgetListView = 0x7f0a0115;
    public static final int app_bar_layout = 0x7f0a0116;
    public static final int app_btn = 0x7f0a0117;
    public static final int app_center = 0x7f0a0118;
    public static final int app_description = 0x7f0a0119;
    public static final int app_icon = 0x7f0a011a;
    public static final int app_icon_container = 0x7f0a011b;
    public static final int app_icon_highlight = 0x7f0a011c;
    public static final int app_image = 0x7f0a011d;
    public static final int app_item = 0x7f0a011e;
    public static final int app_item_image = 0x7f0a011f;
    public static final int app_name = 0x7f0a0120;
    public static final int app_name_tv = 0x7f0a0121;
    public static final int app_preview_loading = 0x7f0a0122;
    public static final int app_status = 0x7f0a0123;
    public static final int app_tab = 0x7f0a0124;
    public static final int app_update_count = 0x7f0a0125;
    public static final int app_version = 0x7f0a0126;
    /**
     * Lowercase continuations sort above '_', so "appbar" (0x0127) comes after the whole "app_"
     * group, which ends at "app_version" (0x0126).
     */
    public static final int appbar = 0x7f0a0127;
    public static final int appbar_fm_album_detail = 0x7f0a0128;
    public static final int appbar_navi_detail = 0x7f0a0129;
    public static final int appsize_textview = 0x7f0a012a;
    public static final int arrow = 0x7f0a012b;
    public static final int arrow_center = 0x7f0a012c;
    public static final int arrow_center1 = 0x7f0a012d;
    public static final int arrow_layout = 0x7f0a012e;
    public static final int arrow_right = 0x7f0a012f;
    public static final int arrows = 0x7f0a0130;
    public static final int article_comment = 0x7f0a0131;
    public static final int article_comment_box = 0x7f0a0132;
    public static final int article_entrance = 0x7f0a0133;
    public static final int article_stub = 0x7f0a0134;
    public static final int article_title = 0x7f0a0135;
    public static final int ask_for_money = 0x7f0a0136;
    public static final int assist_function_container = 0x7f0a0137;
    public static final int async = 0x7f0a0138;
    /**
     * "audio1" through "audio3_title" (0x0139–0x0147) precede "audioControl" (0x0148) because
     * digits sort below capitals. Each numbered group holds five names, so the groups start 5
     * entries apart: 0x0139, 0x013e and 0x0143.
     */
    public static final int audio1 = 0x7f0a0139;
    public static final int audio1_image = 0x7f0a013a;
    public static final int audio1_logo = 0x7f0a013b;
    public static final int audio1_time = 0x7f0a013c;
    public static final int audio1_title = 0x7f0a013d;
    public static final int audio2 = 0x7f0a013e;
    public static final int audio2_image = 0x7f0a013f;
    public static final int audio2_logo = 0x7f0a0140;
    public static final int audio2_time = 0x7f0a0141;
    public static final int audio2_title = 0x7f0a0142;
    public static final int audio3 = 0x7f0a0143;
    public static final int audio3_image = 0x7f0a0144;
    public static final int audio3_logo = 0x7f0a0145;
    public static final int audio3_time = 0x7f0a0146;
    public static final int audio3_title = 0x7f0a0147;
    public static final int audioControl = 0x7f0a0148;
    public static final int audioControlLayout = 0x7f0a0149;
    public static final int audioCurTitle = 0x7f0a014a;
    public static final int audioDisc = 0x7f0a014b;
    public static final int audioDiscBg = 0x7f0a014c;
    public static final int audioDiscWithTrickPlayer = 0x7f0a014d;
    public static final int audioLength = 0x7f0a014e;
    public static final int audioLoading = 0x7f0a014f;
    public static final int audioNow = 0x7f0a0150;
    public static final int audioSrc = 0x7f0a0151;
    /**
     * "audio_ad" (0x0152) follows "audioSrc" (0x0151) because '_' sorts above 'S'.
     */
    public static final int audio_ad = 0x7f0a0152;
    public static final int audio_ad_img = 0x7f0a0153;
    public static final int audio_ad_slogan = 0x7f0a0154;
    public static final int audio_card = 0x7f0a0155;
    public static final int audio_icon = 0x7f0a0156;
    public static final int audio_icon_bg = 0x7f0a0157;
    public static final int audio_playentry_booklibrary = 0x7f0a0158;
    public static final int audio_playentry_mine_login = 0x7f0a0159;
    public static final int audio_playentry_read_cartoon = 0x7f0a015a;
    public static final int audio_playentry_read_txt = 0x7f0a015b;
    public static final int audio_player = 0x7f0a015c;
    public static final int audio_tag = 0x7f0a015d;
    public static final int audition_track = 0x7f0a015e;
    public static final int auth_tag = 0x7f0a015f;
    public static final int author = 0x7f0a0160;
    public static final int authorTitle = 0x7f0a0161;
    public static final int author_name = 0x7f0a0162;
    public static final int author_portrait = 0x7f0a0163;
    public static final int author_profile = 0x7f0a0164;
    public static final int author_profile_layout = 0x7f0a0165;
    public static final int auto = 0x7f0a0166;
    public static final int auto_buy_next_book_lv = 0x7f0a0167;
    public static final int auto_center = 0x7f0a0168;
    public static final int auto_read_ll = 0x7f0a0169;
    public static final int avatar = 0x7f0a016a;
    public static final int avgprice = 0x7f0a016b;
    /**
     * A name that is a prefix of the next still comes first: "back" (0x016c) precedes
     * "back2launch" (0x016d), which precedes "backBtn" (0x016e).
     */
    public static final int back = 0x7f0a016c;
    public static final int back2launch = 0x7f0a016d;
    public static final int backBtn = 0x7f0a016e;
    public static final int back_button = 0x7f0a016f;
    public static final int back_image_view = 0x7f0a0170;
    public static final int background = 0x7f0a0171;
    public static final int background1 = 0x7f0a0172;
    public static final int background2 = 0x7f0a0173;
    public static final int background3 = 0x7f0a0174;
    public static final int background4 = 0x7f0a0175;
    public static final int background_image_view = 0x7f0a0176;
    public static final int backward_button = 0x7f0a0177;
    public static final int backward_container = 0x7f0a0178;
    public static final int backward_left_arrow = 0x7f0a0179;
    public static final int backward_mid_arrow = 0x7f0a017a;
    public static final int backward_right_arrow = 0x7f0a017b;
    public static final int backward_text = 0x7f0a017c;
    public static final int bad_feedback = 0x7f0a017d;
    public static final int baikeContentImage = 0x7f0a017e;
    public static final int baikeContentTxt = 0x7f0a017f;
    public static final int baikeSep1 = 0x7f0a0180;
    public static final int baikeSep2 = 0x7f0a0181;
    public static final int baikeSep3 = 0x7f0a0182;
    public static final int baikeTab1 = 0x7f0a0183;
    public static final int baikeTab2 = 0x7f0a0184;
    public static final int baikeTab3 = 0x7f0a0185;
    public static final int baikeTab4 = 0x7f0a0186;
    public static final int baikeTabs = 0x7f0a0187;
    public static final int barrier = 0x7f0a0188;
    public static final int base_content_container = 0x7f0a0189;
    public static final int base_notch_container = 0x7f0a018a;
    public static final int base_toolbar_container = 0x7f0a018b;
    public static final int baseline = 0x7f0a018c;
    public static final int beauty_card = 0x7f0a018d;
    public static final int beginning = 0x7f0a018e;
    public static final int below_divider = 0x7f0a018f;
    public static final int bg = 0x7f0a0190;
    public static final int bg_image = 0x7f0a0191;
    public static final int bg_layout = 0x7f0a0192;
    public static final int bg_removed = 0x7f0a0193;
    public static final int bg_select_all = 0x7f0a0194;
    public static final int bg_view = 0x7f0a0195;
    public static final int big_tempo = 0x7f0a0196;
    public static final int bigplaylist = 0x7f0a0197;
    public static final int bindSina = 0x7f0a0198;
    public static final int bind_account = 0x7f0a0199;
    public static final int bind_container = 0x7f0a019a;
    public static final int bind_divider = 0x7f0a019b;
    public static final int bind_mobile = 0x7f0a019c;
    public static final int bind_mobile_layout = 0x7f0a019d;
    public static final int bind_sina_weibo = 0x7f0a019e;
    public static final int bind_social = 0x7f0a019f;
    public static final int bind_thirdAccount_layout = 0x7f0a01a0;
    public static final int bind_thirdAccount_name = 0x7f0a01a1;
    public static final int bind_tip1 = 0x7f0a01a2;
    public static final int bind_tip2 = 0x7f0a01a3;
    public static final int bind_title = 0x7f0a01a4;
    public static final int bind_we_chat = 0x7f0a01a5;
    public static final int bind_we_chat_bg = 0x7f0a01a6;
    public static final int bind_we_chat_summary = 0x7f0a01a7;
    public static final int bind_we_chat_title = 0x7f0a01a8;
    public static final int bind_wechat_close = 0x7f0a01a9;
    public static final int bitmap_str_key = 0x7f0a01aa;
    public static final int blacklist_layout = 0x7f0a01ab;
    public static final int blank = 0x7f0a01ac;
    public static final int block = 0x7f0a01ad;
    public static final int blocked_manager = 0x7f0a01ae;
    public static final int blocking = 0x7f0a01af;
    public static final int boiling_comment = 0x7f0a01b0;
    public static final int boiling_icon = 0x7f0a01b1;
    public static final int boiling_out_tabs = 0x7f0a01b2;
    public static final int boiling_play_btn = 0x7f0a01b3;
    public static final int boiling_tabs = 0x7f0a01b4;
    public static final int boiling_vp = 0x7f0a01b5;
    public static final int book = 0x7f0a01b6;
    public static final int bookButton = 0x7f0a01b7;
    /**
     * "book_1" (0x01b8) comes after "bookButton" (0x01b7), because '_' sorts above 'B'.
     */
    public static final int book_1 = 0x7f0a01b8;
    public static final int book_2 = 0x7f0a01b9;
    public static final int book_3 = 0x7f0a01ba;
    public static final int book_channel = 0x7f0a01bb;
    public static final int book_channel_1 = 0x7f0a01bc;
    public static final int book_container = 0x7f0a01bd;
    public static final int book_count = 0x7f0a01be;
    public static final int book_cover = 0x7f0a01bf;
    public static final int book_detail_view_pager = 0x7f0a01c0;
    public static final int book_image = 0x7f0a01c1;
    public static final int book_info_1 = 0x7f0a01c2;
    public static final int book_layout = 0x7f0a01c3;
    public static final int book_more_wemedia_layout = 0x7f0a01c4;
    public static final int book_name = 0x7f0a01c5;
    public static final int book_read_slogan = 0x7f0a01c6;
    public static final int book_read_slogan_text = 0x7f0a01c7;
    public static final int book_shelf_bottom_ll = 0x7f0a01c8;
    public static final int book_video_controler_duration_time = 0x7f0a01c9;
    public static final int book_video_controler_full = 0x7f0a01ca;
    public static final int book_video_controler_play = 0x7f0a01cb;
    public static final int book_video_controler_played_time = 0x7f0a01cc;
    public static final int book_video_controler_seekbar = 0x7f0a01cd;
    public static final int book_video_seek_layout = 0x7f0a01ce;
    public static final int book_view_audio_play = 0x7f0a01cf;
    public static final int book_view_audio_stop = 0x7f0a01d0;
    public static final int book_wemedia = 0x7f0a01d1;
    /**
     * "bookdetaild_author" (0x01d2) follows the last "book_" name, "book_wemedia" (0x01d1),
     * because 'd' sorts above '_'.
     */
    public static final int bookdetaild_author = 0x7f0a01d2;
    public static final int bookdetaild_filelength = 0x7f0a01d3;
    public static final int bookdetaild_name = 0x7f0a01d4;
    public static final int bookdetaild_type = 0x7f0a01d5;
    /**
     * This is the highest value in the class, entry 0x01d6 (470), so the class holds 471 ids,
     * 0x7f0a0000 through 0x7f0a01d6. No two names share a value, so any of these constants can
     * serve as case labels in one switch without duplicate-label errors.
     */
    public static final int booklibrary_viewpager_adapter_item = 0x7f0a01d6;
}
