package com.wellatro.commoncomponent;

/**
 * Each field is an int ID for a string resource. Fields with a constant initializer are
 * compile-time constants, so classes that read them copy the number into their own bytecode. A
 * changed value reaches those callers only once they are recompiled.
 */
public final class R$string {

    public final static int abc_action_bar_home_description = 2131755014;

    public final static int abc_action_bar_up_description = 2131755015;

    public final static int abc_action_menu_overflow_description = 2131755016;

    public final static int abc_action_mode_done = 2131755017;

    public final static int abc_activity_chooser_view_see_all = 2131755018;

    public final static int abc_activitychooserview_choose_application = 2131755019;

    public final static int abc_capital_off = 2131755020;

    public final static int abc_capital_on = 2131755021;

    public final static int abc_font_family_body_1_material = 2131755022;

    public final static int abc_font_family_body_2_material = 2131755023;

    public final static int abc_font_family_button_material = 2131755024;

    public final static int abc_font_family_caption_material = 2131755025;

    public final static int abc_font_family_display_1_material = 2131755026;

    public final static int abc_font_family_display_2_material = 2131755027;

    public final static int abc_font_family_display_3_material = 2131755028;

    public final static int abc_font_family_display_4_material = 2131755029;

    public final static int abc_font_family_headline_material = 2131755030;

    public final static int abc_font_family_menu_material = 2131755031;

    public final static int abc_font_family_subhead_material = 2131755032;

    public final static int abc_font_family_title_material = 2131755033;

    public final static int abc_search_hint = 2131755034;

    public final static int abc_searchview_description_clear = 2131755035;

    public final static int abc_searchview_description_query = 2131755036;

    public final static int abc_searchview_description_search = 2131755037;

    public final static int abc_searchview_description_submit = 2131755038;

    public final static int abc_searchview_description_voice = 2131755039;

    public final static int abc_shareactionprovider_share_with = 2131755040;

    public final static int abc_shareactionprovider_share_with_application = 2131755041;

    public final static int abc_toolbar_collapse_description = 2131755042;

    public final static int app_name = 2131755192;

    /**
     * This field and the next are blank finals. Because they are not compile-time constants, they
     * cannot serve as switch case labels or annotation values, and readers fetch them when the
     * class initializes.
     */
    public final static int common_permission_deny;

    public final static int common_permission_grant;

    public final static int gif_load_failed = 2131755931;

    public final static int gif_load_progress = 2131755932;

    public final static int gif_load_text = 2131755933;

    public final static int search_menu_title = 2131756963;

    public final static int status_bar_notification_info_overflow = 2131757156;

    public final static int widget_cancel = 2131757646;

    public final static int widget_confirm = 2131757647;

    public final static int widget_delete = 2131757648;

    public final static int widget_edit = 2131757649;

    public final static int widget_share = 2131757651;

    public final static int widget_shrink_ellipsis = 2131757652;

    public final static int widget_shrink_surfix = 2131757653;

    public final static int widget_shrink_total = 2131757654;

    // Assigned at class initialization rather than as compile-time constants
    static {
        // Each blank final must be assigned exactly once here, or the class will not compile.
        common_permission_deny = 2131755581;
        common_permission_grant = 2131755582;
    }

}
