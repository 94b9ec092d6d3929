package unnamed;

/**
 * The splash ad's state, posted on the event bus so the home screen can tidy up after it: while
 * the ad still shows, the home screen hides its scale background a little later; once the ad has
 * finished or was closed it restores the status bar at once.
 */
public class SplashAdEvent {

    public static final int STATE_SHOWING = 0;
    public static final int STATE_FINISHED = 1;
    public static final int STATE_CLOSED = 2;

    public final int state;

    public SplashAdEvent(int state) {
        this.state = state;
    }
}
