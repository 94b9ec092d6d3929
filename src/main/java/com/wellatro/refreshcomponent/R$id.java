package com.wellatro.refreshcomponent;

/**
 * Constant table of ID resources, used as view IDs and similar keys. Like the drawable table,
 * these are compile-time constants inlined into every class that reads them. Values must match the
 * packaged resource table, so a changed number needs all referencing classes recompiled. The shown
 * values run from 2131361842 to 2131367114, entirely above every drawable value. Both kinds are
 * plain int, though, so passing a drawable constant where a view ID is expected still compiles.
 */
public final class R$id {
    /**
     * A field existing here does not mean a view carries that ID. findViewById with any of these
     * values returns null when the current view tree has no matching view, so callers must handle
     * null.
     */
    public static final int action0 = 2131361842;
    public static final int action_bar = 2131361846;
    public static final int action_bar_activity_content = 2131361847;
    public static final int action_bar_container = 2131361848;
    public static final int action_bar_root = 2131361852;
    public static final int action_bar_spinner = 2131361853;
    public static final int action_bar_subtitle = 2131361854;
    public static final int action_bar_title = 2131361855;
    public static final int action_container = 2131361857;
    public static final int action_context_bar = 2131361858;
    public static final int action_divider = 2131361859;
    public static final int action_image = 2131361861;
    public static final int action_menu_divider = 2131361862;
    public static final int action_menu_presenter = 2131361863;
    public static final int action_mode_bar = 2131361864;
    public static final int action_mode_bar_stub = 2131361865;
    public static final int action_mode_close_button = 2131361866;
    public static final int action_text = 2131361868;
    public static final int actions = 2131361870;
    public static final int activity_chooser_view_content = 2131361875;
    public static final int add = 2131361996;
    public static final int alertTitle = 2131362035;
    public static final int all = 2131362043;
    public static final int alpha_type = 2131362045;
    public static final int always = 2131362046;
    public static final int animation_view = 2131362058;
    public static final int async = 2131362104;
    public static final int auto = 2131362150;
    public static final int base_content_container = 2131362185;
    public static final int base_notch_container = 2131362186;
    public static final int base_toolbar_container = 2131362187;
    public static final int beginning = 2131362190;
    public static final int blocking = 2131362223;
    public static final int both = 2131362283;
    public static final int bottom = 2131362284;
    public static final int buttonPanel = 2131362442;
    public static final int cancel_action = 2131362461;
    public static final int center = 2131362615;
    public static final int centerCrop = 2131362616;
    public static final int centerInside = 2131362617;
    public static final int checkbox = 2131362709;
    public static final int chronometer = 2131362732;
    public static final int collapseActionView = 2131362808;
    public static final int container = 2131362984;
    public static final int contentPanel = 2131362993;
    public static final int coordinator = 2131363016;
    public static final int cover_container = 2131363036;
    public static final int current_scene = 2131363055;
    public static final int custom = 2131363057;
    public static final int customPanel = 2131363058;
    /**
     * The cw_ suffixes sort as text, not as numbers. cw_0 is 2131363063, cw_180 is 2131363064,
     * cw_270 is 2131363065 and cw_90 is 2131363066. The ID is not the angle and cannot be computed
     * from it.
     */
    public static final int cw_0 = 2131363063;
    public static final int cw_180 = 2131363064;
    public static final int cw_270 = 2131363065;
    public static final int cw_90 = 2131363066;
    public static final int debug = 2131363079;
    public static final int decor_content_parent = 2131363081;
    public static final int default_activity_button = 2131363086;
    public static final int design_bottom_sheet = 2131363115;
    public static final int design_menu_item_action_area = 2131363116;
    public static final int design_menu_item_action_area_stub = 2131363117;
    public static final int design_menu_item_text = 2131363118;
    public static final int design_navigation_view = 2131363119;
    public static final int disableHome = 2131363132;
    public static final int edit_input = 2131363307;
    public static final int edit_query = 2131363315;
    public static final int empty_img = 2131363348;
    public static final int empty_tip = 2131363352;
    public static final int end = 2131363355;
    public static final int end_padder = 2131363356;
    public static final int expand_activities_button = 2131363386;
    public static final int expand_bg = 2131363387;
    public static final int expand_collapse = 2131363388;
    public static final int expand_collapse_tv = 2131363392;
    public static final int expandable_text = 2131363399;
    public static final int expanded_menu = 2131363400;
    public static final int fade_in = 2131363423;
    public static final int fade_in_out = 2131363424;
    public static final int fade_out = 2131363425;
    public static final int fill = 2131363480;
    public static final int fitCenter = 2131363491;
    public static final int fitEnd = 2131363492;
    public static final int fitStart = 2131363493;
    public static final int fitXY = 2131363494;
    public static final int fixed = 2131363495;
    public static final int footer = 2131363577;
    public static final int footer_icon = 2131363579;
    public static final int forever = 2131363580;
    public static final int ghost_view = 2131363646;
    public static final int gif_container = 2131363649;
    public static final int gif_image_view = 2131363654;
    public static final int gif_thumb = 2131363656;
    /**
     * IDs of this kind are the keys View.setTag(int, Object) accepts. Using the same ID for two
     * different tags on one view overwrites the first value.
     */
    public static final int glide_custom_view_target_tag = 2131363658;
    public static final int gone = 2131363667;
    public static final int grid = 2131363673;
    public static final int group_layouttransition_backup = 2131363686;
    public static final int guideline9 = 2131363701;
    public static final int header_container = 2131363726;
    public static final int home = 2131363773;
    public static final int homeAsUp = 2131363774;
    public static final int icon = 2131363809;
    public static final int icon_group = 2131363813;
    public static final int ifRoom = 2131363870;
    public static final int image = 2131363873;
    public static final int info = 2131364043;
    public static final int inside = 2131364050;
    public static final int invisible = 2131364072;
    public static final int italic = 2131364076;
    public static final int item_touch_helper_previous_elevation = 2131364154;
    public static final int largeLabel = 2131364276;
    public static final int left = 2131364301;
    public static final int left_image = 2131364313;
    public static final int line1 = 2131364330;
    public static final int line3 = 2131364332;
    public static final int linear = 2131364347;
    public static final int listMode = 2131364354;
    public static final int list_item = 2131364364;
    public static final int load_circle = 2131364443;
    public static final int load_container = 2131364444;
    public static final int load_text = 2131364450;
    public static final int loading_text = 2131364466;
    public static final int loading_view = 2131364467;
    public static final int lottie_layer_name = 2131364548;
    public static final int main_text = 2131364594;
    public static final int mask_type = 2131364608;
    public static final int masked = 2131364609;
    public static final int matrix = 2131364612;
    public static final int media_actions = 2131364628;
    public static final int message = 2131364643;
    public static final int middle = 2131364657;
    public static final int middleDivider = 2131364658;
    public static final int mini = 2131364740;
    public static final int multiply = 2131364787;
    public static final int navigation_header_container = 2131364822;
    public static final int never = 2131364830;
    public static final int none = 2131364889;
    public static final int normal = 2131364890;
    public static final int notification_background = 2131364939;
    public static final int notification_main_column = 2131364958;
    public static final int notification_main_column_container = 2131364959;
    public static final int outside = 2131365034;
    public static final int overlay_layout_params_backup = 2131365035;
    public static final int overlay_view = 2131365036;
    public static final int packed = 2131365039;
    public static final int parallax = 2131365056;
    public static final int parent = 2131365061;
    /**
     * parentMatrix, parentPanel and parent_matrix differ only in case and underscores, yet they
     * are three separate IDs: 2131365063, 2131365064 and 2131365065. Character-code order puts
     * uppercase letters before '_', which gives that sequence. Writing the wrong spelling still
     * compiles and reads a different entry.
     */
    public static final int parentMatrix = 2131365063;
    public static final int parentPanel = 2131365064;
    public static final int parent_matrix = 2131365065;
    public static final int percent = 2131365084;
    public static final int pin = 2131365129;
    public static final int progress_circular = 2131365265;
    public static final int progress_horizontal = 2131365269;
    public static final int ptr_classic_header_rotate_view = 2131365284;
    public static final int ptr_classic_header_rotate_view_header_last_update = 2131365285;
    public static final int ptr_classic_header_rotate_view_header_text = 2131365286;
    public static final int ptr_classic_header_rotate_view_header_title = 2131365287;
    public static final int ptr_classic_header_rotate_view_progressbar = 2131365288;
    public static final int radial = 2131365357;
    public static final int radio = 2131365358;
    public static final int rectangle = 2131365436;
    public static final int refresh_view_container = 2131365453;
    public static final int restart = 2131365489;
    public static final int reverse = 2131365494;
    public static final int right = 2131365508;
    public static final int right_button = 2131365514;
    public static final int right_icon = 2131365523;
    public static final int right_image = 2131365524;
    public static final int right_side = 2131365531;
    public static final int round = 2131365593;
    public static final int runningTransitions = 2131365602;
    public static final int save_image_matrix = 2131365615;
    public static final int save_non_transition_alpha = 2131365616;
    public static final int save_scale_type = 2131365617;
    public static final int scene_layoutid_cache = 2131365624;
    public static final int screen = 2131365626;
    public static final int scrollIndicatorDown = 2131365628;
    public static final int scrollIndicatorUp = 2131365629;
    public static final int scrollView = 2131365630;
    public static final int scrollable = 2131365636;
    public static final int search_badge = 2131365642;
    public static final int search_bar = 2131365643;
    public static final int search_button = 2131365645;
    public static final int search_close_btn = 2131365648;
    public static final int search_edit_frame = 2131365651;
    public static final int search_go_btn = 2131365665;
    public static final int search_mag_icon = 2131365672;
    public static final int search_plate = 2131365674;
    public static final int search_src_text = 2131365679;
    public static final int search_voice_btn = 2131365681;
    public static final int select_dialog_listview = 2131365702;
    public static final int sequential = 2131365714;
    public static final int shortcut = 2131365750;
    public static final int showCustom = 2131365753;
    public static final int showHome = 2131365754;
    public static final int showTitle = 2131365757;
    public static final int smallLabel = 2131365803;
    public static final int snackbar_action = 2131365810;
    public static final int snackbar_text = 2131365811;
    public static final int solo = 2131365813;
    public static final int spacer = 2131365840;
    public static final int special = 2131365845;
    public static final int split_action_bar = 2131365871;
    public static final int spread = 2131365872;
    public static final int spread_inside = 2131365873;
    public static final int src_atop = 2131365879;
    public static final int src_in = 2131365880;
    public static final int src_over = 2131365881;
    public static final int start = 2131365885;
    public static final int status_bar_latest_event_content = 2131365888;
    public static final int stroke = 2131365932;
    public static final int submenuarrow = 2131365946;
    public static final int submit_area = 2131365948;
    public static final int swipe_back_view = 2131365984;
    public static final int switch_button = 2131365986;
    public static final int tabMode = 2131365994;
    public static final int tag_transition_group = 2131366025;
    public static final int text = 2131366092;
    public static final int text2 = 2131366095;
    public static final int textSpacerNoButtons = 2131366098;
    public static final int textSpacerNoTitle = 2131366099;
    public static final int text_input_password_toggle = 2131366114;
    public static final int textinput_counter = 2131366122;
    public static final int textinput_error = 2131366123;
    public static final int time = 2131366156;
    public static final int title = 2131366184;
    public static final int titleDividerNoCustom = 2131366190;
    public static final int title_template = 2131366209;
    public static final int title_view = 2131366212;
    public static final int together = 2131366220;
    public static final int toolbar = 2131366239;
    public static final int toolbar_container = 2131366241;
    public static final int top = 2131366253;
    public static final int topPanel = 2131366261;
    public static final int touch_outside = 2131366288;
    /**
     * Pairs such as transitionPosition (2131366291) and transition_position (2131366295) are
     * likewise distinct. The same holds for transitionTransform and transition_transform. Code
     * that stores a value under one spelling will not find it under the other.
     */
    public static final int transitionAlpha = 2131366289;
    public static final int transitionName = 2131366290;
    public static final int transitionPosition = 2131366291;
    public static final int transitionTransform = 2131366292;
    public static final int transition_current_scene = 2131366293;
    public static final int transition_layout_save = 2131366294;
    public static final int transition_position = 2131366295;
    public static final int transition_scene_layoutid_cache = 2131366296;
    public static final int transition_transform = 2131366297;
    public static final int txv_left_btn = 2131366809;
    public static final int txv_message = 2131366811;
    public static final int txv_right_btn = 2131366817;
    public static final int uniform = 2131366846;
    public static final int up = 2131366847;
    public static final int useLogo = 2131366888;
    public static final int view_offset_helper = 2131366982;
    public static final int visible = 2131366998;
    public static final int widget_actionsheet_cancel = 2131367071;
    public static final int widget_actionsheet_list = 2131367072;
    public static final int widget_container = 2131367073;
    public static final int widget_image = 2131367075;
    public static final int widget_text = 2131367080;
    public static final int withText = 2131367092;
    public static final int wrap = 2131367113;
    public static final int wrap_content = 2131367114;

    /**
     * Only static constants live here. The class is final and an instance carries no state, so
     * creating one serves no purpose.
     */
    public R$id() {
    }
}
