package unnamed;

public class ThemeUtils {
    /**
     * Reads the night-mode preference on each call, returning "night" or "day".
     */
    public static String getThemeName() {
        return NightModePrefs.getInstance().isNightMode() ? "night" : "day";
    }
}
