package unnamed;

/**
 * The interactive channel list fetcher that the application graph declares a provider
 * for (AppComponent2.interactiveChannelListFetcherProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public class InteractiveChannelListFetcher {
}
