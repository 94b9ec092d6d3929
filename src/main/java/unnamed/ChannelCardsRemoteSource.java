package unnamed;

/**
 * The channel cards remote source that the application graph declares a provider
 * for (AppComponent2.channelCardsRemoteSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelCardsRemoteSource {
}
