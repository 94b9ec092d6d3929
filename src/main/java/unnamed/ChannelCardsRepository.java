package unnamed;

/**
 * The channel cards repository that the application graph declares a provider
 * for (AppComponent2.channelCardsRepositoryProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelCardsRepository {
}
