package unnamed;

/**
 * The channel cards cache that the application graph declares a provider
 * for (AppComponent2.channelCardsCacheProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelCardsCache {
}
