package unnamed;

/**
 * The app's night-mode switch under the name that many screens ask: getInstance().isNightMode().
 * NightModePrefs keeps and stores the flag.
 */
public class NightModeManager extends NightModePrefs {
}
