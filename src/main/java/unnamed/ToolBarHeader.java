package unnamed;

/**
 * Toolbar source of a content page opened from a channel (ChannelInfo3): the channel's name as
 * the title, its from id and group id, and the header image and logo the toolbar loads when the
 * channel has them.
 */
public class ToolBarHeader implements ChannelInfo3 {
    public String title;
    public String fromId;
    public String groupId;
    public String backgroundUrl;
    /** Sponsor logo shown beside the title, when the channel has one. */
    public String logoUrl;

    public ToolBarHeader(String title, String fromId, String groupId) {
        this.title = title;
        this.fromId = fromId;
        this.groupId = groupId;
    }
}
