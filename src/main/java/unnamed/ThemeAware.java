package unnamed;

/**
 * Marks a screen that follows the app's day/night theme on its own (it re-themes its views when
 * the theme changes instead of being recreated).
 */
public interface ThemeAware {
}
