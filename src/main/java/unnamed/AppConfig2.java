package unnamed;

/**
 * Build switches of the ad and audio parts. FEATURE_ENABLED is the app's feature switch
 * (AppConstants); fmAdDisabled turns off the ads shown with FM audio cards.
 */
public final class AppConfig2 {
    public static final boolean FEATURE_ENABLED = AppConstants.FEATURE_ENABLED;
    public static boolean fmAdDisabled;

    public AppConfig2() {
    }
}
