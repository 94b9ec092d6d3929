package unnamed;

/**
 * Sticky EventBus event that TacitManager posts each time it has loaded the tacit activity's
 * config: tells the subscribers whether the activity is running now.
 */
public class TacitEvent {
    public final boolean active;

    public TacitEvent(boolean active) {
        this.active = active;
    }
}
