package unnamed;

/**
 * Posted when the screenshot/shake feedback entry is switched on or off, so the home screen starts
 * or stops listening for it.
 */
public class FeedbackEntryEvent {

    private final boolean enabled;

    public FeedbackEntryEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
