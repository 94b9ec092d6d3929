package unnamed;

/**
 * EventBus event posted when a channel has been booked (followed) from a search page: the channel's
 * fromId and name, and whether the booking succeeded. (The old article toolbar and related-channel
 * card read the same event under the name ChannelFollowEvent: isSuccess and getChannelName.)
 */
public class ChannelBookedEvent {
    private final String fromId;
    private final String channelName;
    private final boolean success;

    public ChannelBookedEvent(String fromId, String channelName, boolean success) {
        this.fromId = fromId;
        this.channelName = channelName;
        this.success = success;
    }

    public String getFromId() {
        return fromId;
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean isSuccess() {
        return success;
    }
}
