package unnamed;

/**
 * EventBus event with the message badge: how many unread messages are shown, and the badge's state.
 * NotificationPresenter posts it after resetting the badge; the profile tab's message rows show the
 * count.
 */
public class MessageCountEvent {
    public final int count;
    public final int state;

    public MessageCountEvent(int count, int state) {
        this.count = count;
        this.state = state;
    }
}
