package unnamed;

public class ThemeUtils {
    /**
     * Reads the night-mode preference on each call, returning "night" or "day".
     */
    public static String getThemeName() {
        return NightModePrefs.getInstance().isNightMode() ? "night" : "day";
    }

    /** Whether the theme draws in night mode: the "night" theme, or any theme while night mode is on. */
    public static boolean isNightTheme(String themeName) {
        return "night".equalsIgnoreCase(themeName) || NightModePrefs.getInstance().isNightMode();
    }
}
