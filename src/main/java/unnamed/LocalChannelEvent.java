package unnamed;

/**
 * EventBus event that the local (city) channel should reload, e.g. after the location permission
 * was granted; reason says what caused it.
 */
public class LocalChannelEvent {
    public final String reason;

    public LocalChannelEvent() {
        this("");
    }

    public LocalChannelEvent(String reason) {
        this.reason = reason;
    }
}
