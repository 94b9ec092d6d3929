package com.wellatro.commonlib;

/**
 * Animation resource IDs for this library. Each value is an identifier passed to Resources or
 * AnimationUtils.loadAnimation, not a duration, frame count or other setting. The numbers are
 * assigned by the resource build and have to match the packaged resources. Changing one here makes
 * a lookup load a different animation or throw Resources.NotFoundException.
 */
public final class R$anim {
    public static final int addressbar_fade_out = 2130771980;
    public static final int app_enter = 2130771992;
    public static final int app_rotate = 2130771993;
    public static final int app_tip_pop_enter = 2130771994;
    public static final int app_tip_pop_enter2 = 2130771995;
    public static final int app_tip_pop_exit = 2130771996;
    public static final int app_tip_pop_exit2 = 2130771997;
    public static final int audioplayer_animation = 2130771998;
    public static final int fade = 2130772008;
    public static final int fade_in = 2130772009;
    public static final int fade_out = 2130772010;
    public static final int feedback_zoom_in_down_left = 2130772011;
    public static final int feedback_zoom_in_down_right = 2130772012;
    public static final int feedback_zoom_in_up_left = 2130772013;
    public static final int feedback_zoom_in_up_right = 2130772014;
    public static final int feedback_zoom_out_down_left = 2130772015;
    public static final int feedback_zoom_out_down_right = 2130772016;
    public static final int feedback_zoom_out_up_left = 2130772017;
    public static final int feedback_zoom_out_up_right = 2130772018;
    public static final int hold = 2130772020;
    public static final int keyword_translate = 2130772024;
    public static final int loading_rotate = 2130772025;
    public static final int mobile_register_fragment_slide_in_left = 2130772026;
    public static final int mobile_register_fragment_slide_in_right = 2130772027;
    public static final int mobile_register_fragment_slide_out_left = 2130772028;
    public static final int mobile_register_fragment_slide_out_right = 2130772029;
    public static final int popup_enter = 2130772041;
    public static final int popup_enter_from_bottom = 2130772042;
    public static final int popup_exit = 2130772043;
    public static final int popup_exit_from_bottom = 2130772044;
    public static final int push_up_out = 2130772051;
    public static final int role_text_translate = 2130772052;
    public static final int rotate_cw_180 = 2130772053;
    public static final int rotate_cw_360 = 2130772054;
    public static final int rotate_cw_m180 = 2130772055;
    public static final int slide_down = 2130772058;
    public static final int slide_in_from_bot = 2130772061;
    public static final int slide_in_right = 2130772063;
    public static final int slide_out_down = 2130772067;
    public static final int slide_out_left = 2130772068;
    public static final int slide_out_right = 2130772069;
    public static final int slide_out_to_bot = 2130772070;
    public static final int slide_up = 2130772074;
    public static final int splash_fade_in = 2130772077;
    public static final int stay = 2130772078;
    public static final int zoom_in_from_right = 2130772089;
    public static final int zoom_out = 2130772090;
    public static final int zoom_out_from_right = 2130772091;
}
