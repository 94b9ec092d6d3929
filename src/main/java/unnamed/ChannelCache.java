package unnamed;

/**
 * The channel cache that the application graph declares a provider
 * for (AppComponent2.cacheProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelCache {
}
