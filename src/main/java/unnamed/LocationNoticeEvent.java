package unnamed;

/**
 * EventBus event that the location notice of the local channel should be shown (true) or
 * hidden (false).
 */
public class LocationNoticeEvent {
    public final boolean show;

    public LocationNoticeEvent(boolean show) {
        this.show = show;
    }
}
