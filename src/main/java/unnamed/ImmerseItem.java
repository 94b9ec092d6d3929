package unnamed;

/**
 * The request of the immersive video channel list: which channel (id and from-id) to load, and
 * the card group (id and from-id) that the loaded cards are stamped with.
 */
public class ImmerseItem extends BaseCardData {
    public final String channelId;
    public final String fromId;
    public final String cardGroupId;
    public final String groupFromId;

    public ImmerseItem(String channelId, String fromId, String cardGroupId, String groupFromId) {
        this.channelId = channelId;
        this.fromId = fromId;
        this.cardGroupId = cardGroupId;
        this.groupFromId = groupFromId;
    }
}
