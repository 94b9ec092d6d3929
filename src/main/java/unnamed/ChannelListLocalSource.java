package unnamed;

/**
 * The channel list local source that the application graph declares a provider
 * for (AppComponent2.channelListLocalSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelListLocalSource {
}
