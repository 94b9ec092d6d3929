package unnamed;

/**
 * The channel cards memory source that the application graph declares a provider
 * for (AppComponent2.channelCardsMemorySourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelCardsMemorySource {
}
