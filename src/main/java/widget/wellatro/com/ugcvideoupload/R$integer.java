/*
 * Holds identifiers for the app's integer resources; code passes one of these IDs to
 * Resources.getInteger to read the configured integer value rather than using the ID itself as
 * that value.
 */
package widget.wellatro.com.ugcvideoupload;

public final class R$integer {
    /**
     * Each field is a static final int constant, so callers compile the number in directly, and a
     * changed ID reaches only code that is recompiled.
     */
    public static final int abc_config_activityDefaultDur = 2131427328;
    public static final int abc_config_activityShortDur = 2131427329;
    public static final int app_bar_elevation_anim_duration = 2131427332;
    public static final int bottom_sheet_slide_duration = 2131427333;
    public static final int cancel_button_image_alpha = 2131427334;
    public static final int channel_list_anim_duration = 2131427335;
    public static final int config_tooltipAnimTime = 2131427336;
    public static final int design_snackbar_text_max_lines = 2131427338;
    public static final int fade_duration = 2131427340;
    public static final int hide_password_duration = 2131427341;
    public static final int show_password_duration = 2131427343;
    public static final int status_bar_notification_info_maxnum = 2131427344;
}
