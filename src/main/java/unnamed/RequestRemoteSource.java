package unnamed;

/**
 * The request remote source that the application graph declares a provider
 * for (AppComponent2.requestRemoteSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface RequestRemoteSource {
}
