package unnamed;

/**
 * The channel feed source that the application graph declares a provider
 * for (AppComponent2.channelFeedProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelFeedSource {
}
