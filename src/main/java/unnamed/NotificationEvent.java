package unnamed;

/**
 * A named notice that a web page sends to the native side (the bridge's notification(name,
 * params)), posted on the EventBus with its parameters as the page gave them.
 */
public class NotificationEvent {
    public final String name;
    public final String params;

    public NotificationEvent(String name, String params) {
        this.name = name;
        this.params = params;
    }
}
