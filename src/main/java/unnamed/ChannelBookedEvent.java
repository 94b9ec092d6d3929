package unnamed;

/**
 * EventBus event posted when a channel has been booked (followed) from a search page: the channel's
 * fromId and name, and whether the booking succeeded. It is a NamedEntry, the channel event the
 * search hint rows hear (StockSearchViewHolder), so a booked stock's row shows it as added.
 * (The old article toolbar and related-channel card read the same event under the name
 * ChannelFollowEvent: isSuccess and getChannelName.)
 */
public class ChannelBookedEvent extends NamedEntry {

    public ChannelBookedEvent(String fromId, String channelName, boolean success) {
        super(fromId, channelName, success);
    }

    public boolean isSuccess() {
        return enabled;
    }
}
