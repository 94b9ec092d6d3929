package unnamed;

/**
 * EventBus event posted by AppSettings6 when the bottom tab's badge state was fetched again: the
 * badge type and its text (the same values as AppSettings6.getBadgeStateField()).
 */
public class TabBadgeChangedEvent {
    public final int type;
    public final String text;

    public TabBadgeChangedEvent(int type, String text) {
        this.type = type;
        this.text = text;
    }
}
