package unnamed;

/**
 * The list fetcher that the application graph declares a provider
 * for (AppComponent2.listFetcherProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public class ListFetcher {
}
