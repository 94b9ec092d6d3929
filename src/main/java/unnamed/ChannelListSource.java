package unnamed;

/**
 * The channel list source that the application graph declares a provider
 * for (AppComponent2.channelListSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelListSource {
}
