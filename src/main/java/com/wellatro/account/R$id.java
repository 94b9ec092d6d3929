package com.wellatro.account;

/**
 * Holds the view ID constants for this package, one per android:id name. Each value is an Android
 * resource ID packed as 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index. Every
 * value here shares 0x7f as the package byte and 0x0a as the type byte, so only the low 16 bits
 * tell two entries apart. Names sort in ASCII order (uppercase before lowercase), and the values
 * rise strictly with that order. Because the top byte 0x7f is below 0x80, every value is a
 * positive int and can never equal View.NO_ID (-1) or 0.
 */
public final class R$id {

    /**
     * These are compile-time constants, so javac copies the literal into every class that reads
     * them. Changing a value here does not reach classes already compiled against the old one;
     * they keep passing the old ID to findViewById and get null or the wrong view. Recompile every
     * user together with this class.
     */
    public static final int ImageBack = 0x7f0a000b;

    public static final int ImageClose = 0x7f0a000c;

    /**
     * Values are not contiguous: ImageClose is 0x7f0a000c and action0 jumps to 0x7f0a0032. Code
     * must not derive one ID from another by arithmetic or assume a dense range, such as sizing an
     * array by the ID span.
     */
    public static final int action0 = 0x7f0a0032;

    public static final int action_bar = 0x7f0a0036;

    public static final int action_bar_activity_content = 0x7f0a0037;

    public static final int action_bar_container = 0x7f0a0038;

    public static final int action_bar_root = 0x7f0a003c;

    public static final int action_bar_spinner = 0x7f0a003d;

    public static final int action_bar_subtitle = 0x7f0a003e;

    public static final int action_bar_title = 0x7f0a003f;

    public static final int action_container = 0x7f0a0041;

    public static final int action_context_bar = 0x7f0a0042;

    public static final int action_divider = 0x7f0a0043;

    public static final int action_image = 0x7f0a0045;

    public static final int action_menu_divider = 0x7f0a0046;

    public static final int action_menu_presenter = 0x7f0a0047;

    public static final int action_mode_bar = 0x7f0a0048;

    public static final int action_mode_bar_stub = 0x7f0a0049;

    public static final int action_mode_close_button = 0x7f0a004a;

    public static final int action_text = 0x7f0a004c;

    public static final int actions = 0x7f0a004e;

    public static final int activity_chooser_view_content = 0x7f0a0053;

    /**
     * Another large step between neighbours, from 0x7f0a0053 to 0x7f0a00cc. Only the named
     * constant is valid; adjacent integers need not name any view.
     */
    public static final int add = 0x7f0a00cc;

    public static final int addressBar_container = 0x7f0a00e5;

    public static final int agree_clear_account = 0x7f0a00ea;

    public static final int agree_clear_account_text = 0x7f0a00eb;

    public static final int agree_container = 0x7f0a00ec;

    public static final int agree_layout = 0x7f0a00ed;

    /**
     * Both agree_login_privacy_checkbox and privacy_checked_box exist with different values
     * (0x00ee and 0x0d47). A layout declares only the one it uses, so the lookup must match that
     * layout's name.
     */
    public static final int agree_login_privacy_checkbox = 0x7f0a00ee;

    public static final int alertTitle = 0x7f0a00f3;

    public static final int all = 0x7f0a00fb;

    public static final int alpha_type = 0x7f0a00fd;

    public static final int always = 0x7f0a00fe;

    public static final int anchor_bottom = 0x7f0a0107;

    public static final int anchor_top = 0x7f0a0108;

    public static final int animation_view = 0x7f0a010a;

    public static final int arrow = 0x7f0a012b;

    public static final int async = 0x7f0a0138;

    public static final int auto = 0x7f0a0166;

    public static final int back = 0x7f0a016c;

    public static final int base_content_container = 0x7f0a0189;

    public static final int base_notch_container = 0x7f0a018a;

    public static final int base_toolbar_container = 0x7f0a018b;

    public static final int beginning = 0x7f0a018e;

    public static final int bind_account = 0x7f0a0199;

    public static final int bind_container = 0x7f0a019a;

    public static final int bind_mobile = 0x7f0a019c;

    public static final int bind_mobile_layout = 0x7f0a019d;

    public static final int bind_sina_weibo = 0x7f0a019e;

    public static final int bind_thirdAccount_layout = 0x7f0a01a0;

    public static final int bind_thirdAccount_name = 0x7f0a01a1;

    public static final int bind_tip1 = 0x7f0a01a2;

    public static final int bind_tip2 = 0x7f0a01a3;

    public static final int bind_we_chat = 0x7f0a01a5;

    public static final int bind_we_chat_bg = 0x7f0a01a6;

    public static final int bind_we_chat_summary = 0x7f0a01a7;

    public static final int bind_we_chat_title = 0x7f0a01a8;

    public static final int bind_wechat_close = 0x7f0a01a9;

    public static final int blacklist_layout = 0x7f0a01ab;

    public static final int blocking = 0x7f0a01af;

    public static final int both = 0x7f0a01eb;

    public static final int bottom = 0x7f0a01ec;

    public static final int bottomDivider = 0x7f0a01ee;

    public static final int bottom_button = 0x7f0a01f9;

    public static final int btnBack = 0x7f0a0234;

    public static final int btnFinish = 0x7f0a0240;

    /**
     * btnLogin, login, login_button and phone_login_btn are four different IDs. Which one a screen
     * carries depends on its layout, and findViewById with the wrong one returns null rather than
     * failing at compile time.
     */
    public static final int btnLogin = 0x7f0a0244;

    public static final int btnMobileImageView = 0x7f0a0245;

    public static final int btnNext = 0x7f0a0247;

    public static final int btnOK = 0x7f0a024a;

    public static final int btnPasswordLogin = 0x7f0a024c;

    public static final int btnPhoneLogin = 0x7f0a024d;

    public static final int btnQQLogin = 0x7f0a0252;

    public static final int btnRegister = 0x7f0a0253;

    public static final int btnSave = 0x7f0a0255;

    public static final int btnSpecialLogin = 0x7f0a025c;

    public static final int btnSpecialLoginDivider = 0x7f0a025d;

    public static final int btnWeChatLogin = 0x7f0a0264;

    public static final int btnWeiboLogin = 0x7f0a0265;

    public static final int buttonPanel = 0x7f0a028a;

    public static final int button_text = 0x7f0a0294;

    public static final int cancel = 0x7f0a029c;

    public static final int cancel_action = 0x7f0a029d;

    public static final int cancel_image_captcha = 0x7f0a02a0;

    public static final int captcha = 0x7f0a02a4;

    public static final int captcha_bind_tip = 0x7f0a02a5;

    public static final int captcha_confirm_progressBar = 0x7f0a02a6;

    public static final int captcha_confirm_progressBar_layout = 0x7f0a02a7;

    public static final int captcha_edit = 0x7f0a02a8;

    public static final int captcha_image = 0x7f0a02a9;

    public static final int captcha_layout = 0x7f0a02aa;

    public static final int captcha_load_failed_reminder = 0x7f0a02ab;

    public static final int captcha_load_failed_tip = 0x7f0a02ac;

    public static final int center = 0x7f0a0337;

    public static final int centerCrop = 0x7f0a0338;

    public static final int centerInside = 0x7f0a0339;

    public static final int checkbox = 0x7f0a0395;

    public static final int chronometer = 0x7f0a03ac;

    public static final int clear = 0x7f0a03b9;

    public static final int clear_account = 0x7f0a03ba;

    public static final int clear_account_tip = 0x7f0a03bb;

    public static final int clear_captcha = 0x7f0a03bf;

    public static final int clear_mobile = 0x7f0a03c1;

    public static final int clear_mobile_captcha = 0x7f0a03c2;

    public static final int close_page = 0x7f0a03d9;

    public static final int code = 0x7f0a03f3;

    public static final int code_layout = 0x7f0a03f4;

    public static final int code_string = 0x7f0a03f5;

    public static final int collapseActionView = 0x7f0a03f8;

    public static final int confirm = 0x7f0a04a3;

    public static final int confirm_image_captcha = 0x7f0a04a4;

    public static final int container = 0x7f0a04a8;

    public static final int content = 0x7f0a04ac;

    public static final int contentPanel = 0x7f0a04b1;

    public static final int content_container = 0x7f0a04b8;

    public static final int coordinator = 0x7f0a04c8;

    public static final int country_code = 0x7f0a04d7;

    public static final int cover_container = 0x7f0a04dc;

    public static final int crashContainer = 0x7f0a04e3;

    public static final int crashInfo = 0x7f0a04e4;

    public static final int current_scene = 0x7f0a04ef;

    public static final int custom = 0x7f0a04f1;

    public static final int customPanel = 0x7f0a04f2;

    /**
     * The four rotation names sort as text, not as angles: cw_0 < cw_180 < cw_270 < cw_90. So the
     * numeric order of the values is 0, 180, 270, 90 (0x04f7, 0x04f8, 0x04f9, 0x04fa). A caller
     * mapping these to degrees must switch on each constant, not rely on ordinal position.
     */
    public static final int cw_0 = 0x7f0a04f7;

    public static final int cw_180 = 0x7f0a04f8;

    public static final int cw_270 = 0x7f0a04f9;

    public static final int cw_90 = 0x7f0a04fa;

    public static final int debug = 0x7f0a0507;

    public static final int decor_content_parent = 0x7f0a0509;

    public static final int default_activity_button = 0x7f0a050e;

    public static final int delete_button = 0x7f0a0516;

    public static final int delete_cancel = 0x7f0a0517;

    public static final int delete_confirm = 0x7f0a0518;

    public static final int delete_hint = 0x7f0a051a;

    public static final int delete_page = 0x7f0a051d;

    public static final int delete_select = 0x7f0a051e;

    public static final int design_bottom_sheet = 0x7f0a052b;

    public static final int design_menu_item_action_area = 0x7f0a052c;

    public static final int design_menu_item_action_area_stub = 0x7f0a052d;

    public static final int design_menu_item_text = 0x7f0a052e;

    public static final int design_navigation_view = 0x7f0a052f;

    public static final int disableHome = 0x7f0a053c;

    /**
     * divider and divider1 through divider4 are five independent IDs. divider is not an alias for
     * divider1, and each must be looked up by its own constant.
     */
    public static final int divider = 0x7f0a0558;

    public static final int divider1 = 0x7f0a0559;

    public static final int divider2 = 0x7f0a055a;

    public static final int divider3 = 0x7f0a055b;

    public static final int divider4 = 0x7f0a055c;

    public static final int done = 0x7f0a0576;

    public static final int edit_button = 0x7f0a05e4;

    public static final int edit_cancel = 0x7f0a05e5;

    public static final int edit_captcha = 0x7f0a05e6;

    public static final int edit_input = 0x7f0a05eb;

    public static final int edit_page = 0x7f0a05ef;

    public static final int edit_query = 0x7f0a05f3;

    public static final int empty = 0x7f0a060a;

    public static final int empty_bg = 0x7f0a060f;

    public static final int empty_img = 0x7f0a0614;

    public static final int empty_tip = 0x7f0a0618;

    public static final int end = 0x7f0a061b;

    public static final int end_padder = 0x7f0a061c;

    public static final int errorDescribe = 0x7f0a062b;

    public static final int expand_activities_button = 0x7f0a063a;

    public static final int expand_bg = 0x7f0a063b;

    public static final int expand_collapse = 0x7f0a063c;

    public static final int expand_collapse_tv = 0x7f0a0640;

    public static final int expandable_text = 0x7f0a0647;

    public static final int expanded_menu = 0x7f0a0648;

    public static final int fade_in = 0x7f0a065f;

    public static final int fade_in_out = 0x7f0a0660;

    public static final int fade_out = 0x7f0a0661;

    public static final int fill = 0x7f0a0698;

    public static final int fitCenter = 0x7f0a06a3;

    public static final int fitEnd = 0x7f0a06a4;

    public static final int fitStart = 0x7f0a06a5;

    public static final int fitXY = 0x7f0a06a6;

    public static final int fixed = 0x7f0a06a7;

    public static final int footer = 0x7f0a06f9;

    public static final int footer_icon = 0x7f0a06fb;

    public static final int forever = 0x7f0a06fc;

    public static final int getCaptchaTextView = 0x7f0a0736;

    public static final int get_captcha = 0x7f0a0737;

    public static final int get_mobile_captcha = 0x7f0a073a;

    public static final int ghost_view = 0x7f0a073e;

    public static final int gif_container = 0x7f0a0741;

    public static final int gif_frame = 0x7f0a0743;

    public static final int gif_framett = 0x7f0a0744;

    public static final int gif_image_view = 0x7f0a0746;

    public static final int gif_thumb = 0x7f0a0748;

    public static final int glide_custom_view_target_tag = 0x7f0a074a;

    public static final int gone = 0x7f0a0753;

    public static final int grid = 0x7f0a0759;

    public static final int group_layouttransition_backup = 0x7f0a0766;

    public static final int guideline9 = 0x7f0a0775;

    public static final int header_container = 0x7f0a078e;

    public static final int hide_arrow = 0x7f0a07a1;

    public static final int hint_image_bottom = 0x7f0a07aa;

    public static final int hint_image_top = 0x7f0a07ab;

    public static final int home = 0x7f0a07bd;

    public static final int homeAsUp = 0x7f0a07be;

    public static final int icon = 0x7f0a07e1;

    public static final int icon_group = 0x7f0a07e5;

    public static final int icon_sina = 0x7f0a07ea;

    public static final int ifRoom = 0x7f0a081e;

    public static final int image = 0x7f0a0821;

    public static final int image_captcha_error_reminder = 0x7f0a0830;

    public static final int image_captcha_linear_layout = 0x7f0a0831;

    public static final int image_captcha_refresh_layout = 0x7f0a0832;

    public static final int image_captcha_value = 0x7f0a0833;

    public static final int image_frame = 0x7f0a0836;

    public static final int img_captcha_refresh = 0x7f0a085e;

    public static final int img_dlg_quitlogin_abandon = 0x7f0a0867;

    public static final int img_dlg_quitlogin_continue = 0x7f0a0868;

    public static final int img_dlg_quitlogin_tip = 0x7f0a0869;

    public static final int info = 0x7f0a08cb;

    public static final int inside = 0x7f0a08d2;

    public static final int invisible = 0x7f0a08e8;

    public static final int italic = 0x7f0a08ec;

    public static final int item_touch_helper_previous_elevation = 0x7f0a093a;

    public static final int largeLabel = 0x7f0a09b4;

    public static final int layout = 0x7f0a09be;

    public static final int left = 0x7f0a09cd;

    public static final int left_button = 0x7f0a09d4;

    public static final int left_image = 0x7f0a09d9;

    /**
     * line1 and line3 are consecutive in this class (0x09ea, 0x09ec), but the values differ by 2.
     * This is another reason not to step from one ID to the next by adding 1.
     */
    public static final int line1 = 0x7f0a09ea;

    public static final int line3 = 0x7f0a09ec;

    public static final int linear = 0x7f0a09fb;

    public static final int list = 0x7f0a0a01;

    public static final int listMode = 0x7f0a0a02;

    public static final int list_item = 0x7f0a0a0c;

    public static final int lly_otherLoginTitle = 0x7f0a0a59;

    public static final int load_circle = 0x7f0a0a5b;

    public static final int load_container = 0x7f0a0a5c;

    public static final int load_failed = 0x7f0a0a5e;

    public static final int load_place_holder = 0x7f0a0a60;

    public static final int load_text = 0x7f0a0a62;

    public static final int loading = 0x7f0a0a63;

    public static final int loading_text = 0x7f0a0a72;

    public static final int loading_view = 0x7f0a0a73;

    public static final int login = 0x7f0a0a87;

    public static final int loginReminder = 0x7f0a0a88;

    public static final int loginTitle = 0x7f0a0a8a;

    public static final int login_area = 0x7f0a0a8b;

    public static final int login_button = 0x7f0a0a8c;

    public static final int login_input_layout = 0x7f0a0a8e;

    public static final int login_mobile = 0x7f0a0a8f;

    public static final int login_reminder = 0x7f0a0a95;

    public static final int long_img = 0x7f0a0aa0;

    public static final int lottie_layer_name = 0x7f0a0ac4;

    public static final int main_list = 0x7f0a0af0;

    public static final int main_login_area = 0x7f0a0af1;

    public static final int main_text = 0x7f0a0af2;

    public static final int mask_type = 0x7f0a0b00;

    public static final int masked = 0x7f0a0b01;

    public static final int matrix = 0x7f0a0b04;

    public static final int media_actions = 0x7f0a0b14;

    public static final int message = 0x7f0a0b23;

    public static final int middle = 0x7f0a0b31;

    public static final int middleDivider = 0x7f0a0b32;

    public static final int mini = 0x7f0a0b84;

    public static final int mobile = 0x7f0a0b86;

    public static final int mobileTextView = 0x7f0a0b87;

    public static final int mobile_edit = 0x7f0a0b88;

    public static final int mobile_layout = 0x7f0a0b89;

    public static final int mobile_login_privacy_tip = 0x7f0a0b8a;

    public static final int multiply = 0x7f0a0bb3;

    public static final int name = 0x7f0a0bbf;

    public static final int navigation_header_container = 0x7f0a0bd6;

    public static final int never = 0x7f0a0bde;

    public static final int new_bind_mobile_layout = 0x7f0a0bdf;

    public static final int new_clear_bind_mobile = 0x7f0a0be0;

    public static final int new_edt_bind_mobile = 0x7f0a0be1;

    public static final int next = 0x7f0a0c03;

    public static final int none = 0x7f0a0c19;

    public static final int normal = 0x7f0a0c1a;

    public static final int normal_login_bottom_guideline = 0x7f0a0c1f;

    public static final int normal_login_captcha_clear_view = 0x7f0a0c20;

    public static final int normal_login_captcha_edit_text = 0x7f0a0c21;

    public static final int normal_login_captcha_error_hint_linear_layout = 0x7f0a0c22;

    public static final int normal_login_captcha_error_hint_view = 0x7f0a0c23;

    public static final int normal_login_captcha_focused_line_view = 0x7f0a0c24;

    public static final int normal_login_captcha_line_view = 0x7f0a0c25;

    public static final int normal_login_close_image_view = 0x7f0a0c26;

    public static final int normal_login_count_down_text_view = 0x7f0a0c27;

    public static final int normal_login_divider_view = 0x7f0a0c28;

    public static final int normal_login_forget_password_view = 0x7f0a0c29;

    public static final int normal_login_get_captcha_text_view = 0x7f0a0c2a;

    public static final int normal_login_login_way_container_frame_layout = 0x7f0a0c2b;

    public static final int normal_login_login_with_mobile_label_view = 0x7f0a0c2c;

    public static final int normal_login_login_with_mobile_view = 0x7f0a0c2d;

    public static final int normal_login_login_with_password_view = 0x7f0a0c2e;

    /**
     * normal_login_mobile_* and normal_login_mobile_or_email_* are separate name families with
     * separate values. For example, 0x7f0a0c2f for this clear view and 0x7f0a0c35 for the
     * mobile-or-email one. Looking up one family's ID in a layout that only declares the other
     * returns null.
     */
    public static final int normal_login_mobile_clear_view = 0x7f0a0c2f;

    /**
     * Worked example of the layout: 0x7f0a0c30 splits into package 0x7f, type 0x0a and entry
     * 0x0c30, which is 3120 in decimal.
     */
    public static final int normal_login_mobile_edit_text = 0x7f0a0c30;

    public static final int normal_login_mobile_focused_line_view = 0x7f0a0c31;

    public static final int normal_login_mobile_invalid_hint_linear_layout = 0x7f0a0c32;

    public static final int normal_login_mobile_invalid_hint_view = 0x7f0a0c33;

    public static final int normal_login_mobile_line_view = 0x7f0a0c34;

    public static final int normal_login_mobile_or_email_clear_view = 0x7f0a0c35;

    public static final int normal_login_mobile_or_email_edit_text = 0x7f0a0c36;

    public static final int normal_login_mobile_or_email_focused_line_view = 0x7f0a0c37;

    public static final int normal_login_mobile_or_email_invalid_hint_linear_layout = 0x7f0a0c38;

    public static final int normal_login_mobile_or_email_invalid_hint_view = 0x7f0a0c39;

    public static final int normal_login_mobile_or_email_line_view = 0x7f0a0c3a;

    public static final int normal_login_password_clear_view = 0x7f0a0c3b;

    public static final int normal_login_password_edit_text = 0x7f0a0c3c;

    public static final int normal_login_password_empty_hint_linear_layout = 0x7f0a0c3d;

    public static final int normal_login_password_empty_hint_view = 0x7f0a0c3e;

    public static final int normal_login_password_focused_line_view = 0x7f0a0c3f;

    public static final int normal_login_password_line_view = 0x7f0a0c40;

    public static final int normal_login_protocol_text_view = 0x7f0a0c41;

    public static final int normal_login_top_guideline = 0x7f0a0c42;

    public static final int normal_login_with_password_label_view = 0x7f0a0c43;

    public static final int notification_background = 0x7f0a0c4b;

    public static final int notification_main_column = 0x7f0a0c5e;

    public static final int notification_main_column_container = 0x7f0a0c5f;

    public static final int old_bind_mobile_layout = 0x7f0a0c72;

    public static final int old_clear_bind_mobile = 0x7f0a0c73;

    public static final int old_edt_bind_mobile = 0x7f0a0c74;

    public static final int operator_detail = 0x7f0a0c8c;

    public static final int other_login_area = 0x7f0a0ca4;

    public static final int outside = 0x7f0a0caa;

    public static final int overlay_layout_params_backup = 0x7f0a0cab;

    public static final int overlay_view = 0x7f0a0cac;

    public static final int packed = 0x7f0a0caf;

    public static final int parallax = 0x7f0a0cc0;

    /**
     * parent, parentMatrix and parent_matrix are three distinct names with three distinct values
     * (0x0cc5, 0x0cc7, 0x0cc9). The camelCase and snake_case spellings are not aliases, so storing
     * a tag under one and reading it under the other finds nothing.
     */
    public static final int parent = 0x7f0a0cc5;

    public static final int parentMatrix = 0x7f0a0cc7;

    public static final int parentPanel = 0x7f0a0cc8;

    public static final int parent_matrix = 0x7f0a0cc9;

    public static final int password = 0x7f0a0ccb;

    public static final int password_layout = 0x7f0a0ccc;

    public static final int password_login_privacy_tip = 0x7f0a0ccd;

    public static final int password_string = 0x7f0a0cce;

    public static final int percent = 0x7f0a0cdc;

    public static final int phone = 0x7f0a0cfb;

    public static final int phone_login_btn = 0x7f0a0cfe;

    public static final int phone_login_close = 0x7f0a0cff;

    public static final int phone_other_login = 0x7f0a0d00;

    public static final int phonetextview = 0x7f0a0d03;

    public static final int pin = 0x7f0a0d09;

    public static final int placeholder = 0x7f0a0d0b;

    public static final int preview_first_frame = 0x7f0a0d42;

    public static final int primary_account_tip = 0x7f0a0d45;

    public static final int privacy_checked_box = 0x7f0a0d47;

    public static final int privacy_text = 0x7f0a0d4a;

    public static final int progress = 0x7f0a0d8b;

    public static final int progressBar = 0x7f0a0d8c;

    public static final int progressBar1 = 0x7f0a0d8d;

    public static final int progressBar_layout = 0x7f0a0d8e;

    public static final int progress_circular = 0x7f0a0d91;

    public static final int progress_container = 0x7f0a0d92;

    public static final int progress_horizontal = 0x7f0a0d95;

    public static final int ptr_classic_header_rotate_view = 0x7f0a0da4;

    public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f0a0da5;

    public static final int ptr_classic_header_rotate_view_header_text = 0x7f0a0da6;

    public static final int ptr_classic_header_rotate_view_header_title = 0x7f0a0da7;

    public static final int ptr_classic_header_rotate_view_progressbar = 0x7f0a0da8;

    public static final int radial = 0x7f0a0ded;

    public static final int radio = 0x7f0a0dee;

    public static final int reason = 0x7f0a0e21;

    public static final int rectangle = 0x7f0a0e3c;

    public static final int recyclerView = 0x7f0a0e3f;

    public static final int recyclerView_child = 0x7f0a0e40;

    public static final int refresh_view_container = 0x7f0a0e4d;

    public static final int refreshing_captcha_progressBar = 0x7f0a0e4e;

    public static final int registration_prompt = 0x7f0a0e4f;

    public static final int reload_captcha = 0x7f0a0e52;

    public static final int remove_from_blacklist = 0x7f0a0e5b;

    public static final int resendcode = 0x7f0a0e6e;

    public static final int reset_password_layout = 0x7f0a0e70;

    public static final int restart = 0x7f0a0e71;

    public static final int reverse = 0x7f0a0e76;

    public static final int right = 0x7f0a0e84;

    public static final int right_button = 0x7f0a0e8a;

    public static final int right_icon = 0x7f0a0e93;

    public static final int right_image = 0x7f0a0e94;

    public static final int right_side = 0x7f0a0e9b;

    public static final int root = 0x7f0a0ecf;

    public static final int root_view = 0x7f0a0ed5;

    public static final int round = 0x7f0a0ed9;

    public static final int runningTransitions = 0x7f0a0ee2;

    public static final int save_image_matrix = 0x7f0a0eef;

    public static final int save_non_transition_alpha = 0x7f0a0ef0;

    public static final int save_scale_type = 0x7f0a0ef1;

    /**
     * scene_layoutid_cache (0x0ef8) and transition_scene_layoutid_cache (0x1198) are different
     * keys, as are current_scene (0x04ef) and transition_current_scene (0x1195). View tags set
     * with one ID are not visible through the other.
     */
    public static final int scene_layoutid_cache = 0x7f0a0ef8;

    public static final int screen = 0x7f0a0efa;

    public static final int scrollIndicatorDown = 0x7f0a0efc;

    public static final int scrollIndicatorUp = 0x7f0a0efd;

    public static final int scrollView = 0x7f0a0efe;

    public static final int scrollable = 0x7f0a0f04;

    public static final int search_badge = 0x7f0a0f0a;

    public static final int search_bar = 0x7f0a0f0b;

    public static final int search_button = 0x7f0a0f0d;

    public static final int search_close_btn = 0x7f0a0f10;

    public static final int search_edit_frame = 0x7f0a0f13;

    public static final int search_go_btn = 0x7f0a0f21;

    public static final int search_mag_icon = 0x7f0a0f28;

    public static final int search_plate = 0x7f0a0f2a;

    public static final int search_src_text = 0x7f0a0f2f;

    public static final int search_voice_btn = 0x7f0a0f31;

    public static final int security_number = 0x7f0a0f39;

    public static final int select_dialog_listview = 0x7f0a0f46;

    public static final int sequential = 0x7f0a0f52;

    public static final int share_button = 0x7f0a0f67;

    public static final int shortcut = 0x7f0a0f76;

    public static final int showCustom = 0x7f0a0f79;

    public static final int showHome = 0x7f0a0f7a;

    public static final int showPwd = 0x7f0a0f7c;

    public static final int showTitle = 0x7f0a0f7d;

    public static final int smallLabel = 0x7f0a0fab;

    public static final int snackbar_action = 0x7f0a0fb2;

    public static final int snackbar_text = 0x7f0a0fb3;

    public static final int solo = 0x7f0a0fb5;

    public static final int spacer = 0x7f0a0fd0;

    public static final int special = 0x7f0a0fd5;

    public static final int split_action_bar = 0x7f0a0fef;

    public static final int spread = 0x7f0a0ff0;

    public static final int spread_inside = 0x7f0a0ff1;

    public static final int src_atop = 0x7f0a0ff7;

    public static final int src_in = 0x7f0a0ff8;

    public static final int src_over = 0x7f0a0ff9;

    public static final int start = 0x7f0a0ffd;

    public static final int state_layout = 0x7f0a0ffe;

    public static final int status_bar_latest_event_content = 0x7f0a1000;

    public static final int statusbarutil_fake_status_bar_view = 0x7f0a1001;

    public static final int stroke = 0x7f0a102c;

    public static final int sub_layout = 0x7f0a1031;

    public static final int sub_list = 0x7f0a1032;

    public static final int sub_title = 0x7f0a1033;

    public static final int submenuarrow = 0x7f0a103a;

    public static final int submit_area = 0x7f0a103c;

    public static final int summary = 0x7f0a104a;

    public static final int swipe_back_view = 0x7f0a1060;

    public static final int switch_button = 0x7f0a1062;

    public static final int tabMode = 0x7f0a106a;

    public static final int tag_transition_group = 0x7f0a1089;

    public static final int text = 0x7f0a10cc;

    public static final int text2 = 0x7f0a10cf;

    public static final int textSpacerNoButtons = 0x7f0a10d2;

    public static final int textSpacerNoTitle = 0x7f0a10d3;

    public static final int textView = 0x7f0a10d5;

    public static final int text_container = 0x7f0a10de;

    public static final int text_input_password_toggle = 0x7f0a10e2;

    public static final int text_item = 0x7f0a10e3;

    public static final int text_register = 0x7f0a10e4;

    public static final int textinput_counter = 0x7f0a10ea;

    public static final int textinput_error = 0x7f0a10eb;

    public static final int thirdAccount_tip = 0x7f0a10f6;

    public static final int third_login_layout = 0x7f0a10fd;

    public static final int time = 0x7f0a110c;

    public static final int tip = 0x7f0a111b;

    public static final int tip_image = 0x7f0a111f;

    public static final int tip_info = 0x7f0a1120;

    public static final int title = 0x7f0a1128;

    public static final int titleDividerNoCustom = 0x7f0a112e;

    public static final int title_other_login = 0x7f0a113f;

    public static final int title_template = 0x7f0a1141;

    public static final int title_text = 0x7f0a1142;

    public static final int title_view = 0x7f0a1144;

    public static final int toastTxt = 0x7f0a114a;

    public static final int toast_layout = 0x7f0a114b;

    public static final int together = 0x7f0a114c;

    public static final int toolbar = 0x7f0a115f;

    public static final int toolbar_container = 0x7f0a1161;

    public static final int top = 0x7f0a116d;

    public static final int topDivider = 0x7f0a1171;

    public static final int topPanel = 0x7f0a1175;

    public static final int touch_outside = 0x7f0a1190;

    /**
     * The transitionX names here and the transition_x names below form two separate sets of keys.
     * For example, transitionPosition is 0x7f0a1193 and transition_position is 0x7f0a1197. Use the
     * same constant on both the setTag and getTag side.
     */
    public static final int transitionAlpha = 0x7f0a1191;

    public static final int transitionName = 0x7f0a1192;

    public static final int transitionPosition = 0x7f0a1193;

    public static final int transitionTransform = 0x7f0a1194;

    public static final int transition_current_scene = 0x7f0a1195;

    public static final int transition_layout_save = 0x7f0a1196;

    public static final int transition_position = 0x7f0a1197;

    public static final int transition_scene_layoutid_cache = 0x7f0a1198;

    public static final int transition_transform = 0x7f0a1199;

    public static final int transitions_container = 0x7f0a119a;

    public static final int tv_captcha_refresh = 0x7f0a12b7;

    public static final int tv_item = 0x7f0a12ea;

    public static final int tv_permissionContent = 0x7f0a12fd;

    public static final int tv_permissionTitle = 0x7f0a12fe;

    public static final int txtFailed = 0x7f0a132e;

    public static final int txt_bind_mobile = 0x7f0a1347;

    public static final int txt_dlg_quitloginbind_tip = 0x7f0a135e;

    public static final int txv_left_btn = 0x7f0a1399;

    public static final int txv_message = 0x7f0a139b;

    public static final int txv_right_btn = 0x7f0a13a1;

    public static final int txv_sina_status = 0x7f0a13a3;

    public static final int txv_thirdAccount_status = 0x7f0a13a5;

    public static final int uniform = 0x7f0a13be;

    public static final int up = 0x7f0a13bf;

    public static final int useLogo = 0x7f0a13e8;

    public static final int user_login_privacy_tip = 0x7f0a13ee;

    public static final int video_view = 0x7f0a1439;

    public static final int view_offset_helper = 0x7f0a1446;

    public static final int visible = 0x7f0a1456;

    public static final int wesentcodetoyou = 0x7f0a149c;

    public static final int widget_actionsheet_cancel = 0x7f0a149f;

    public static final int widget_actionsheet_list = 0x7f0a14a0;

    public static final int widget_container = 0x7f0a14a1;

    public static final int widget_image = 0x7f0a14a3;

    public static final int widget_tag_fixedTabIndicator = 0x7f0a14a4;

    public static final int widget_tag_highlight = 0x7f0a14a5;

    public static final int widget_tag_start = 0x7f0a14a6;

    public static final int widget_tag_threshold = 0x7f0a14a7;

    public static final int widget_text = 0x7f0a14a8;

    public static final int withText = 0x7f0a14b4;

    public static final int wrap = 0x7f0a14c9;

    /**
     * This is the last name in sort order, so it carries the highest value in the class,
     * 0x7f0a14ca. Anything that needs an upper bound over these IDs can only take it from here
     * while the sort order holds.
     */
    public static final int wrap_content = 0x7f0a14ca;
}
