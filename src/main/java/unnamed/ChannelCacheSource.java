package unnamed;

/**
 * The channel cache source that the application graph declares a provider
 * for (AppComponent2.channelCacheSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelCacheSource {
}
