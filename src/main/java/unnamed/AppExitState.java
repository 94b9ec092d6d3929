package unnamed;

/**
 * Process-wide flag: set when the user backs out of the home screen, so parts still running can
 * tell that the app is being left.
 */
public final class AppExitState {
    public static volatile boolean exiting;

    public AppExitState() {
    }
}
