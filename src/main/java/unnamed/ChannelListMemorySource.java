package unnamed;

/**
 * The channel list memory source that the application graph declares a provider
 * for (AppComponent2.channelListMemorySourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelListMemorySource {
}
