package unnamed;

/**
 * Posted when the app's skin or day/night theme has changed, so views that draw with theme
 * colors refresh them.
 */
public class ThemeChangeEvent {
}
