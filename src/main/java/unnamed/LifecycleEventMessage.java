package unnamed;

import com.wellatro.rxlifecycle.LifecycleEvent;

/**
 * EventBus event that the discovery page was paused or resumed, so its gallery cards stop or
 * restart their auto-scrolling.
 */
public class LifecycleEventMessage {
    public final LifecycleEvent event;

    public LifecycleEventMessage(LifecycleEvent event) {
        this.event = event;
    }

    public LifecycleEvent getEvent() {
        return event;
    }
}
