package unnamed;

/**
 * The channel cache store that the application graph declares a provider
 * for (AppComponent2.channelCacheProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelCacheStore {
}
