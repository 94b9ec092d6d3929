package unnamed;

/**
 * Asks the home screen to open this app's system settings page (so that the user can grant a
 * permission by hand).
 */
public class OpenAppSettingsEvent {
}
