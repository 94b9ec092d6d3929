package unnamed;

/**
 * The channel cards local source that the application graph declares a provider
 * for (AppComponent2.channelCardsLocalSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelCardsLocalSource {
}
