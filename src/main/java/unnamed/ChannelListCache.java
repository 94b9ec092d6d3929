package unnamed;

/**
 * The channel list cache that the application graph declares a provider for
 * (AppComponent2.channelListCacheProvider), beside ChannelListLocalSource and
 * ChannelListMemorySource; nothing in the graph builds or reads it, so it carries no members.
 */
public interface ChannelListCache {
}
