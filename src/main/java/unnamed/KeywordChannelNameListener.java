package unnamed;

/**
 * Hears the name, id and description of the keyword channel that a news list loaded.
 */
public interface KeywordChannelNameListener {
    void onChannelInfo(ChannelInfo channelInfo);
}
