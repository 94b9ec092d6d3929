package unnamed;

/**
 * Tells whether this is the user's first run of the app; NavibarHomeActivity then sends the
 * one-time "freshuser" activation report.
 */
public final class NewUserChecker {

    private NewUserChecker() {
    }

    public static boolean isFreshUser() {
        return AppSettings.getInstance().isNewUser();
    }
}
