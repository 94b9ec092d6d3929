package unnamed;

/**
 * Posted when the home screen's slide-down splash opens (true) or closes (false), so that other
 * parts can pause what would disturb it.
 */
public class SlideSplashEvent {

    public final boolean showing;

    public SlideSplashEvent(boolean showing) {
        this.showing = showing;
    }
}
